/*
 * Plain binder for a chapter row in a placeholder view; the load-more binder extends it. The
 * constructor names item_chapter_view and a true flag. bindViews stores the six widgets in
 * ItemChapterView's package fields. resolveView calls onResolved to fill them, and bindClick wires
 * three taps to the resolver's handlers. unbind releases those fields and the binder's references
 * only when isNullable is true.
 */
package com.elbevio.MangaArabia.vholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mindorks.placeholderview.ViewBinder;
import com.elbevio.MangaArabia.R;

public class ItemChapterView$ViewBinder extends ViewBinder<ItemChapterView, View> {
    public ItemChapterView$ViewBinder(ItemChapterView resolver) {
        // The same flag reaches isNullable in unbind, and subclasses inherit it through
        // super(resolver).
        super(resolver, R.layout.item_chapter_view, true);
    }

    protected void resolveView(ItemChapterView resolver) {
        resolver.onResolved();
    }

    protected void bindViewPosition(ItemChapterView resolver, int position) {
    }

    protected void bindClick(final ItemChapterView resolver, View itemView) {
        // The listeners hold the resolver argument itself, so they keep working even after unbind
        // has dropped the binder's reference to it.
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

    protected void recycleView() {
        ItemChapterView resolver = this.getResolver();
    }

    protected void bindViews(ItemChapterView resolver, View itemView) {
        // These fields must be set before resolveView runs, because onResolved uses all six
        // without checks.
        resolver.txTitle = (TextView)itemView.findViewById(R.id.tx_title);
        resolver.txDatePage = (TextView)itemView.findViewById(R.id.tx_date_page);
        resolver.progressBar = (ProgressBar)itemView.findViewById(R.id.progressBar);
        resolver.ivDownloads = (ImageView)itemView.findViewById(R.id.iv_downloads);
        resolver.ivDownloaded = (ImageView)itemView.findViewById(R.id.iv_downloaded);
        resolver.ivStopDownload = (ImageView)itemView.findViewById(R.id.iv_stop_download);
    }

    protected void unbind() {
        ItemChapterView resolver = this.getResolver();
        boolean nullable = this.isNullable();
        // Releasing the widgets and both resolvers together keeps the binder from holding views it
        // no longer shows.
        if(resolver != null && nullable) {
            resolver.txTitle = null;
            resolver.txDatePage = null;
            resolver.progressBar = null;
            resolver.ivDownloads = null;
            resolver.ivDownloaded = null;
            resolver.ivStopDownload = null;
            this.setResolver(null);
            this.setAnimationResolver(null);
        }

    }
}
