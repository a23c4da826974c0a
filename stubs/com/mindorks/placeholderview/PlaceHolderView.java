// Stand-in for the placeholderview library: a RecyclerView whose items are resolver objects shown through X$ViewBinder.
package com.mindorks.placeholderview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Each resolver X gets a binder X$ViewBinder built with (X); its row is inflated from the binder's
 * layout. addView/removeView take Object, so a plain resolver never reaches ViewGroup's View forms.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class PlaceHolderView extends RecyclerView {

    private final List<Object> mItems = new ArrayList<>();
    private final List<ViewBinder> mBinders = new ArrayList<>();
    // the load-more row after the items while it shows, else null
    private Object mFooter;
    private ViewBinder mFooterBinder;
    private boolean mChangingLayoutManager;

    public PlaceHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new Adapter());
    }

    public PlaceHolderViewBuilder getBuilder() {
        return new PlaceHolderViewBuilder(this);
    }

    public void addView(Object resolver) {
        addView(mItems.size(), resolver);
    }

    public void addView(int position, Object resolver) {
        mItems.add(position, resolver);
        mBinders.add(position, binderFor(resolver, "$ViewBinder"));
        getAdapter().notifyItemInserted(position);
    }

    public void removeView(Object resolver) {
        int position = mItems.indexOf(resolver);
        if (position >= 0) {
            mItems.remove(position);
            mBinders.remove(position);
            getAdapter().notifyItemRemoved(position);
        }
    }

    /**
     * Empties the list. RecyclerView itself calls this while it swaps layout managers (also from
     * its constructor, before the list exists); then only the child views go.
     */
    @Override
    public void removeAllViews() {
        if (mChangingLayoutManager || mItems == null) {
            super.removeAllViews();
            return;
        }
        mItems.clear();
        mBinders.clear();
        mFooter = null;
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        mChangingLayoutManager = true;
        super.setLayoutManager(layout);
        mChangingLayoutManager = false;
    }

    /** Binds every shown row again. */
    public void refresh() {
        getAdapter().notifyDataSetChanged();
    }

    /** Shows the load-more row of this resolver (bound by X$LoadMoreViewBinder) after the items. */
    void showFooter(Object resolver) {
        if (mFooter == null) {
            mFooterBinder = binderFor(resolver, "$LoadMoreViewBinder");
            mFooter = resolver;
            getAdapter().notifyItemInserted(mItems.size());
        }
    }

    void hideFooter() {
        if (mFooter != null) {
            mFooter = null;
            getAdapter().notifyItemRemoved(mItems.size());
        }
    }

    boolean isFooterShown() {
        return mFooter != null;
    }

    private static ViewBinder binderFor(Object resolver, String suffix) {
        Class<?> type = resolver.getClass();
        try {
            return (ViewBinder) Class.forName(type.getName() + suffix, true, type.getClassLoader())
                    .getConstructor(type).newInstance(resolver);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no " + type.getName() + suffix, e);
        }
    }

    private static class Holder extends ViewHolder {
        ViewBinder binder;

        Holder(View itemView) {
            super(itemView);
        }
    }

    private class Adapter extends RecyclerView.Adapter<Holder> {

        @Override
        public int getItemCount() {
            return mItems.size() + (mFooter != null ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            return (position < mItems.size() ? mBinders.get(position) : mFooterBinder).getLayoutId();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int layoutId) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final boolean footer = position >= mItems.size();
            final Object resolver = footer ? mFooter : mItems.get(position);
            final ViewBinder binder = footer ? mFooterBinder : mBinders.get(position);
            holder.binder = binder;
            binder.bind(resolver, holder.itemView, position);
            if (footer && binder instanceof LoadMoreCallbackBinder) {
                // after this layout pass, as the callback may change the list
                post(() -> {
                    if (mFooter == resolver) {
                        ((LoadMoreCallbackBinder) binder).bindLoadMore(resolver);
                    }
                });
            }
        }

        @Override
        public void onViewRecycled(@NonNull Holder holder) {
            if (holder.binder != null) {
                holder.binder.recycleView();
                holder.binder.unbind();
                holder.binder = null;
            }
        }
    }
}
