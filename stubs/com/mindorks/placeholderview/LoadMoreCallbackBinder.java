// Stand-in for the placeholderview library: implemented by X$LoadMoreViewBinder, told when the load-more row shows.
package com.mindorks.placeholderview;

public interface LoadMoreCallbackBinder<T> {
    void bindLoadMore(T resolver);
}
