/*
 * Binds a ViewPagerView into view_latest_pager as an expandable entry. It stores the row's
 * position and the found ViewPager and DotsIndicator in the ViewPagerView before resolveView calls
 * onResolved. Tapping the row flips it between expanded and collapsed. Unlike the swipe binders,
 * unbind here keeps every reference, so the ViewPagerView keeps its views and adapter afterwards.
 */
package com.elbevio.MangaArabia.vholders;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.mindorks.placeholderview.ExpandableViewBinder;
import com.elbevio.MangaArabia.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public class ViewPagerView$ExpandableViewBinder extends ExpandableViewBinder<ViewPagerView, View> {

    public ViewPagerView$ExpandableViewBinder(ViewPagerView resolver) {
        super(resolver, R.layout.view_latest_pager, true,false,false);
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

    @Override
    protected void bindToggle(ViewPagerView resolver, View nullableView) {
        nullableView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isExpanded()) {
                    collapse();
                } else {
                    expand();
                }
            }
        });

    }

    @Override
    protected void bindExpand(ViewPagerView resolver) {
    }

    @Override
    protected void bindCollapse(ViewPagerView resolver) {
    }

    @Override
    protected void bindParentPosition(int parentPosition) {

    }

    @Override
    protected void bindChildPosition(int childPosition) {

    }

    @Override
    @Deprecated
    protected void bindAnimation(int position, int offset, View child) {

    }

    @Override
    @Deprecated
    protected void unbind() {

    }
}
