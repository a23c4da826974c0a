/*
 * Connects RegisterActivity to its layout by looking up ten required views under a root view,
 * assigning them to the activity's fields and attaching a click listener that calls onViewClicked
 * to the close button. unbind reverses this once: it clears every field and the close button's
 * listener, then refuses further calls.
 */
package com.elbevio.MangaArabia.ui.activities;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.components.CustomButton;
import com.elbevio.MangaArabia.components.CustomEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    private View closeBtnClickView;

    /**
     * Uses the activity window's decor view as the root for all lookups.
     */
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view is not of the given class, so after
        // binding the activity can rely on these fields being non-null.
        target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", AppCompatTextView.class);
        target.editTextFirstName = Utils.findRequiredViewAsType(source, R.id.et_fname, "field 'editTextFirstName'", CustomEditText.class);
        target.editTextLastName = Utils.findRequiredViewAsType(source, R.id.et_lname, "field 'editTextLastName'", CustomEditText.class);
        target.editTextEmail = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'editTextEmail'", CustomEditText.class);
        target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'editTextPassword'", CustomEditText.class);
        target.editTextCountry = Utils.findRequiredViewAsType(source, R.id.et_country, "field 'editTextCountry'", CustomEditText.class);
        target.editTextGender = Utils.findRequiredViewAsType(source, R.id.et_gender, "field 'editTextGender'", CustomEditText.class);
        target.btnSignIn = Utils.findRequiredViewAsType(source, R.id.btn_sign_in, "field 'btnSignIn'", CustomButton.class);
        target.cardImgHolder = Utils.findRequiredViewAsType(source, R.id.cardImgHolder, "field 'cardImgHolder'", CardView.class);
        target.imgProfile = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'imgProfile'", AppCompatImageView.class);
        View view;
        // closeBtn has no field of its own; it is kept in closeBtnClickView only so that unbind
        // can detach its listener.
        view = Utils.findRequiredView(source, R.id.closeBtn, "method 'onViewClicked'");
        closeBtnClickView = view;
        // Debounced, so rapid taps on close reach onViewClicked, and therefore onBackPressed, as a
        // single click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // Guards against a second unbind, since the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnLogin = null;
        target.editTextFirstName = null;
        target.editTextLastName = null;
        target.editTextEmail = null;
        target.editTextPassword = null;
        target.editTextCountry = null;
        target.editTextGender = null;
        target.btnSignIn = null;
        target.cardImgHolder = null;
        target.imgProfile = null;

        // Removing the listener stops the close button from holding the anonymous class, which
        // captures the activity.
        closeBtnClickView.setOnClickListener(null);
        closeBtnClickView = null;
    }
}
