package com.elbevio.MangaArabia.utils.recyclerView;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * DividerItemDecoratorNoLast with the divider given as a drawable resource and the list's
 * orientation (RecyclerView.VERTICAL / HORIZONTAL).
 */
public class DividerDecoration extends DividerItemDecoratorNoLast {

    public DividerDecoration(Context context, int orientation, int drawableRes, boolean beforeFirst) {
        super(ContextCompat.getDrawable(context, drawableRes), orientation == RecyclerView.VERTICAL, beforeFirst);
    }
}
