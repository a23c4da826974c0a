/*
 * Attaches ProductHeaderView to a card in a swipe stack using the product_header_view layout,
 * without direction-specific callbacks. bindViews stores the header's child views on the resolver,
 * resolveView then has onResolved fill them from the product, and unbind releases those
 * references. The click, swipe-state and position hooks are empty, so swiping a card in or out
 * leaves the header unchanged.
 */
package com.elbevio.MangaArabia.vholders;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import co.lujun.androidtagview.TagContainerLayout;

import com.mindorks.placeholderview.SwipeDecor;
import com.mindorks.placeholderview.SwipePlaceHolderView;
import com.mindorks.placeholderview.SwipeViewBinder;
import com.elbevio.MangaArabia.R;

public class ProductHeaderView$SwipeViewBinder extends SwipeViewBinder<ProductHeaderView, SwipePlaceHolderView.FrameView, SwipePlaceHolderView.SwipeOption, SwipeDecor> {

    public ProductHeaderView$SwipeViewBinder(ProductHeaderView resolver){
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
     * The views are looked up on the card's frame view. Each cast assumes the layout declares that
     * id with that widget type, and onResolved writes to these fields without null checks.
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

    /**
     * Runs only when a resolver is present and isNullable() is true. After clearing the eight view
     * fields it detaches the resolver and the animation resolver, so a later call finds nothing to
     * clear.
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

    @Override
    protected void bindViewPosition(ProductHeaderView viewResolver, int position) {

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

    /**
     * The card's frame arrives here but nothing is set on it, so this binder adds no swipe
     * listeners or decoration.
     */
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

}
