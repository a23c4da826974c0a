package com.elbevio.MangaArabia.vholders;

import com.mindorks.placeholderview.LoadMoreCallbackBinder;

/**
 * Reuses ViewBinder's binding; reaching the footer runs the resolver's load-more callback.
 */
public class LoadMoreView$LoadMoreViewBinder extends LoadMoreView$ViewBinder implements LoadMoreCallbackBinder<LoadMoreView> {

    public LoadMoreView$LoadMoreViewBinder(LoadMoreView resolver) {
        super(resolver);
    }

    @Override
    public void bindLoadMore(LoadMoreView resolver) {
        resolver.onLoadMore();
    }
}
