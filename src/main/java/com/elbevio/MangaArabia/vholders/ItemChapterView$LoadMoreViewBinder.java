/*
 * Adds an empty load-more callback to the plain chapter binder, so a load-more event does nothing
 * beyond the inherited binding.
 */
package com.elbevio.MangaArabia.vholders;

import com.mindorks.placeholderview.LoadMoreCallbackBinder;

public class ItemChapterView$LoadMoreViewBinder extends ItemChapterView$ViewBinder implements LoadMoreCallbackBinder<ItemChapterView> {
    public ItemChapterView$LoadMoreViewBinder(ItemChapterView resolver) {
        super(resolver);
    }

    public void bindLoadMore(ItemChapterView resolver) {
    }
}
