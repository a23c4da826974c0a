/*
 * Connects a ViewPagerView to the view_latest_pager layout inside a SwipePlaceHolderView card that
 * reports swipe directions. Binding finds the ViewPager and DotsIndicator in the card and stores
 * them in the ViewPagerView's package-private fields, along with the card's position. resolveView
 * then hands control to onResolved, which relies on those fields. unbind undoes this by clearing
 * the shared references. Every swipe, touch, click and direction callback is empty, so swiping the
 * card does not change the ViewPagerView.
 */
package com.elbevio.MangaArabia.vholders;

import androidx.viewpager.widget.ViewPager;

import com.mindorks.placeholderview.SwipeDecor;
import com.mindorks.placeholderview.SwipeDirection;
import com.mindorks.placeholderview.SwipeDirectionalView;
import com.mindorks.placeholderview.SwipeDirectionalViewBinder;
import com.mindorks.placeholderview.SwipePlaceHolderView;
import com.elbevio.MangaArabia.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public class ViewPagerView$DirectionalViewBinder extends
        SwipeDirectionalViewBinder<ViewPagerView, SwipePlaceHolderView.FrameView, SwipeDirectionalView.SwipeDirectionalOption, SwipeDecor> {

    public ViewPagerView$DirectionalViewBinder(ViewPagerView resolver) {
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
    protected void bindSwipeTouch(float xStart, float yStart, float xCurrent, float yCurrent) {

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
    protected void bindSwipingDirection(SwipeDirection swipeDirection) {

    }

    @Override
    protected void bindSwipeInDirectional(SwipeDirection swipeDirection) {

    }

    @Override
    protected void bindSwipeOutDirectional(SwipeDirection swipeDirection) {

    }

    @Override
    protected void bindSwipeCancelState() {

    }


}
