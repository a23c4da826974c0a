// Stand-in for the placeholderview library: base of the X$ViewBinder classes that bind a resolver to its row.
package com.mindorks.placeholderview;

import android.view.View;

public abstract class ViewBinder<T, V extends View> {

    private T mResolver;
    private final int mLayoutId;
    private final boolean mNullable;

    public ViewBinder(T resolver, int layoutId, boolean nullable) {
        mResolver = resolver;
        mLayoutId = layoutId;
        mNullable = nullable;
    }

    /**
     * Binds the resolver to a row inflated from getLayoutId(): views, position, clicks, then
     * resolveView. The resolver is set again because unbind clears it.
     */
    void bind(T resolver, V itemView, int position) {
        mResolver = resolver;
        bindViews(resolver, itemView);
        bindViewPosition(resolver, position);
        bindClick(resolver, itemView);
        bindLongClick(resolver, itemView);
        resolveView(resolver);
    }

    int getLayoutId() {
        return mLayoutId;
    }

    protected T getResolver() {
        return mResolver;
    }

    protected void setResolver(T resolver) {
        mResolver = resolver;
    }

    protected boolean isNullable() {
        return mNullable;
    }

    /** Rows have no animations here, so there is nothing to keep. */
    protected void setAnimationResolver(AnimationResolver animationResolver) {
    }

    protected abstract void resolveView(T resolver);

    protected abstract void recycleView();

    protected abstract void unbind();

    protected abstract void bindViewPosition(T resolver, int position);

    protected abstract void bindViews(T resolver, V itemView);

    protected abstract void bindClick(T resolver, V itemView);

    protected abstract void bindLongClick(T resolver, V itemView);
}
