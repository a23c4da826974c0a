/*
 * Binds SearchFragment's layout views and the trash icon's click handler to the fragment's fields,
 * and clears them again on unbind. The constructor looks up each view by id and casts it to the
 * field's type; a missing view or a wrong type throws at once instead of leaving the field null.
 * unbind nulls every field it set and removes the click listener, and it may run only once per
 * binding.
 */
package com.elbevio.MangaArabia.ui.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.utils.placeHolderView.PHV;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  /**
   * Kept so that unbind can detach the click listener after the fragment's icTrash field has been
   * cleared.
   */
  private View icTrashView;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.phv = Utils.findRequiredViewAsType(source, R.id.list, "field 'phv'", PHV.class);
    View view;
    // The description string names both the field and the click method, so a lookup failure
    // reports every member that depends on this view.
    view = Utils.findRequiredView(source, R.id.ic_trash, "field 'icTrash' and method 'onRemoveHistoryClicked'");
    target.icTrash = Utils.castView(view, R.id.ic_trash, "field 'icTrash'", ImageView.class);
    icTrashView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap clears the
    // history only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveHistoryClicked();
      }
    });
    target.historyViews = Utils.findRequiredViewAsType(source, R.id.historyViews, "field 'historyViews'", Group.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", Group.class);
    target.tagContainerLayout = Utils.findRequiredViewAsType(source, R.id.tagContainerLayout, "field 'tagContainerLayout'", TagContainerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently working on
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.phv = null;
    target.icTrash = null;
    target.historyViews = null;
    target.noDataLayout = null;
    target.tagContainerLayout = null;

    // Removing the listener stops the anonymous click handler from holding a reference to the
    // fragment once it is unbound.
    icTrashView.setOnClickListener(null);
    icTrashView = null;
  }
}
