/*
 * Pairs an ItemTitleView with the item_title_view row. The binder looks up tx_title into the
 * resolver's txTitle, calls onResolved so the resolver shows its title, and on unbind nulls that
 * field and detaches the resolver. The resolver never looks up its own view, so bindViews has to
 * fill txTitle before onResolved runs.
 */
package com.elbevio.MangaArabia.vholders;

import android.view.View;
import android.widget.TextView;

import com.mindorks.placeholderview.ViewBinder;
import com.elbevio.MangaArabia.R;

/**
 * Plain list binder for a home section title on item_title_view.
 */
public class ItemTitleView$ViewBinder extends ViewBinder<ItemTitleView, View> {

    public ItemTitleView$ViewBinder(ItemTitleView resolver) {
        super(resolver, R.layout.item_title_view, true);
    }

    @Override
    protected void resolveView(ItemTitleView resolver) {
        resolver.onResolved();
    }

    @Override
    protected void recycleView() {
        ItemTitleView resolver = getResolver();
    }

    @Override
    protected void unbind() {
        ItemTitleView resolver = getResolver();
        boolean isNullable = isNullable();
        // Clearing runs only for a nullable binder that still has a resolver; a second unbind
        // finds none and does nothing.
        if (resolver != null && isNullable) {
            resolver.txTitle = null;
            setResolver(null);
            setAnimationResolver(null);
        }
    }

    @Override
    protected void bindViewPosition(ItemTitleView resolver, int position) {
    }

    @Override
    protected void bindViews(ItemTitleView resolver, View itemView) {
        resolver.txTitle = (TextView) itemView.findViewById(R.id.tx_title);
    }

    @Override
    protected void bindClick(ItemTitleView resolver, View itemView) {
    }

    @Override
    protected void bindLongClick(ItemTitleView resolver, View itemView) {
    }
}
