/*
 * Ties an ItemProductCompletedView, a series with downloaded chapters, to the
 * item_product_row_view layout that search results also use. It looks up the cover, title and
 * genre views into the item's fields, sends taps on mainLay to the item's tap handler, and asks
 * the item to fill the views. The three fields are the only state shared with the item. unbind
 * clears them and the resolver when isNullable() is true.
 */
package com.elbevio.MangaArabia.vholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mindorks.placeholderview.ViewBinder;
import com.elbevio.MangaArabia.R;

/**
 * Plain list binder for a downloaded series on item_product_row_view.
 */
public class ItemProductCompletedView$ViewBinder extends ViewBinder<ItemProductCompletedView, View> {

    public ItemProductCompletedView$ViewBinder(ItemProductCompletedView resolver) {
        super(resolver, R.layout.item_product_row_view, true);
    }

    @Override
    protected void resolveView(ItemProductCompletedView resolver) {
        resolver.onResolved();
    }

    @Override
    protected void recycleView() {
        ItemProductCompletedView resolver = getResolver();
    }

    @Override
    protected void unbind() {
        ItemProductCompletedView resolver = getResolver();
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
    protected void bindViewPosition(ItemProductCompletedView resolver, int position) {
    }

    @Override
    protected void bindViews(ItemProductCompletedView resolver, View itemView) {
        // These ids must exist in item_product_row_view, because onResolved writes to each field
        // without a null check.
        resolver.imgCont = (ImageView) itemView.findViewById(R.id.img_cont);
        resolver.txTitle = (TextView) itemView.findViewById(R.id.tx_title);
        resolver.txGenres = (TextView) itemView.findViewById(R.id.tx_genres);
    }

    @Override
    protected void bindClick(final ItemProductCompletedView resolver, View itemView) {
        itemView.findViewById(R.id.mainLay).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                resolver.onItemClicked();
            }
        });
    }

    @Override
    protected void bindLongClick(ItemProductCompletedView resolver, View itemView) {
    }
}
