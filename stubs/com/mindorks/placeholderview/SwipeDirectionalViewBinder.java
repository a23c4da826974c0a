// Stand-in for the placeholderview library: base of the X$DirectionalViewBinder classes (no list shows them).
package com.mindorks.placeholderview;

import android.view.View;

public abstract class SwipeDirectionalViewBinder<T, V extends View, P, Q> extends SwipeViewBinder<T, V, P, Q> {

    public SwipeDirectionalViewBinder(T resolver, int layoutId, boolean nullable) {
        super(resolver, layoutId, nullable);
    }

    protected abstract void bindSwipingDirection(SwipeDirection direction);

    protected abstract void bindSwipeInDirectional(SwipeDirection direction);

    protected abstract void bindSwipeOutDirectional(SwipeDirection direction);

    protected abstract void bindSwipeTouch(float xStart, float yStart, float xCurrent, float yCurrent);
}
