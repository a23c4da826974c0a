/*
 * Binds an ItemVideoView to the item_video_view row. bindViews stores the img_cont image view and
 * the tx_title text view on the resolver, resolveView lets the resolver fill them, and bindClick
 * routes taps on the mainLay view to the resolver. unbind nulls both view fields and detaches the
 * resolver.
 */
package com.elbevio.MangaArabia.vholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mindorks.placeholderview.ViewBinder;
import com.elbevio.MangaArabia.R;

/**
 * Plain list binder for a video row on item_video_view.
 */
public class ItemVideoView$ViewBinder extends ViewBinder<ItemVideoView, View> {

    public ItemVideoView$ViewBinder(ItemVideoView resolver) {
        super(resolver, R.layout.item_video_view, true);
    }

    @Override
    protected void resolveView(ItemVideoView resolver) {
        resolver.onResolved();
    }

    @Override
    protected void recycleView() {
        ItemVideoView resolver = getResolver();
    }

    @Override
    protected void unbind() {
        ItemVideoView resolver = getResolver();
        boolean isNullable = isNullable();
        if (resolver != null && isNullable) {
            // Both fields are cleared together, since onResolved writes to each of them.
            resolver.imgCont = null;
            resolver.txTitle = null;
            setResolver(null);
            setAnimationResolver(null);
        }
    }

    @Override
    protected void bindViewPosition(ItemVideoView resolver, int position) {
    }

    @Override
    protected void bindViews(ItemVideoView resolver, View itemView) {
        resolver.imgCont = (ImageView) itemView.findViewById(R.id.img_cont);
        resolver.txTitle = (TextView) itemView.findViewById(R.id.tx_title);
    }

    @Override
    protected void bindClick(final ItemVideoView resolver, View itemView) {
        // The anonymous listener captures the resolver passed in here, so a tap reaches
        // onItemClicked even after setResolver(null) has cleared the binder's own reference.
        itemView.findViewById(R.id.mainLay).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                resolver.onItemClicked();
            }
        });
    }

    @Override
    protected void bindLongClick(ItemVideoView resolver, View itemView) {
    }
}
