/*
 * Sets SignInActivity's five view fields and its close-button handler from views found under a
 * given root. Each lookup throws an exception naming the field or method when its id is missing or
 * has the wrong type. The one-argument constructor uses the window's decor view as that root.
 * unbind nulls the same fields and removes the listener, and it may be called only once.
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

public class SignInActivity_ViewBinding implements Unbinder {
    private SignInActivity target;

    /**
     * Kept so unbind can remove the listener it set.
     */
    private View closeBtn;

    public SignInActivity_ViewBinding(SignInActivity target) {
        // Uses the decor view, so the content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public SignInActivity_ViewBinding(final SignInActivity target, View source) {
        this.target = target;

        target.editTextEmail = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'editTextEmail'", CustomEditText.class);
        target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'editTextPassword'", CustomEditText.class);
        target.btnSignIn = Utils.findRequiredViewAsType(source, R.id.btn_sign_in, "field 'btnSignIn'", CustomButton.class);
        target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btnRegister'", AppCompatTextView.class);
        target.txForgotPass = Utils.findRequiredViewAsType(source, R.id.tx_forgot_pass, "field 'txForgotPass'", AppCompatTextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.closeBtn, "method 'onViewClicked'");
        closeBtn = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so a double tap runs onViewClicked,
        // and with it onBackPressed, once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SignInActivity target = this.target;
        // A null target marks the binding as already released, so a second unbind throws instead
        // of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editTextEmail = null;
        target.editTextPassword = null;
        target.btnSignIn = null;
        target.btnRegister = null;
        target.txForgotPass = null;

        closeBtn.setOnClickListener(null);
        closeBtn = null;
    }
}
