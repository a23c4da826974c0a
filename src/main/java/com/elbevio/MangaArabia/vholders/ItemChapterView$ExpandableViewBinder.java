/*
 * Binds a chapter row for an expandable placeholder view. It does the same widget lookups, tap
 * routing and onResolved call as the plain binder. It differs in two ways: the base constructor
 * gets three flags (true, false, false), and bindToggle makes a tap on the row's root view flip
 * between expanded and collapsed. The expand, collapse and position hooks and the deprecated
 * unbind are empty. Nothing here ever sets the resolver's widget fields back to null.
 */
package com.elbevio.MangaArabia.vholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mindorks.placeholderview.ExpandableViewBinder;
import com.elbevio.MangaArabia.R;

public class ItemChapterView$ExpandableViewBinder extends ExpandableViewBinder<ItemChapterView, View> {
    public ItemChapterView$ExpandableViewBinder(ItemChapterView resolver) {
        super(resolver, R.layout.item_chapter_view, true, false, false);
    }

    protected void resolveView(ItemChapterView resolver) {
        resolver.onResolved();
    }

    protected void bindChildPosition(int position) {
    }

    protected void bindViewPosition(ItemChapterView resolver, int position) {
    }

    protected void bindToggle(ItemChapterView resolver, View itemView) {
        // A clickable child consumes its own taps. Taps landing on mainLay or either download
        // icon, which get listeners in bindClick, therefore do not toggle. Only taps elsewhere on
        // the root view do.
        itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The state is read at tap time, so each tap reverses whatever state the binder
                // holds then. For example, collapsed, then tap, gives expanded; a second tap
                // collapses it again.
                if(ItemChapterView$ExpandableViewBinder.this.isExpanded()) {
                    ItemChapterView$ExpandableViewBinder.this.collapse();
                } else {
                    ItemChapterView$ExpandableViewBinder.this.expand();
                }

            }
        });
    }

    protected void bindExpand(ItemChapterView resolver) {
    }

    protected void bindCollapse(ItemChapterView resolver) {
    }

    protected void bindClick(final ItemChapterView resolver, View itemView) {
        // The resolver captured here is the one passed in, so the listeners call the same
        // ItemChapterView whose widgets bindViews assigned.
        itemView.findViewById(R.id.mainLay).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                resolver.onItemClicked();
            }
        });
        itemView.findViewById(R.id.iv_downloads).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                resolver.onDownloadClicked();
            }
        });
        itemView.findViewById(R.id.iv_stop_download).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                resolver.onStopDownloadClicked();
            }
        });
    }

    protected void bindLongClick(ItemChapterView resolver, View itemView) {
    }

    protected void bindParentPosition(int position) {
    }

    protected void recycleView() {
        ItemChapterView resolver = this.getResolver();
    }

    protected void bindViews(ItemChapterView resolver, View itemView) {
        // These assignments are never undone here, because this binder's unbind is empty. The
        // resolver keeps these widget references for as long as it lives.
        resolver.txTitle = (TextView)itemView.findViewById(R.id.tx_title);
        resolver.txDatePage = (TextView)itemView.findViewById(R.id.tx_date_page);
        resolver.progressBar = (ProgressBar)itemView.findViewById(R.id.progressBar);
        resolver.ivDownloads = (ImageView)itemView.findViewById(R.id.iv_downloads);
        resolver.ivDownloaded = (ImageView)itemView.findViewById(R.id.iv_downloaded);
        resolver.ivStopDownload = (ImageView)itemView.findViewById(R.id.iv_stop_download);
    }

    @Deprecated
    protected void unbind() {
    }

    @Deprecated
    protected void bindAnimation(int expandAnim, int collapseAnim, View itemView) {
    }
}
