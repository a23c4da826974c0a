package com.elbevio.MangaArabia.vholders;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elbevio.MangaArabia.beans.homeResponse.ProductItemR;
import com.elbevio.MangaArabia.interfaces.ParentCallback;
import com.elbevio.MangaArabia.utils.placeHolderView.PHV;

import java.util.List;

/**
 * A titled row that scrolls sideways through series cards; a card opens that series' details.
 */
public class HorizontalPlaceHolderView {

    private Context mContext;
    private final List<ProductItemR> items;
    private final String title;
    private final ParentCallback callback;
    private boolean hasSeparator = false;

    TextView txTitle;
    PHV phv;

    public HorizontalPlaceHolderView(Context context, List<ProductItemR> items, String title, ParentCallback callback, boolean hasSeparator) {
        this.mContext = context;
        this.items = items;
        this.title = title;
        this.callback = callback;
        this.hasSeparator = hasSeparator;
    }

    /**
     * The inner list is filled again on each resolve, since a recycled row may hold other cards.
     */
    public void onResolved() {
        txTitle.setText(title);
        phv.getBuilder()
                .setHasFixedSize(false)
                .setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        phv.removeAllViews();
        for (ProductItemR item : items) {
            phv.addView(new ItemProductBigView(mContext, item, callback));
        }
    }
}
