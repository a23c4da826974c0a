/*
 * Connects a ProductHeaderView to a card in a directional swipe stack and inflates the
 * product_header_view layout for it. bindViews looks up the header's eight child views and stores
 * them in the resolver's package-private fields. resolveView then calls onResolved, which fills
 * those views from the product, so the lookups have to come first. unbind drops those references
 * along with the resolver and the animation resolver. Every swipe, click, touch and position hook
 * is empty, so moving the card never changes what the header shows.
 */
package com.elbevio.MangaArabia.vholders;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import co.lujun.androidtagview.TagContainerLayout;

import com.mindorks.placeholderview.SwipeDecor;
import com.mindorks.placeholderview.SwipeDirection;
import com.mindorks.placeholderview.SwipeDirectionalView;
import com.mindorks.placeholderview.SwipeDirectionalViewBinder;
import com.mindorks.placeholderview.SwipePlaceHolderView;
import com.elbevio.MangaArabia.R;

public class ProductHeaderView$DirectionalViewBinder extends SwipeDirectionalViewBinder<ProductHeaderView, SwipePlaceHolderView.FrameView, SwipeDirectionalView.SwipeDirectionalOption, SwipeDecor> {

    public ProductHeaderView$DirectionalViewBinder(ProductHeaderView resolver){
        super(resolver, R.layout.product_header_view, true);
    }

    @Override
    protected void resolveView(ProductHeaderView viewResolver) {
        viewResolver.onResolved();
    }

    @Override
    protected void recycleView() {
        ProductHeaderView resolver = getResolver();
    }

    /**
     * Each findViewById result is cast to a concrete widget type, so an id that names a different
     * widget class in the layout would throw ClassCastException here. An id missing from the
     * layout leaves its field null, and onResolved then fails when it writes to that view.
     */
    @Override
    protected void bindViews(ProductHeaderView viewResolver, SwipePlaceHolderView.FrameView view) {
        viewResolver.imgCont = (ImageView) view.findViewById(R.id.img_cont);
        viewResolver.txTitle = (TextView) view.findViewById(R.id.tx_title);
        viewResolver.txProductBody = (TextView) view.findViewById(R.id.tx_product_body);
        viewResolver.txCreationDate = (TextView) view.findViewById(R.id.tx_creation_date);
        viewResolver.txAuthor = (TextView) view.findViewById(R.id.tx_author);
        viewResolver.txPublisher = (TextView) view.findViewById(R.id.tx_publisher);
        viewResolver.tagContainerLayout = (TagContainerLayout) view.findViewById(R.id.tagContainerLayout);
        viewResolver.adTagsFrameLayout = (FrameLayout) view.findViewById(R.id.adTagsFrameLayout);
    }

    @Override
    protected void bindClick(ProductHeaderView viewResolver, SwipePlaceHolderView.FrameView view) {

    }

    @Override
    protected void bindLongClick(ProductHeaderView viewResolver, SwipePlaceHolderView.FrameView view) {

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

    @Override
    protected void bindSwipingDirection(SwipeDirection swipingDirection) {

    }

    @Override
    protected void bindSwipeTouch(float swipeProgress, float swipeProgressChange, float xVelocity, float yVelocity) {

    }

    @Override
    protected void bindSwipeInDirectional(SwipeDirection swipingDirection) {

    }

    @Override
    protected void bindSwipeOutDirectional(SwipeDirection swipingDirection) {

    }

    @Override
    protected void bindSwipeView(SwipePlaceHolderView.FrameView view) {

    }

    @Override
    protected void bindSwipeIn(ProductHeaderView viewResolver) {

    }

    @Override
    protected void bindSwipeOut(ProductHeaderView viewResolver) {

    }

    @Override
    protected void bindSwipeHead(ProductHeaderView viewResolver) {

    }

    @Override
    protected void bindViewPosition(ProductHeaderView viewResolver, int position) {

    }

    /**
     * The references are cleared only when a resolver is still attached and isNullable() reports
     * true; otherwise the resolver keeps its views. The resolver is detached last, so a second
     * unbind call finds no resolver and does nothing.
     */
    @Override
    protected void unbind(){
        ProductHeaderView resolver = getResolver();
        boolean isNullable = isNullable();
        if(resolver != null && isNullable){
            resolver.imgCont = null;
            resolver.txTitle = null;
            resolver.txProductBody = null;
            resolver.txCreationDate = null;
            resolver.txAuthor = null;
            resolver.txPublisher = null;
            resolver.tagContainerLayout = null;
            resolver.adTagsFrameLayout = null;
            setResolver(null);
            setAnimationResolver(null);
        }
    }
}
