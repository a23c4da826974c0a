/*
 * Binds LandingSignInActivity's optional fragment container and close button into its fields. It
 * also forwards clicks on the close button and on tv_skip to onViewClicked and onSkipClicked.
 * unbind reverses this and may run only once.
 */
package com.elbevio.MangaArabia.ui.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevio.MangaArabia.R;

public class LandingSignInActivity_ViewBinding implements Unbinder {
    private LandingSignInActivity target;
    private View closeBtnClickView;
    private View skipClickView;

    public LandingSignInActivity_ViewBinding(LandingSignInActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public LandingSignInActivity_ViewBinding(LandingSignInActivity target, View source) {
        this.target = target;

        View view;
        // The container is null when the layout lacks this id, because the optional lookup does
        // not throw.
        target.container = Utils.findOptionalViewAsType(source, R.id.frameLayout_fragment_container, "field 'container'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.closeBtn, "field 'closeBtn' and method 'onViewClicked'");
        target.closeBtn = Utils.castView(view, R.id.closeBtn, "field 'closeBtn'", ImageView.class);
        closeBtnClickView = view;
        closeBtnClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        // The skip view is required but stored in no activity field; only this class keeps it, so
        // its listener can be removed in unbind.
        view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onSkipClicked'");
        skipClickView = view;
        skipClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSkipClicked();
            }
        });
    }

    @Override
    public void unbind() {
        LandingSignInActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.closeBtn = null;

        // Detaching the listeners releases the activity reference that the listeners capture.
        closeBtnClickView.setOnClickListener(null);
        closeBtnClickView = null;
        skipClickView.setOnClickListener(null);
        skipClickView = null;
    }
}
