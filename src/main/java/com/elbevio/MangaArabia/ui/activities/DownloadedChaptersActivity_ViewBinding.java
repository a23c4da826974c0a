/*
 * Fills DownloadedChaptersActivity's view fields with views looked up in a given root and wires
 * the close button to onViewClicked through a debouncing click listener. The one-argument
 * constructor uses the window's decor view as that root. unbind nulls the fields and removes the
 * listener, and because it also clears target, a second call throws IllegalStateException.
 */
package com.elbevio.MangaArabia.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.utils.placeHolderView.PHV;

public class DownloadedChaptersActivity_ViewBinding implements Unbinder {
  private DownloadedChaptersActivity target;

  /**
   * Kept so that unbind can remove the click listener it set on this view.
   */
  private View closeBtnClickView;

  @UiThread
  public DownloadedChaptersActivity_ViewBinding(DownloadedChaptersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadedChaptersActivity_ViewBinding(final DownloadedChaptersActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing from the
    // layout or has the wrong view type.
    target.txTitle = Utils.findRequiredViewAsType(source, R.id.tx_title, "field 'txTitle'", AppCompatTextView.class);
    target.phv = Utils.findRequiredViewAsType(source, R.id.list, "field 'phv'", PHV.class);
    target.noProductLayout = Utils.findRequiredView(source, R.id.no_product_layout, "field 'noProductLayout'");
    target.txNoProductTitle = Utils.findRequiredViewAsType(source, R.id.tx_no_product_title, "field 'txNoProductTitle'", TextView.class);
    target.txNoProductDesc = Utils.findRequiredViewAsType(source, R.id.tx_no_product_desc, "field 'txNoProductDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.closeBtn, "method 'onViewClicked'");
    closeBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadedChaptersActivity target = this.target;
    // target is nulled below, so this guard makes a repeated unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txTitle = null;
    target.phv = null;
    target.noProductLayout = null;
    target.txNoProductTitle = null;
    target.txNoProductDesc = null;

    // Removing the listener stops late clicks from calling onViewClicked on an activity whose
    // fields are already null.
    closeBtnClickView.setOnClickListener(null);
    closeBtnClickView = null;
  }
}
