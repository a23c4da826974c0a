/*
 * Binds LandingSignInFragment's Facebook LoginButton and its three clickable layouts from the
 * inflated layout, looking up each one by ID with a type check. unbind first drops the target and
 * then nulls all four fields.
 */
package com.elbevio.MangaArabia.ui.fragments;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.elbevio.MangaArabia.R;

public class LandingSignInFragment_ViewBinding implements Unbinder {
  private LandingSignInFragment target;

  public LandingSignInFragment_ViewBinding(LandingSignInFragment target, View source) {
    this.target = target;

    target.facebookLoginButton = Utils.findRequiredViewAsType(source, R.id.facebookLoginButton, "field 'facebookLoginButton'", LoginButton.class);
    target.linearLayoutFbLogin = Utils.findRequiredViewAsType(source, R.id.linearLayout_fb_login, "field 'linearLayoutFbLogin'", ConstraintLayout.class);
    target.linearLayoutGoogleLogin = Utils.findRequiredViewAsType(source, R.id.linearLayout_google_login, "field 'linearLayoutGoogleLogin'", ConstraintLayout.class);
    target.linearLayoutEmailLogin = Utils.findRequiredViewAsType(source, R.id.linearLayout_email_login, "field 'linearLayoutEmailLogin'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    LandingSignInFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means any later unbind hits the check above and throws
    // IllegalStateException.
    this.target = null;

    target.facebookLoginButton = null;
    target.linearLayoutFbLogin = null;
    target.linearLayoutGoogleLogin = null;
    target.linearLayoutEmailLogin = null;
  }
}
