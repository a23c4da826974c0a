// Stand-in for the placeholderview library: a PlaceHolderView that shows a load-more row when scrolled to its end.
package com.mindorks.placeholderview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * When a scroll brings the last row into view, the load-more resolver's row is added and shown
 * (its X$LoadMoreViewBinder.bindLoadMore runs once it is bound) until loadingDone or noMoreToLoad.
 */
public class InfinitePlaceHolderView extends PlaceHolderView {

    private Object mLoadMoreResolver;
    private boolean mNoMoreToLoad;

    public InfinitePlaceHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (mLoadMoreResolver != null && !mNoMoreToLoad && (dx != 0 || dy != 0)
                        && getLayoutManager() instanceof LinearLayoutManager
                        && ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition()
                        == getAdapter().getItemCount() - 1) {
                    post(() -> {
                        if (mLoadMoreResolver != null && !mNoMoreToLoad && !isFooterShown()) {
                            showFooter(mLoadMoreResolver);
                            // brings the new row into view, where it is bound
                            scrollToPosition(getAdapter().getItemCount() - 1);
                        }
                    });
                }
            }
        });
    }

    public void setLoadMoreResolver(Object resolver) {
        mLoadMoreResolver = resolver;
        mNoMoreToLoad = false;
    }

    /** Removes the load-more row; the next scroll to the end shows it again. */
    public void loadingDone() {
        hideFooter();
    }

    /** Removes the load-more row for good. */
    public void noMoreToLoad() {
        mNoMoreToLoad = true;
        hideFooter();
    }
}
