/*
 * Connects ForgotPasswordActivity's annotated fields and its close-button handler to views in the
 * layout, then clears them again on unbind. The one-argument constructor searches the window's
 * decor view. Each required lookup fails if the id is absent or the view has the wrong type. The
 * close view is kept so that unbind can detach its listener.
 */
package com.elbevio.MangaArabia.ui.activities;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.components.CustomButton;
import com.elbevio.MangaArabia.components.CustomEditText;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ForgotPasswordActivity target;

  private View closeBtn;

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btnRegister'", AppCompatTextView.class);
    target.editTextEmail = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'editTextEmail'", CustomEditText.class);
    target.btnSignIn = Utils.findRequiredViewAsType(source, R.id.btn_sign_in, "field 'btnSignIn'", CustomButton.class);
    View view;
    view = Utils.findRequiredView(source, R.id.closeBtn, "method 'onViewClicked'");
    closeBtn = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRegister = null;
    target.editTextEmail = null;
    target.btnSignIn = null;

    // Removing the listener drops the reference to the activity that the anonymous listener holds.
    closeBtn.setOnClickListener(null);
    closeBtn = null;
  }
}
