/*
 * Ties a ContinueReadingView to the item_continue_reading_view layout. It looks up the chapter and
 * date text views into the item's fields, sends taps on mainLay to the item's tap handler, and
 * asks the item to fill the texts. The item's onResolved writes both txChapter and txDate, so both
 * must be found before it runs.
 */
package com.elbevio.MangaArabia.vholders;

import android.view.View;
import android.widget.TextView;

import com.mindorks.placeholderview.ViewBinder;
import com.elbevio.MangaArabia.R;

/**
 * Plain list binder for the continue-reading row on item_continue_reading_view.
 */
public class ContinueReadingView$ViewBinder extends ViewBinder<ContinueReadingView, View> {

    public ContinueReadingView$ViewBinder(ContinueReadingView resolver) {
        super(resolver, R.layout.item_continue_reading_view, true);
    }

    @Override
    protected void resolveView(ContinueReadingView resolver) {
        resolver.onResolved();
    }

    @Override
    protected void recycleView() {
        ContinueReadingView resolver = getResolver();
    }

    @Override
    protected void unbind() {
        ContinueReadingView resolver = getResolver();
        boolean isNullable = isNullable();
        // Both view references and the resolver are dropped together, and only while a resolver is
        // held and isNullable() is true.
        if (resolver != null && isNullable) {
            resolver.txChapter = null;
            resolver.txDate = null;
            setResolver(null);
            setAnimationResolver(null);
        }
    }

    @Override
    protected void bindViewPosition(ContinueReadingView resolver, int position) {
    }

    @Override
    protected void bindViews(ContinueReadingView resolver, View itemView) {
        resolver.txChapter = (TextView) itemView.findViewById(R.id.tx_chapter);
        resolver.txDate = (TextView) itemView.findViewById(R.id.tx_date);
    }

    @Override
    protected void bindClick(final ContinueReadingView resolver, View itemView) {
        // The listener is set on the view with id mainLay, not on either text view.
        itemView.findViewById(R.id.mainLay).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                resolver.onItemClicked();
            }
        });
    }

    @Override
    protected void bindLongClick(ContinueReadingView resolver, View itemView) {
    }
}
