/*
 * Binds an ItemChapterListView to a chapter row shown in a swipe container. bindViews hands the
 * row's title and date text views to the resolver. bindClick routes the body and trash-icon taps
 * to the resolver. resolveView fills in the text. unbind clears the text views and detaches the
 * resolver when the binder reports isNullable(). Swipe in, swipe out, cancel and head callbacks
 * leave the row untouched, so swiping does not change the row's content.
 */
package com.elbevio.MangaArabia.vholders;

import android.view.View;
import android.widget.TextView;

import com.mindorks.placeholderview.SwipeDecor;
import com.mindorks.placeholderview.SwipePlaceHolderView;
import com.mindorks.placeholderview.SwipeViewBinder;
import com.elbevio.MangaArabia.R;

public class ItemChapterListView$SwipeViewBinder extends SwipeViewBinder<ItemChapterListView, SwipePlaceHolderView.FrameView, SwipePlaceHolderView.SwipeOption, SwipeDecor> {
    public ItemChapterListView$SwipeViewBinder(ItemChapterListView resolver) {
        super(resolver, R.layout.item_chapter_list_view, true);
    }

    protected void resolveView(ItemChapterListView resolver) {
        // This relies on bindViews having already stored the text views, because onResolved sets
        // text on both.
        resolver.onResolved();
    }

    protected void recycleView() {
        ItemChapterListView resolver = this.getResolver();
    }

    protected void bindViewPosition(ItemChapterListView resolver, int viewPosition) {
    }

    protected void unbind() {
        ItemChapterListView resolver = this.getResolver();
        boolean isNullable = this.isNullable();
        // Both conditions must hold, so a second unbind, or one on a binder that is not nullable,
        // changes nothing.
        if(resolver != null && isNullable) {
            resolver.txTitle = null;
            resolver.txDatePage = null;
            this.setResolver(null);
            // Dropping the resolver and the animation resolver releases the binder's hold on the
            // item and its context.
            this.setAnimationResolver(null);
        }

    }

    protected void bindViews(ItemChapterListView resolver, SwipePlaceHolderView.FrameView itemView) {
        // A missing ID leaves the field null, and the later setText in onResolved then fails.
        resolver.txTitle = (TextView)itemView.findViewById(R.id.tx_title);
        resolver.txDatePage = (TextView)itemView.findViewById(R.id.tx_date_page);
    }

    protected void bindClick(final ItemChapterListView resolver, SwipePlaceHolderView.FrameView itemView) {
        // Each listener calls the resolver passed in at bind time, not the current value of
        // getResolver().
        itemView.findViewById(R.id.mainLay).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                resolver.onItemClicked();
            }
        });
        itemView.findViewById(R.id.iv_trash).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                resolver.onDownloadClicked();
            }
        });
    }

    protected void bindLongClick(ItemChapterListView resolver, SwipePlaceHolderView.FrameView itemView) {
    }

    protected void bindSwipeIn(ItemChapterListView resolver) {
    }

    protected void bindSwipeInState() {
    }

    protected void bindSwipeOut(ItemChapterListView resolver) {
    }

    protected void bindSwipeOutState() {
    }

    protected void bindSwipeCancelState() {
    }

    protected void bindSwipeHead(ItemChapterListView resolver) {
    }

    protected void bindSwipeView(SwipePlaceHolderView.FrameView itemView) {
    }
}
