/*
 * Connects an ItemChapterListView to one chapter row inside a swipe container that also reports
 * swipe direction. bindViews stores the row's two text views into the resolver's package-private
 * fields. bindClick sends taps on the row body to onItemClicked and taps on the trash icon to
 * onDownloadClicked. resolveView then lets the resolver fill in the text. unbind clears those same
 * fields and detaches the resolver, so bindViews must run again before the resolver touches its
 * text views. The swipe, touch and direction callbacks leave the row as it is.
 */
package com.elbevio.MangaArabia.vholders;

import android.view.View;
import android.widget.TextView;

import com.mindorks.placeholderview.SwipeDecor;
import com.mindorks.placeholderview.SwipeDirection;
import com.mindorks.placeholderview.SwipeDirectionalView;
import com.mindorks.placeholderview.SwipeDirectionalViewBinder;
import com.mindorks.placeholderview.SwipePlaceHolderView;
import com.elbevio.MangaArabia.R;

public class ItemChapterListView$DirectionalViewBinder extends SwipeDirectionalViewBinder<ItemChapterListView, SwipePlaceHolderView.FrameView, SwipeDirectionalView.SwipeDirectionalOption, SwipeDecor> {
    public ItemChapterListView$DirectionalViewBinder(ItemChapterListView resolver) {
        // Every binder for this resolver inflates item_chapter_list_view, so each of them looks up
        // the same view IDs.
        super(resolver, R.layout.item_chapter_list_view, true);
    }

    protected void resolveView(ItemChapterListView resolver) {
        // onResolved writes straight into txTitle and txDatePage, so bindViews must already have
        // filled them.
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
        // Cleanup happens only while a resolver is attached and isNullable() is true; in any other
        // case the resolver keeps its text view references.
        if(resolver != null && isNullable) {
            resolver.txTitle = null;
            resolver.txDatePage = null;
            this.setResolver(null);
            this.setAnimationResolver(null);
        }

    }

    protected void bindViews(ItemChapterListView resolver, SwipePlaceHolderView.FrameView itemView) {
        // Both casts assume tx_title and tx_date_page are TextViews in the layout; if an ID is
        // absent, the field is set to null.
        resolver.txTitle = (TextView) itemView.findViewById(R.id.tx_title);
        resolver.txDatePage = (TextView) itemView.findViewById(R.id.tx_date_page);
    }

    /**
     * The listeners capture this resolver argument, so a later tap reaches the resolver bound here
     * even after setResolver(null).
     */
    protected void bindClick(final ItemChapterListView resolver, SwipePlaceHolderView.FrameView itemView) {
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

    protected void bindSwipeInDirectional(SwipeDirection direction) {
    }

    protected void bindSwipeInState() {
    }

    protected void bindSwipeOut(ItemChapterListView resolver) {
    }

    protected void bindSwipeOutDirectional(SwipeDirection direction) {
    }

    protected void bindSwipeOutState() {
    }

    protected void bindSwipeCancelState() {
    }

    protected void bindSwipeTouch(float xStart, float yStart, float xCurrent, float yCurrent) {
    }

    protected void bindSwipeView(SwipePlaceHolderView.FrameView itemView) {
    }

    protected void bindSwipingDirection(SwipeDirection direction) {
    }

    protected void bindSwipeHead(ItemChapterListView resolver) {
    }
}
