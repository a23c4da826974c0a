/*
 * Binds the network error screen's submit button to the activity's onViewClicked handler and
 * detaches it again in unbind; no activity fields are set, so unbind only clears the listener and
 * the target.
 */
package com.elbevio.MangaArabia.ui.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevio.MangaArabia.R;

public class NetworkErrorActivity_ViewBinding implements Unbinder {
    private NetworkErrorActivity target;

    private View btnSubmitClickView;

    /**
     * Searches the decor view, so the activity's layout must already be set.
     */
    public NetworkErrorActivity_ViewBinding(NetworkErrorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NetworkErrorActivity_ViewBinding(final NetworkErrorActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        btnSubmitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Calling unbind a second time throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Removing the listener drops its captured reference to the activity.
        btnSubmitClickView.setOnClickListener(null);
        btnSubmitClickView = null;
    }
}
