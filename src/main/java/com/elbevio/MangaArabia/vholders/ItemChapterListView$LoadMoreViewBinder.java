/*
 * Adds the load-more callback to the plain ItemChapterListView binder; the callback leaves the row
 * unchanged.
 */
package com.elbevio.MangaArabia.vholders;

import com.mindorks.placeholderview.LoadMoreCallbackBinder;

public class ItemChapterListView$LoadMoreViewBinder extends ItemChapterListView$ViewBinder implements LoadMoreCallbackBinder<ItemChapterListView> {
    public ItemChapterListView$LoadMoreViewBinder(ItemChapterListView resolver) {
        super(resolver);
    }

    public void bindLoadMore(ItemChapterListView resolver) {
    }
}
