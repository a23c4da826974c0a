/*
 * Binds an ItemChapterListView to a plain list row, and the load-more binder extends it. bindViews
 * stores the title and date text views in the resolver. bindClick wires the row body and the trash
 * icon. resolveView fills in the text. unbind clears the fields and detaches the resolver when
 * isNullable() is true.
 */
package com.elbevio.MangaArabia.vholders;

import android.view.View;
import android.widget.TextView;

import com.mindorks.placeholderview.ViewBinder;
import com.elbevio.MangaArabia.R;

public class ItemChapterListView$ViewBinder extends ViewBinder<ItemChapterListView, View> {
    public ItemChapterListView$ViewBinder(ItemChapterListView resolver) {
        super(resolver, R.layout.item_chapter_list_view, true);
    }

    protected void resolveView(ItemChapterListView resolver) {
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
        // The null check makes a repeated unbind do nothing once the resolver has been cleared.
        if(resolver != null && isNullable) {
            resolver.txTitle = null;
            resolver.txDatePage = null;
            this.setResolver(null);
            this.setAnimationResolver(null);
        }

    }

    protected void bindViews(ItemChapterListView resolver, View itemView) {
        // onResolved depends on these two assignments, so they must come before resolveView.
        resolver.txTitle = (TextView)itemView.findViewById(R.id.tx_title);
        resolver.txDatePage = (TextView)itemView.findViewById(R.id.tx_date_page);
    }

    protected void bindClick(final ItemChapterListView resolver, View itemView) {
        // mainLay opens the chapter's images and iv_trash forwards the chapter to the resolver's
        // listener.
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
}
