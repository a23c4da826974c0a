/*
 * Connects a HomeFragment's content view, pull-to-refresh layout and outer NestedScrollView to
 * views in its inflated layout, and releases them. Every lookup is required: a missing id or a
 * view of another class throws at bind time rather than leaving a null field. unbind clears this
 * binding's reference to the fragment and each of the three fields, and a second call throws.
 */
package com.elbevio.MangaArabia.ui.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.components.HomePageContentView;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.homePageContentView = Utils.findRequiredViewAsType(source, R.id.homePageContentView, "field 'homePageContentView'", HomePageContentView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        // The field name keeps its underscore, so the description string repeats it as well.
        target.nestedScrollView_parent = Utils.findRequiredViewAsType(source, R.id.nestedScrollView_parent, "field 'nestedScrollView_parent'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // Guards against unbinding twice, for example if onDestroyView ran again on the same
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homePageContentView = null;
        target.swipeRefresh = null;
        target.nestedScrollView_parent = null;
    }
}
