// Stand-in for the placeholderview library: base of the X$SwipeViewBinder classes (no list shows them).
package com.mindorks.placeholderview;

import android.view.View;

public abstract class SwipeViewBinder<T, V extends View, P, Q> extends ViewBinder<T, V> {

    public SwipeViewBinder(T resolver, int layoutId, boolean nullable) {
        super(resolver, layoutId, nullable);
    }

    protected abstract void bindSwipeView(V itemView);

    protected abstract void bindSwipeIn(T resolver);

    protected abstract void bindSwipeOut(T resolver);

    protected abstract void bindSwipeInState();

    protected abstract void bindSwipeOutState();

    protected abstract void bindSwipeCancelState();

    protected abstract void bindSwipeHead(T resolver);
}
