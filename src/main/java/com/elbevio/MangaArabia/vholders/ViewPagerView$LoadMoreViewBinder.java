/*
 * Reuses the plain ViewBinder's binding unchanged and adds a load-more callback that does nothing,
 * so no further banners are requested.
 */
package com.elbevio.MangaArabia.vholders;

import com.mindorks.placeholderview.LoadMoreCallbackBinder;

public class ViewPagerView$LoadMoreViewBinder extends ViewPagerView$ViewBinder
        implements LoadMoreCallbackBinder<ViewPagerView> {

    public ViewPagerView$LoadMoreViewBinder(ViewPagerView resolver) {
        super(resolver);
    }

    @Override
    public void bindLoadMore(ViewPagerView resolver) {

    }
}
