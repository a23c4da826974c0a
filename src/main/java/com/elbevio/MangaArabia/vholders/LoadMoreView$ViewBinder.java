/*
 * Binds the load-more footer to view_load_more, a layout whose views the resolver never touches:
 * bindViews, resolveView and the click hooks are all empty, and unbind only detaches the resolver.
 * The footer's one behaviour, calling onLoadMore, is added by LoadMoreView$LoadMoreViewBinder
 * through bindLoadMore.
 */
package com.elbevio.MangaArabia.vholders;

import android.view.View;

import com.mindorks.placeholderview.ViewBinder;
import com.elbevio.MangaArabia.R;

/**
 * Plain list binder for the load-more footer on view_load_more; LoadMoreViewBinder extends it.
 */
public class LoadMoreView$ViewBinder extends ViewBinder<LoadMoreView, View> {

    public LoadMoreView$ViewBinder(LoadMoreView resolver) {
        super(resolver, R.layout.view_load_more, true);
    }

    @Override
    protected void resolveView(LoadMoreView resolver) {
    }

    @Override
    protected void recycleView() {
        LoadMoreView resolver = getResolver();
    }

    @Override
    protected void unbind() {
        LoadMoreView resolver = getResolver();
        boolean isNullable = isNullable();
        // LoadMoreView has no view fields to null, so only the resolver links are cleared.
        if (resolver != null && isNullable) {
            setResolver(null);
            setAnimationResolver(null);
        }
    }

    @Override
    protected void bindViewPosition(LoadMoreView resolver, int position) {
    }

    @Override
    protected void bindViews(LoadMoreView resolver, View itemView) {
    }

    @Override
    protected void bindClick(LoadMoreView resolver, View itemView) {
    }

    @Override
    protected void bindLongClick(LoadMoreView resolver, View itemView) {
    }
}
