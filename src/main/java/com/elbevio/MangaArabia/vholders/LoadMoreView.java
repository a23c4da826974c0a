package com.elbevio.MangaArabia.vholders;

/**
 * The load-more footer of a list: a spinner, shown when the list's end is reached, which then
 * asks the callback for more.
 */
public class LoadMoreView {

    public interface Callback {
        void onShowMore();
    }

    private final Callback callback;

    public LoadMoreView(Callback callback) {
        this.callback = callback;
    }

    public void onLoadMore() {
        if (callback != null)
            callback.onShowMore();
    }
}
