/*
 * Binds ChangePasswordFragment's four view fields to views found by id under a root view, and
 * clears them again. The constructor looks up each view with findRequiredViewAsType, which throws
 * if an id is missing or of the wrong type. unbind nulls the same fields and can run once only,
 * because a second call throws IllegalStateException.
 */
package com.elbevio.MangaArabia.ui.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.components.CustomButton;
import com.elbevio.MangaArabia.components.CustomEditText;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  private ChangePasswordFragment target;

  @UiThread
  public ChangePasswordFragment_ViewBinding(ChangePasswordFragment target, View source) {
    this.target = target;

    target.editTextOldPass = Utils.findRequiredViewAsType(source, R.id.et_old_pass, "field 'editTextOldPass'", CustomEditText.class);
    target.editTextNewPass = Utils.findRequiredViewAsType(source, R.id.et_new_pass, "field 'editTextNewPass'", CustomEditText.class);
    target.editTextNewPassConf = Utils.findRequiredViewAsType(source, R.id.et_new_pass_conf, "field 'editTextNewPassConf'", CustomEditText.class);
    target.btnSignIn = Utils.findRequiredViewAsType(source, R.id.btn_sign_in, "field 'btnSignIn'", CustomButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextOldPass = null;
    target.editTextNewPass = null;
    target.editTextNewPassConf = null;
    target.btnSignIn = null;
  }
}
