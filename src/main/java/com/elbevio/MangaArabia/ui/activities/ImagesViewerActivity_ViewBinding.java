/*
 * Connects an ImagesViewerActivity to its layout. The constructor looks up each view by resource
 * id, stores it in the activity's fields, and attaches click listeners that forward to
 * onViewClicked, onDownloadClicked and onStopDownloadClicked. The three clicked views are also
 * kept here so that unbind can detach their listeners. unbind may run only once; a second call
 * throws.
 */
package com.elbevio.MangaArabia.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.utils.placeHolderView.PHV;

public class ImagesViewerActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which sets it to null; the null value is how a repeated unbind is
     * detected.
     */
    private ImagesViewerActivity target;
    /**
     * Kept only so unbind can remove the listener set on this view.
     */
    private View closeBtnClickView;
    private View ivDownloadsClickView;
    private View ivStopDownloadClickView;

    public ImagesViewerActivity_ViewBinding(ImagesViewerActivity activity) {
        // Searches the window's decor view, so the activity's content view must already be set or
        // the required lookups fail.
        this(activity, activity.getWindow().getDecorView());
    }

    public ImagesViewerActivity_ViewBinding(ImagesViewerActivity target, View source) {
        this.target = target;

        // Optional lookup: if the layout has no view with this id, detailsList is left null
        // instead of throwing, so the activity must null-check it.
        target.detailsList = Utils.findOptionalViewAsType(source, R.id.details_list, "field 'detailsList'", PHV.class);
        // Required lookups throw an IllegalStateException containing the quoted description when
        // the id is absent or the view has a different type.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewPagerImageSlider, "field 'viewPager2'",ViewPager2.class);
        View view;
        // One lookup serves both the field and the click listener, and the description names both
        // so a failure message points at each binding.
        view = Utils.findRequiredView(source, R.id.closeBtn, "field 'closeBtn' and method 'onViewClicked'");
        target.closeBtn = Utils.castView(view, R.id.closeBtn, "field 'closeBtn'", ImageView.class);
        closeBtnClickView = view;
        // The debouncing listener ignores further clicks until the main thread runs its posted
        // re-enable, so a fast double tap calls onViewClicked once.
        closeBtnClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", AppCompatSeekBar.class);
        target.txProgress = Utils.findRequiredViewAsType(source, R.id.tx_progress, "field 'txProgress'", TextView.class);
        // Bound from the id include, so the view with that id must be a Toolbar or the typed
        // lookup throws.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.include, "field 'toolbar'", Toolbar.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.iv_downloads, "field 'ivDownloads' and method 'onDownloadClicked'");
        target.ivDownloads = Utils.castView(view, R.id.iv_downloads, "field 'ivDownloads'", ImageView.class);
        ivDownloadsClickView = view;
        ivDownloadsClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDownloadClicked();
            }
        });
        target.ivDownloaded = Utils.findRequiredViewAsType(source, R.id.iv_downloaded, "field 'ivDownloaded'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_stop_download, "field 'ivStopDownload' and method 'onStopDownloadClicked'");
        target.ivStopDownload = Utils.castView(view, R.id.iv_stop_download, "field 'ivStopDownload'", ImageView.class);
        ivStopDownloadClickView = view;
        ivStopDownloadClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStopDownloadClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the activity's fields can still be cleared after this.target is
        // nulled.
        ImagesViewerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.detailsList = null;
        target.toolbarTitle = null;
        target.viewPager2 = null;
        target.closeBtn = null;
        target.slider = null;
        target.txProgress = null;
        target.toolbar = null;
        target.progressBar = null;
        target.ivDownloads = null;
        target.ivDownloaded = null;
        target.ivStopDownload = null;

        // Removing the listeners drops the anonymous listeners, which capture target, so these
        // views stop referencing the activity.
        closeBtnClickView.setOnClickListener(null);
        closeBtnClickView = null;
        ivDownloadsClickView.setOnClickListener(null);
        ivDownloadsClickView = null;
        ivStopDownloadClickView.setOnClickListener(null);
        ivStopDownloadClickView = null;
    }
}
