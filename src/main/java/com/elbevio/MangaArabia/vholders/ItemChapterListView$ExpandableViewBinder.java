/*
 * Binds an ItemChapterListView to a chapter row that can expand and collapse. bindViews, bindClick
 * and resolveView fill and wire the row the same way as the other binders for this resolver.
 * bindToggle adds a click on the whole item view that flips the binder's own expanded state.
 * unbind does nothing here, so the resolver keeps its text view references for as long as it
 * lives.
 */
package com.elbevio.MangaArabia.vholders;

import android.view.View;
import android.widget.TextView;

import com.mindorks.placeholderview.ExpandableViewBinder;
import com.elbevio.MangaArabia.R;

public class ItemChapterListView$ExpandableViewBinder extends ExpandableViewBinder<ItemChapterListView, View> {
    public ItemChapterListView$ExpandableViewBinder(ItemChapterListView resolver) {
        super(resolver, R.layout.item_chapter_list_view, true, false, false);
    }

    protected void resolveView(ItemChapterListView resolver) {
        resolver.onResolved();
    }

    protected void recycleView() {
        ItemChapterListView resolver = this.getResolver();
    }

    protected void bindViewPosition(ItemChapterListView resolver, int viewPosition) {
    }

    @Deprecated
    protected void unbind() {
    }

    protected void bindViews(ItemChapterListView resolver, View itemView) {
        // These are the fields onResolved writes to; it fails if this step has not run first.
        resolver.txTitle = (TextView)itemView.findViewById(R.id.tx_title);
        resolver.txDatePage = (TextView)itemView.findViewById(R.id.tx_date_page);
    }

    protected void bindClick(final ItemChapterListView resolver, View itemView) {
        // The row body opens the image viewer and the trash icon goes to the resolver's download
        // callback.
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

    protected void bindLongClick(ItemChapterListView resolver, View itemView) {
    }

    /**
     * Toggling is attached to the root view. Taps on mainLay or iv_trash are taken by the
     * listeners that bindClick sets, so only taps elsewhere on the row expand or collapse it.
     */
    protected void bindToggle(ItemChapterListView resolver, View itemView) {
        itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The qualified this reaches the binder; a plain this here would mean the
                // anonymous listener.
                if(ItemChapterListView$ExpandableViewBinder.this.isExpanded()) {
                    ItemChapterListView$ExpandableViewBinder.this.collapse();
                } else {
                    ItemChapterListView$ExpandableViewBinder.this.expand();
                }

            }
        });
    }

    protected void bindExpand(ItemChapterListView resolver) {
    }

    protected void bindCollapse(ItemChapterListView resolver) {
    }

    @Deprecated
    protected void bindAnimation(int animationLength, int height, View parentView) {
    }

    protected void bindChildPosition(int viewPosition) {
    }

    protected void bindParentPosition(int viewPosition) {
    }
}
