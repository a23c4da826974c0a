/*
 * Ties an ItemProductBigView series card to the item_product_big_view layout. It looks up the
 * cover image, title and genre text views into the card's fields, sends taps on mainLay to the
 * card's tap handler, and asks the card to fill the views. onResolved writes all three fields, so
 * each must be found first. unbind clears them and the resolver when isNullable() is true.
 */
package com.elbevio.MangaArabia.vholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mindorks.placeholderview.ViewBinder;
import com.elbevio.MangaArabia.R;

/**
 * Plain list binder for a series card on item_product_big_view.
 */
public class ItemProductBigView$ViewBinder extends ViewBinder<ItemProductBigView, View> {

    public ItemProductBigView$ViewBinder(ItemProductBigView resolver) {
        super(resolver, R.layout.item_product_big_view, true);
    }

    @Override
    protected void resolveView(ItemProductBigView resolver) {
        resolver.onResolved();
    }

    @Override
    protected void recycleView() {
        ItemProductBigView resolver = getResolver();
    }

    @Override
    protected void unbind() {
        ItemProductBigView resolver = getResolver();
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
    protected void bindViewPosition(ItemProductBigView resolver, int position) {
    }

    @Override
    protected void bindViews(ItemProductBigView resolver, View itemView) {
        // onResolved uses each of these fields without a null check, so each id must exist in the
        // layout.
        resolver.imgCont = (ImageView) itemView.findViewById(R.id.img_cont);
        resolver.txTitle = (TextView) itemView.findViewById(R.id.tx_title);
        resolver.txGenres = (TextView) itemView.findViewById(R.id.tx_genres);
    }

    @Override
    protected void bindClick(final ItemProductBigView resolver, View itemView) {
        // The tap opens the series details through the card, which casts its context to
        // BaseActivity.
        itemView.findViewById(R.id.mainLay).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                resolver.onItemClicked();
            }
        });
    }

    @Override
    protected void bindLongClick(ItemProductBigView resolver, View itemView) {
    }
}
