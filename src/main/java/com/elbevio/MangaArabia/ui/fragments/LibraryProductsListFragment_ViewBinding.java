/*
 * Connects LibraryProductsListFragment's six annotated view fields to views found by id in its
 * inflated layout, and unbind sets all six back to null. ButterKnife.bind in the fragment's
 * onCreateView creates this binding. The Utils lookups throw an IllegalStateException naming the
 * field when a required view is missing or has another type.
 */
package com.elbevio.MangaArabia.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.utils.placeHolderView.PHV;

/**
 * Holds the fragment only until unbind, which drops the reference.
 */
public class LibraryProductsListFragment_ViewBinding implements Unbinder {
  private LibraryProductsListFragment target;

  public LibraryProductsListFragment_ViewBinding(LibraryProductsListFragment target, View source) {
    this.target = target;

    target.phv = Utils.findRequiredViewAsType(source, R.id.list, "field 'phv'", PHV.class);
    target.noProductLayout = Utils.findRequiredView(source, R.id.no_product_layout, "field 'noProductLayout'");
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.txNoProductTitle = Utils.findRequiredViewAsType(source, R.id.tx_no_product_title, "field 'txNoProductTitle'", TextView.class);
    target.txNoProductDesc = Utils.findRequiredViewAsType(source, R.id.tx_no_product_desc, "field 'txNoProductDesc'", TextView.class);
    target.progressLay = Utils.findRequiredViewAsType(source, R.id.progressLay, "field 'progressLay'", Group.class);
  }

  @Override
  public void unbind() {
    LibraryProductsListFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phv = null;
    target.noProductLayout = null;
    target.swipeRefresh = null;
    target.txNoProductTitle = null;
    target.txNoProductDesc = null;
    target.progressLay = null;
  }
}
