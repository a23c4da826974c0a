/*
 * Ties a HorizontalPlaceHolderView to the view_horizontal_list layout. It looks up the title text
 * and the inner PHV list into the row's fields and asks the row to fill them. The row handles no
 * clicks itself; its cards are separate list items with their own binders. unbind drops both
 * references and the resolver once isNullable() allows it.
 */
package com.elbevio.MangaArabia.vholders;

import android.view.View;
import android.widget.TextView;

import com.mindorks.placeholderview.ViewBinder;
import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.utils.placeHolderView.PHV;

/**
 * Plain list binder for a titled horizontal list on view_horizontal_list.
 */
public class HorizontalPlaceHolderView$ViewBinder extends ViewBinder<HorizontalPlaceHolderView, View> {

    public HorizontalPlaceHolderView$ViewBinder(HorizontalPlaceHolderView resolver) {
        super(resolver, R.layout.view_horizontal_list, true);
    }

    @Override
    protected void resolveView(HorizontalPlaceHolderView resolver) {
        resolver.onResolved();
    }

    @Override
    protected void recycleView() {
        HorizontalPlaceHolderView resolver = getResolver();
    }

    @Override
    protected void unbind() {
        HorizontalPlaceHolderView resolver = getResolver();
        boolean isNullable = isNullable();
        if (resolver != null && isNullable) {
            resolver.txTitle = null;
            resolver.phv = null;
            setResolver(null);
            setAnimationResolver(null);
        }
    }

    @Override
    protected void bindViewPosition(HorizontalPlaceHolderView resolver, int position) {
    }

    @Override
    protected void bindViews(HorizontalPlaceHolderView resolver, View itemView) {
        resolver.txTitle = (TextView) itemView.findViewById(R.id.tx_title);
        // The view with id list is cast to PHV. Each time the row is resolved, onResolved sets its
        // builder and refills it with one card per series.
        resolver.phv = (PHV) itemView.findViewById(R.id.list);
    }

    @Override
    protected void bindClick(HorizontalPlaceHolderView resolver, View itemView) {
    }

    @Override
    protected void bindLongClick(HorizontalPlaceHolderView resolver, View itemView) {
    }
}
