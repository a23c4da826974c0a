/*
 * Ties an ItemProductSearchView search result to item_product_row_view, the same layout the
 * downloaded-series rows use. It looks up the cover, title and genre views into the result's
 * fields, sends taps on mainLay to the result's tap handler, and asks the result to fill the
 * views. unbind clears those three fields and the resolver, but only while a resolver is held and
 * isNullable() is true.
 */
package com.elbevio.MangaArabia.vholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mindorks.placeholderview.ViewBinder;
import com.elbevio.MangaArabia.R;

/**
 * Plain list binder for a search result on item_product_row_view.
 */
public class ItemProductSearchView$ViewBinder extends ViewBinder<ItemProductSearchView, View> {

    public ItemProductSearchView$ViewBinder(ItemProductSearchView resolver) {
        super(resolver, R.layout.item_product_row_view, true);
    }

    @Override
    protected void resolveView(ItemProductSearchView resolver) {
        resolver.onResolved();
    }

    @Override
    protected void recycleView() {
        ItemProductSearchView resolver = getResolver();
    }

    @Override
    protected void unbind() {
        ItemProductSearchView resolver = getResolver();
        boolean isNullable = isNullable();
        if (resolver != null && isNullable) {
            resolver.imgCont = null;
            resolver.txTitle = null;
            resolver.txGenres = null;
            setResolver(null);
            setAnimationResolver(null);
        }
    }

    @Override
    protected void bindViewPosition(ItemProductSearchView resolver, int position) {
    }

    @Override
    protected void bindViews(ItemProductSearchView resolver, View itemView) {
        // onResolved writes each of these fields without a null check, so all three ids must exist
        // in the layout.
        resolver.imgCont = (ImageView) itemView.findViewById(R.id.img_cont);
        resolver.txTitle = (TextView) itemView.findViewById(R.id.tx_title);
        resolver.txGenres = (TextView) itemView.findViewById(R.id.tx_genres);
    }

    @Override
    protected void bindClick(final ItemProductSearchView resolver, View itemView) {
        itemView.findViewById(R.id.mainLay).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                resolver.onItemClicked();
            }
        });
    }

    @Override
    protected void bindLongClick(ItemProductSearchView resolver, View itemView) {
    }
}
