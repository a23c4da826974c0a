/*
 * Shows one downloaded series from the downloads database, using the cover helper shared with the
 * other series rows. A tap starts DownloadedChaptersActivity for that series.
 */
package com.elbevio.MangaArabia.vholders;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevio.MangaArabia.database.DownloadsChapters;
import com.elbevio.MangaArabia.listeners.OnProductClickListener;
import com.elbevio.MangaArabia.ui.activities.DownloadedChaptersActivity;

/**
 * One series with downloaded chapters; a tap opens its downloaded chapters.
 */
public class ItemProductCompletedView {

    private Context mContext;
    private final DownloadsChapters product;
    private final OnProductClickListener listener;

    ImageView imgCont;
    TextView txTitle;
    TextView txGenres;

    public ItemProductCompletedView(Context context, DownloadsChapters product, OnProductClickListener listener) {
        this.mContext = context;
        this.product = product;
        this.listener = listener;
    }

    public void onResolved() {
        // A null or empty stored image URL gives the default image.
        ItemProductBigView.loadCover(imgCont, product.getImageURL());
        txTitle.setText(product.getTitle());
        // Stored as the genre names joined with ",".
        txGenres.setText(product.getFieldGenre() != null ? product.getFieldGenre().replace(",", ", ") : null);
    }

    public void onItemClicked() {
        // The activity is started from mContext directly. It gets the series id and title under
        // the keys product_id and product_name, which it needs to list that series' chapters.
        Intent intent = new Intent(mContext, DownloadedChaptersActivity.class);
        intent.putExtra("product_id", product.getID());
        intent.putExtra("product_name", product.getTitle());
        mContext.startActivity(intent);
    }
}
