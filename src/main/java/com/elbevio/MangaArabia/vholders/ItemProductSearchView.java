/*
 * Shows one search result with the cover, genre and details helpers shared from
 * ItemProductBigView, so results look and open like the other series cards.
 */
package com.elbevio.MangaArabia.vholders;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevio.MangaArabia.beans.Search;
import com.elbevio.MangaArabia.interfaces.ParentCallback;

/**
 * One search result (cover, title, genres); a tap opens the series' details.
 */
public class ItemProductSearchView {

    private Context mContext;
    private final Search item;
    private final ParentCallback callback;

    ImageView imgCont;
    TextView txTitle;
    TextView txGenres;

    public ItemProductSearchView(Context context, Search item, ParentCallback callback) {
        this.mContext = context;
        this.item = item;
        this.callback = callback;
    }

    public void onResolved() {
        // Title art is used whenever it is non-null, with hero art as the fallback. An empty or
        // missing URL shows the default image.
        ItemProductBigView.loadCover(imgCont, item.getFieldTitleArt() != null ? item.getFieldTitleArt() : item.getFieldHeroArt());
        txTitle.setText(item.getTitle());
        txGenres.setText(ItemProductBigView.genres(item.getFieldGenreExport()));
    }

    public void onItemClicked() {
        ItemProductBigView.openDetails(mContext, item.getNid());
    }
}
