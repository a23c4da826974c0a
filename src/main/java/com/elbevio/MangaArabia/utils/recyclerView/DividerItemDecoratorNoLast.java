/*
 * Reserves room for the divider in getItemOffsets and paints it in onDraw, and both decide by the
 * child's adapter position compared with the item count. An item gets space after it unless it is
 * the last one, and with beforeFirst the first item also gets space before it. drawAt places the
 * drawable in that space, either just past the child's bottom or right edge or just before its top
 * or left edge, and the divider's intrinsic height or width sets its thickness.
 */
package com.elbevio.MangaArabia.utils.recyclerView;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the divider between the items of a list, none after the last. vertical: rows stacked
 * top to bottom (divider below each), else side by side (divider after each). beforeFirst: one
 * more divider before the first item.
 */
public class DividerItemDecoratorNoLast extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final boolean vertical;
    private final boolean beforeFirst;

    public DividerItemDecoratorNoLast(Drawable divider, boolean vertical, boolean beforeFirst) {
        this.divider = divider;
        this.vertical = vertical;
        this.beforeFirst = beforeFirst;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The thickness follows the orientation; for example, a vertical list with a 2px-high
        // drawable leaves 2px gaps.
        int size = vertical ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        int before = beforeFirst && position == 0 ? size : 0;
        // With 5 items, positions 0 to 3 get space after them and position 4 does not. A view with
        // no adapter position, such as one being removed, gets none.
        int after = position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1 ? size : 0;
        if (vertical)
            outRect.set(0, before, 0, after);
        else
            outRect.set(before, 0, after, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Children that are no longer tied to an adapter item are skipped, matching the zero
            // space they were given.
            if (position == RecyclerView.NO_POSITION)
                continue;
            if (position < state.getItemCount() - 1)
                drawAt(c, child, false);
            if (beforeFirst && position == 0)
                drawAt(c, child, true);
        }
    }

    private void drawAt(Canvas c, View child, boolean before) {
        if (vertical) {
            // A divider drawn before a child sits in the gap above it that getItemOffsets
            // reserved, ending at the child's top edge.
            int top = before ? child.getTop() - divider.getIntrinsicHeight() : child.getBottom();
            divider.setBounds(child.getLeft(), top, child.getRight(), top + divider.getIntrinsicHeight());
        } else {
            int left = before ? child.getLeft() - divider.getIntrinsicWidth() : child.getRight();
            divider.setBounds(left, child.getTop(), left + divider.getIntrinsicWidth(), child.getBottom());
        }
        divider.draw(c);
    }
}
