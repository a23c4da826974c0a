/*
 * Binds a ViewPagerView as a card in a SwipePlaceHolderView using view_latest_pager. The card's
 * position and the ViewPager and DotsIndicator found in it are written into the ViewPagerView's
 * fields. resolveView then calls onResolved to attach the banner adapter to them. Swipe, click and
 * state callbacks are all empty, so the card behaves like a plain banner slider. unbind clears the
 * shared references when the binder is nullable.
 */
package com.elbevio.MangaArabia.vholders;

import androidx.viewpager.widget.ViewPager;

import com.mindorks.placeholderview.SwipeDecor;
import com.mindorks.placeholderview.SwipePlaceHolderView;
import com.mindorks.placeholderview.SwipeViewBinder;
import com.elbevio.MangaArabia.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public class ViewPagerView$SwipeViewBinder extends
        SwipeViewBinder<ViewPagerView, SwipePlaceHolderView.FrameView, SwipePlaceHolderView.SwipeOption, SwipeDecor> {

    public ViewPagerView$SwipeViewBinder(ViewPagerView resolver) {
        super(resolver, R.layout.view_latest_pager, true);
    }

    @Override
    protected void resolveView(ViewPagerView resolver) {
        resolver.onResolved();
    }

    @Override
    protected void bindViewPosition(ViewPagerView resolver, int position) {
        resolver.position = position;
    }

    @Override
    protected void bindViews(ViewPagerView resolver, SwipePlaceHolderView.FrameView nullableView) {
        resolver.vp = (ViewPager)nullableView.findViewById(R.id.latestViewPager);
        resolver.indicator = (DotsIndicator)nullableView.findViewById(R.id.indicator);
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
    protected void bindClick(ViewPagerView resolver, SwipePlaceHolderView.FrameView nullableView) {
    }

    @Override
    protected void bindLongClick(ViewPagerView resolver, SwipePlaceHolderView.FrameView nullableView) {

    }

    @Override
    protected void bindSwipeHead(ViewPagerView resolver) {

    }

    @Override
    protected void bindSwipeIn(ViewPagerView resolver) {

    }

    @Override
    protected void bindSwipeOut(ViewPagerView resolver) {

    }

    @Override
    protected void bindSwipeView(SwipePlaceHolderView.FrameView nullableView) {

    }

    @Override
    protected void bindSwipeInState() {

    }

    @Override
    protected void bindSwipeOutState() {

    }

    @Override
    protected void bindSwipeCancelState() {

    }

}
