/*
 * Section header model for the series details list: it keeps one title and, once the binder has
 * set txTitle, writes that title into it.
 */
package com.elbevio.MangaArabia.vholders;

import android.content.Context;
import android.widget.TextView;

/**
 * A section title of the series details list.
 */
public class ItemTitleChaptersView {

    private Context mContext;
    private final String title;

    TextView txTitle;

    public ItemTitleChaptersView(Context context, String title) {
        this.mContext = context;
        this.title = title;
    }

    public void onResolved() {
        txTitle.setText(title);
    }
}
