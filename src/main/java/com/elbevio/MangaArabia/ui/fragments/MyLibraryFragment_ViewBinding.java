/*
 * Connects a MyLibraryFragment's TabLayout and ViewPager2 to their views in the inflated layout,
 * and releases them. Both lookups are required and type-checked, and unbind clears both fields and
 * forgets the fragment, so it can be called only once.
 */
package com.elbevio.MangaArabia.ui.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.elbevio.MangaArabia.R;

public class MyLibraryFragment_ViewBinding implements Unbinder {
    private MyLibraryFragment target;

    @UiThread
    public MyLibraryFragment_ViewBinding(MyLibraryFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        // The layout id is pager while the field is named viewPager, so the id and the field name
        // differ here.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager2.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyLibraryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Forgetting the fragment first makes any second call fail the null check above.
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
