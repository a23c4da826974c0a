/*
 * Binds VideosFragment's no-data text and list to its fields, and nulls them on unbind. Each
 * lookup throws at once if the view is missing or has a different type.
 */
package com.elbevio.MangaArabia.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.utils.placeHolderView.PHV;

public class VideosFragment_ViewBinding implements Unbinder {
  private VideosFragment target;

  @UiThread
  public VideosFragment_ViewBinding(VideosFragment target, View source) {
    this.target = target;

    target.txNoData = Utils.findRequiredViewAsType(source, R.id.tx_no_data, "field 'txNoData'", TextView.class);
    target.phv = Utils.findRequiredViewAsType(source, R.id.list, "field 'phv'", PHV.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideosFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txNoData = null;
    target.phv = null;
  }
}
