/*
 * Adds the load-more callback to the plain header binder; bindLoadMore is empty, so the header
 * does nothing when that callback fires.
 */
package com.elbevio.MangaArabia.vholders;

import com.mindorks.placeholderview.LoadMoreCallbackBinder;

public class ProductHeaderView$LoadMoreViewBinder extends ProductHeaderView$ViewBinder implements LoadMoreCallbackBinder <ProductHeaderView> {

    public ProductHeaderView$LoadMoreViewBinder(ProductHeaderView resolver) {
        super(resolver);
    }

    @Override
    public void bindLoadMore(ProductHeaderView viewResolver) {

    }

}
