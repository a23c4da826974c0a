/*
 * Connects editProfileFragment's two name fields, email text, profile image and save button to
 * views found by id in its layout, and releases them. ButterKnife.bind in the fragment's
 * onCreateView creates this binding and returns it as the Unbinder, and onDestroyView later calls
 * unbind on it. Each lookup throws if the id is absent or the view has another class. Unbinding
 * clears the five fields and forgets the fragment, so it works only once.
 */
package com.elbevio.MangaArabia.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.components.CustomButton;
import com.elbevio.MangaArabia.components.CustomEditText;

public class editProfileFragment_ViewBinding implements Unbinder {
  private editProfileFragment target;

  @UiThread
  public editProfileFragment_ViewBinding(editProfileFragment target, View source) {
    this.target = target;

    // The name fields must be CustomEditText in the layout, since the fragment calls its getText
    // and setError.
    target.editTextFirstName = Utils.findRequiredViewAsType(source, R.id.et_fname, "field 'editTextFirstName'", CustomEditText.class);
    target.editTextLastName = Utils.findRequiredViewAsType(source, R.id.et_lname, "field 'editTextLastName'", CustomEditText.class);
    target.txEmail = Utils.findRequiredViewAsType(source, R.id.tx_email, "field 'txEmail'", TextView.class);
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'imgProfile'", AppCompatImageView.class);
    // The save button is typed as CustomButton, so a view with this id of any other class fails
    // the check.
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", CustomButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    editProfileFragment target = this.target;
    // A repeated unbind throws here, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextFirstName = null;
    target.editTextLastName = null;
    target.txEmail = null;
    target.imgProfile = null;
    target.btnSave = null;
  }
}
