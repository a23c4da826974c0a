/*
 * Plain, non-swipe binder for a ViewPagerView in view_latest_pager. It copies the row position and
 * the found ViewPager and DotsIndicator into the ViewPagerView, then calls onResolved to build the
 * pager. The load-more binder extends it unchanged.
 */
package com.elbevio.MangaArabia.vholders;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.mindorks.placeholderview.ViewBinder;
import com.elbevio.MangaArabia.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public class ViewPagerView$ViewBinder extends ViewBinder<ViewPagerView, View> {

    public ViewPagerView$ViewBinder(ViewPagerView resolver) {
        super(resolver, R.layout.view_latest_pager, true);
    }

    @Override
    protected void resolveView(ViewPagerView resolver) {
        resolver.onResolved();
    }

    @Override
    protected void recycleView() {
        ViewPagerView resolver = getResolver();
    }

    @Override
    protected void unbind() {
        ViewPagerView resolver = getResolver();
        boolean isNullable = isNullable();
        if (resolver != null && isNullable) {
            ///set all object reference to null here
            resolver.vp = null;
            resolver.indicator = null;
            resolver.hexColor = null;
            resolver.adapter = null;

            setResolver(null);
            setAnimationResolver(null);
        }
    }

    @Override
    protected void bindViewPosition(ViewPagerView resolver, int position) {
        resolver.position = position;
    }

    @Override
    protected void bindViews(ViewPagerView resolver, View nullableView) {
        resolver.vp = (ViewPager)nullableView.findViewById(R.id.latestViewPager);
        resolver.indicator = (DotsIndicator)nullableView.findViewById(R.id.indicator);
    }

    @Override
    protected void bindClick(ViewPagerView resolver, View nullableView) {
    }

    @Override
    protected void bindLongClick(ViewPagerView resolver, View nullableView) {

    }
}
