/*
 * Binds one chapter row, built from the item_chapter_view layout, for a directional swipe
 * placeholder view, and passes every action to an ItemChapterView. bindViews copies the row's
 * title, date, progress and icon widgets into the resolver's package fields. bindClick routes
 * three taps to the resolver. resolveView then lets the resolver fill those widgets. Every swipe,
 * direction and touch hook is empty, so swiping in any direction changes nothing in the row.
 * unbind clears the widget fields and the binder's resolver references only when the base class
 * reports the binder as nullable.
 */
package com.elbevio.MangaArabia.vholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mindorks.placeholderview.SwipeDecor;
import com.mindorks.placeholderview.SwipeDirection;
import com.mindorks.placeholderview.SwipeDirectionalView;
import com.mindorks.placeholderview.SwipeDirectionalViewBinder;
import com.mindorks.placeholderview.SwipePlaceHolderView;
import com.elbevio.MangaArabia.R;

public class ItemChapterView$DirectionalViewBinder extends SwipeDirectionalViewBinder<ItemChapterView, SwipePlaceHolderView.FrameView, SwipeDirectionalView.SwipeDirectionalOption, SwipeDecor> {
    /**
     * The layout id and the true flag go to the library base class. unbind later checks isNullable
     * before releasing anything.
     */
    public ItemChapterView$DirectionalViewBinder(ItemChapterView resolver) {
        super(resolver, R.layout.item_chapter_view, true);
    }

    protected void resolveView(ItemChapterView resolver) {
        // onResolved uses txTitle, txDatePage and the icon fields without checks, so bindViews
        // must have assigned them before this call.
        resolver.onResolved();
    }

    protected void bindViewPosition(ItemChapterView resolver, int position) {
    }

    protected void bindClick(final ItemChapterView resolver, SwipePlaceHolderView.FrameView itemView) {
        // Each listener captures the resolver argument, not getResolver(). A tap therefore still
        // reaches that same instance after unbind has set the binder's reference to null.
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

    protected void bindLongClick(ItemChapterView resolver, SwipePlaceHolderView.FrameView itemView) {
    }

    protected void bindSwipeIn(ItemChapterView resolver) {
    }

    protected void bindSwipeTouch(float xStart, float yStart, float xCurrent, float yCurrent) {
    }

    protected void bindSwipeHead(ItemChapterView resolver) {
    }

    protected void recycleView() {
        ItemChapterView resolver = this.getResolver();
    }

    protected void bindViews(ItemChapterView resolver, SwipePlaceHolderView.FrameView itemView) {
        // The six lookups fill exactly the fields that unbind later clears. If an id is added to
        // one, it must be added to the other, or the resolver keeps a stale widget.
        resolver.txTitle = (TextView)itemView.findViewById(R.id.tx_title);
        resolver.txDatePage = (TextView)itemView.findViewById(R.id.tx_date_page);
        resolver.progressBar = (ProgressBar)itemView.findViewById(R.id.progressBar);
        resolver.ivDownloads = (ImageView)itemView.findViewById(R.id.iv_downloads);
        resolver.ivDownloaded = (ImageView)itemView.findViewById(R.id.iv_downloaded);
        resolver.ivStopDownload = (ImageView)itemView.findViewById(R.id.iv_stop_download);
    }

    protected void bindSwipeCancelState() {
    }

    protected void bindSwipeOut(ItemChapterView resolver) {
    }

    protected void bindSwipingDirection(SwipeDirection direction) {
    }

    protected void bindSwipeView(SwipePlaceHolderView.FrameView itemView) {
    }

    protected void bindSwipeInDirectional(SwipeDirection direction) {
    }

    protected void bindSwipeOutState() {
    }

    protected void bindSwipeInState() {
    }

    protected void bindSwipeOutDirectional(SwipeDirection direction) {
    }

    protected void unbind() {
        ItemChapterView resolver = this.getResolver();
        boolean nullable = this.isNullable();
        // With nullable false, the resolver keeps its widget references and the binder keeps its
        // resolver. With true, both the resolver and the animation resolver held by the base class
        // are dropped.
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
