/*
 * Ties a BodyItemView to the item_body_view layout. It looks up the tx_body text view into the
 * item's txBody field and asks the item to fill it. The row has no click handling. unbind drops
 * txBody and the resolver, so the item must be bound again before onResolved can run.
 */
package com.elbevio.MangaArabia.vholders;

import android.view.View;
import android.widget.TextView;

import com.mindorks.placeholderview.ViewBinder;
import com.elbevio.MangaArabia.R;

/**
 * Plain list binder for the staff text on item_body_view.
 */
public class BodyItemView$ViewBinder extends ViewBinder<BodyItemView, View> {

    public BodyItemView$ViewBinder(BodyItemView resolver) {
        super(resolver, R.layout.item_body_view, true);
    }

    @Override
    protected void resolveView(BodyItemView resolver) {
        resolver.onResolved();
    }

    @Override
    protected void recycleView() {
        BodyItemView resolver = getResolver();
    }

    @Override
    protected void unbind() {
        BodyItemView resolver = getResolver();
        boolean isNullable = isNullable();
        // Clears only while a resolver is held and isNullable() is true, so repeated unbinds
        // change nothing.
        if (resolver != null && isNullable) {
            resolver.txBody = null;
            setResolver(null);
            setAnimationResolver(null);
        }
    }

    @Override
    protected void bindViewPosition(BodyItemView resolver, int position) {
    }

    @Override
    protected void bindViews(BodyItemView resolver, View itemView) {
        resolver.txBody = (TextView) itemView.findViewById(R.id.tx_body);
    }

    @Override
    protected void bindClick(BodyItemView resolver, View itemView) {
    }

    @Override
    protected void bindLongClick(BodyItemView resolver, View itemView) {
    }
}
