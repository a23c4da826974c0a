/*
 * Connects an AddRatingDialogFragment's rating bar and its cancel and save texts to views found by
 * id in its inflated layout, and clears them again. The constructor looks up each view by id and
 * checks its type, and throws if one is missing. unbind drops the fragment and nulls its fields,
 * and it may run only once for each binding.
 */
package com.elbevio.MangaArabia.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.MangaArabia.R;

import per.wsj.library.AndRatingBar;

public class AddRatingDialogFragment_ViewBinding implements Unbinder {
    private AddRatingDialogFragment target;

    @UiThread
    public AddRatingDialogFragment_ViewBinding(AddRatingDialogFragment target, View source) {
        this.target = target;

        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", AndRatingBar.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddRatingDialogFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ratingBar = null;
        target.btnCancel = null;
        target.btnSave = null;
    }
}
