/*
 * Binds a NoChaptersAvailableView to the item_no_chapters_view row. bindViews puts the tx_message
 * TextView on the resolver, resolveView has the resolver write its message there, and unbind
 * clears that field and detaches the resolver. Taps and long taps are not handled. onResolved
 * relies on txMessage, so bindViews must have run on the row first.
 */
package com.elbevio.MangaArabia.vholders;

import android.view.View;
import android.widget.TextView;

import com.mindorks.placeholderview.ViewBinder;
import com.elbevio.MangaArabia.R;

/**
 * Plain list binder for the no-chapters message on item_no_chapters_view.
 */
public class NoChaptersAvailableView$ViewBinder extends ViewBinder<NoChaptersAvailableView, View> {

    public NoChaptersAvailableView$ViewBinder(NoChaptersAvailableView resolver) {
        super(resolver, R.layout.item_no_chapters_view, true);
    }

    @Override
    protected void resolveView(NoChaptersAvailableView resolver) {
        resolver.onResolved();
    }

    @Override
    protected void recycleView() {
        NoChaptersAvailableView resolver = getResolver();
    }

    @Override
    protected void unbind() {
        NoChaptersAvailableView resolver = getResolver();
        boolean isNullable = isNullable();
        if (resolver != null && isNullable) {
            // The message view is nulled before the resolver link is dropped, while the resolver
            // is still in hand.
            resolver.txMessage = null;
            setResolver(null);
            setAnimationResolver(null);
        }
    }

    @Override
    protected void bindViewPosition(NoChaptersAvailableView resolver, int position) {
    }

    @Override
    protected void bindViews(NoChaptersAvailableView resolver, View itemView) {
        resolver.txMessage = (TextView) itemView.findViewById(R.id.tx_message);
    }

    @Override
    protected void bindClick(NoChaptersAvailableView resolver, View itemView) {
    }

    @Override
    protected void bindLongClick(NoChaptersAvailableView resolver, View itemView) {
    }
}
