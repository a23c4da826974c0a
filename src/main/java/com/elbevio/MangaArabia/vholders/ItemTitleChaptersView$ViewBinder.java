/*
 * Connects an ItemTitleChaptersView to the item_title_chapters_view row for the PlaceholderView
 * library. bindViews finds the tx_title TextView and stores it on the resolver, resolveView has
 * the resolver write its title into it, and unbind drops that reference again. onResolved writes
 * straight into txTitle, so bindViews must already have run for the same row view.
 */
package com.elbevio.MangaArabia.vholders;

import android.view.View;
import android.widget.TextView;

import com.mindorks.placeholderview.ViewBinder;
import com.elbevio.MangaArabia.R;

/**
 * Plain list binder for a details section title on item_title_chapters_view.
 */
public class ItemTitleChaptersView$ViewBinder extends ViewBinder<ItemTitleChaptersView, View> {

    public ItemTitleChaptersView$ViewBinder(ItemTitleChaptersView resolver) {
        super(resolver, R.layout.item_title_chapters_view, true);
    }

    @Override
    protected void resolveView(ItemTitleChaptersView resolver) {
        resolver.onResolved();
    }

    @Override
    protected void recycleView() {
        ItemTitleChaptersView resolver = getResolver();
    }

    @Override
    protected void unbind() {
        ItemTitleChaptersView resolver = getResolver();
        boolean isNullable = isNullable();
        // Both conditions must hold; otherwise the resolver keeps its TextView and stays attached
        // to this binder.
        if (resolver != null && isNullable) {
            resolver.txTitle = null;
            setResolver(null);
            setAnimationResolver(null);
        }
    }

    @Override
    protected void bindViewPosition(ItemTitleChaptersView resolver, int position) {
    }

    @Override
    protected void bindViews(ItemTitleChaptersView resolver, View itemView) {
        resolver.txTitle = (TextView) itemView.findViewById(R.id.tx_title);
    }

    @Override
    protected void bindClick(ItemTitleChaptersView resolver, View itemView) {
    }

    @Override
    protected void bindLongClick(ItemTitleChaptersView resolver, View itemView) {
    }
}
