/*
 * Binds ProductHeaderView as an expandable item backed by the product_header_view layout.
 * bindViews fills the resolver's view fields, and resolveView runs onResolved to populate them.
 * bindToggle makes a tap anywhere on the item switch it between expanded and collapsed. The
 * expand, collapse, position and click hooks are empty, so only the toggle reacts to the user.
 */
package com.elbevio.MangaArabia.vholders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import co.lujun.androidtagview.TagContainerLayout;

import com.mindorks.placeholderview.ExpandableViewBinder;
import com.elbevio.MangaArabia.R;

public class ProductHeaderView$ExpandableViewBinder extends ExpandableViewBinder<ProductHeaderView, View> {

    public ProductHeaderView$ExpandableViewBinder(ProductHeaderView resolver){
        super(resolver, R.layout.product_header_view, true, false, false);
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
     * The listener is set on the root view that is passed in, so the whole header acts as the
     * toggle. The state is read through isExpanded() at click time rather than captured at bind
     * time, so repeated taps alternate.
     */
    @Override
    protected void bindToggle(final ProductHeaderView viewResolver, View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isExpanded()){
                    collapse();
                }else {
                    expand();
                }
            }
        });

    }

    @Override
    @Deprecated
    protected void bindAnimation(int fromPosition, int toPosition, View view) {

    }

    @Override
    protected void bindClick(ProductHeaderView viewResolver, View view) {

    }

    @Override
    protected void bindLongClick(ProductHeaderView viewResolver, View view) {

    }

    @Override
    protected void bindExpand(ProductHeaderView viewResolver) {}

    @Override
    protected void bindCollapse(ProductHeaderView viewResolver) {}

    @Override
    protected void bindChildPosition(int childPosition) {}

    @Override
    protected void bindParentPosition(int parentPosition) {}

    /**
     * Unlike the other header binders, this unbind clears nothing, so the resolver keeps its view
     * references after unbinding.
     */
    @Override
    @Deprecated
    protected void unbind(){

    }

    @Override
    protected void bindViewPosition(ProductHeaderView viewResolver, int position) {

    }

    /**
     * These are the same lookups as in the other header binders; a field stays null if the layout
     * lacks that id.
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
}
