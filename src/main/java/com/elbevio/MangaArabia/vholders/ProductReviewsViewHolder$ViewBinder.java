/*
 * Binds a ProductReviewsViewHolder to the item_product_reviews_view row. bindViews stores the
 * rating and rating-count TextViews on the resolver, resolveView has the resolver fill both, and a
 * tap on the mainLay view calls its onItemClicked. unbind nulls the two fields and detaches the
 * resolver, but only for a nullable binder that still holds one.
 */
package com.elbevio.MangaArabia.vholders;

import android.view.View;
import android.widget.TextView;

import com.mindorks.placeholderview.ViewBinder;
import com.elbevio.MangaArabia.R;

/**
 * Plain list binder for the reviews row on item_product_reviews_view.
 */
public class ProductReviewsViewHolder$ViewBinder extends ViewBinder<ProductReviewsViewHolder, View> {

    public ProductReviewsViewHolder$ViewBinder(ProductReviewsViewHolder resolver) {
        super(resolver, R.layout.item_product_reviews_view, true);
    }

    @Override
    protected void resolveView(ProductReviewsViewHolder resolver) {
        resolver.onResolved();
    }

    @Override
    protected void recycleView() {
        ProductReviewsViewHolder resolver = getResolver();
    }

    @Override
    protected void unbind() {
        ProductReviewsViewHolder resolver = getResolver();
        boolean isNullable = isNullable();
        if (resolver != null && isNullable) {
            resolver.txRating = null;
            resolver.txRatingsNum = null;
            setResolver(null);
            setAnimationResolver(null);
        }
    }

    @Override
    protected void bindViewPosition(ProductReviewsViewHolder resolver, int position) {
    }

    @Override
    protected void bindViews(ProductReviewsViewHolder resolver, View itemView) {
        // Both lookups must succeed before onResolved, which sets text on each view without a null
        // check.
        resolver.txRating = (TextView) itemView.findViewById(R.id.tx_rating);
        resolver.txRatingsNum = (TextView) itemView.findViewById(R.id.tx_ratings_num);
    }

    @Override
    protected void bindClick(final ProductReviewsViewHolder resolver, View itemView) {
        // The listener keeps the resolver given here, so a tap still reaches it after
        // setResolver(null).
        itemView.findViewById(R.id.mainLay).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                resolver.onItemClicked();
            }
        });
    }

    @Override
    protected void bindLongClick(ProductReviewsViewHolder resolver, View itemView) {
    }
}
