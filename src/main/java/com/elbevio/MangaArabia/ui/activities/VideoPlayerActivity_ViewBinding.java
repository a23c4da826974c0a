/*
 * Sets VideoPlayerActivity's title and video fields from views under a given root, and sends
 * close-button taps to onViewClicked. A missing id throws an exception naming the field. unbind
 * clears the fields and the listener, and only one call is allowed.
 */
package com.elbevio.MangaArabia.ui.activities;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevio.MangaArabia.R;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means the binding has already been released.
     */
    private VideoPlayerActivity target;

    private View closeBtn;

    public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VideoPlayerActivity_ViewBinding(final VideoPlayerActivity target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        // Throws naming the field if the id is missing or the view is not a VideoView.
        target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.closeBtn, "method 'onViewClicked'");
        closeBtn = view;
        // Debounced, so rapid taps on close produce one onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        VideoPlayerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.videoView = null;

        // The listener is removed before the reference is dropped, so the close view no longer
        // holds the activity.
        closeBtn.setOnClickListener(null);
        closeBtn = null;
    }
}
