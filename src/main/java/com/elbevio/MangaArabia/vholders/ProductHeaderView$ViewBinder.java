/*
 * Binds ProductHeaderView as a plain list item with the product_header_view layout, and serves as
 * the base that the load-more binder extends. bindViews fills the resolver's view fields,
 * resolveView then calls onResolved to show the product, and unbind clears the fields again. The
 * click, long-click and position hooks are empty.
 */
package com.elbevio.MangaArabia.vholders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import co.lujun.androidtagview.TagContainerLayout;

import com.mindorks.placeholderview.ViewBinder;
import com.elbevio.MangaArabia.R;

public class ProductHeaderView$ViewBinder extends ViewBinder<ProductHeaderView, View> {

    public ProductHeaderView$ViewBinder(ProductHeaderView resolver){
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
     * These assignments must happen before resolveView, because onResolved uses most of these
     * fields without checking them for null.
     */
    @Override
    protected void bindViews(ProductHeaderView viewResolver, View view) {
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
     * The guard skips clearing when the resolver is already gone, so a second unbind call is
     * harmless. The view references are dropped before the resolver itself is detached.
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

    /**
     * No click listener is attached, so tapping the plain header item does nothing in this binder.
     */
    @Override
    protected void bindClick(ProductHeaderView viewResolver, View view) {

    }

    @Override
    protected void bindViewPosition(ProductHeaderView viewResolver, int position) {

    }

    @Override
    protected void bindLongClick(ProductHeaderView viewResolver, View view) {

    }

}
