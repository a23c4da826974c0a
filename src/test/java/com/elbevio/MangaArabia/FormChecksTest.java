/*
 * Exercises the client-side checks of the sign-in, forgot-password, register and change-password
 * forms. Each test fills some fields, presses the submit button and reads the error line that each
 * CustomEditText shows. The absence of any dialog then confirms that nothing was sent. All errors
 * of one submit appear together, and fixing one field clears only that field's error.
 */
package com.elbevio.MangaArabia;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elbevio.MangaArabia.ui.activities.AccountSettingsActivity;
import com.elbevio.MangaArabia.ui.activities.ForgotPasswordActivity;
import com.elbevio.MangaArabia.ui.activities.RegisterActivity;
import com.elbevio.MangaArabia.ui.activities.SignInActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.elbevio.MangaArabia.SignInTest.click;
import static com.elbevio.MangaArabia.SignInTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The form checks: an empty field or a bad email marks the field and sends nothing (a request
 * would show the loader dialog before it goes out).
 */
public class FormChecksTest extends AppTestBase {

    private final Context app = RuntimeEnvironment.getApplication();

    /** The error line a CustomEditText shows, null when hidden. */
    private static String error(Activity activity, int field) {
        // Each form field is a CustomEditText whose error line has the id cet_error inside it.
        TextView error = activity.findViewById(field).findViewById(R.id.cet_error);
        return error.getVisibility() == View.VISIBLE ? error.getText().toString() : null;
    }

    @Test
    public void signInAndForgotPasswordChecks() {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // The partial email typed here is rejected, and the empty password is flagged on the same
        // press.
        type(signIn, R.id.et_mail, "reader@example");
        click(signIn, R.id.btn_sign_in);
        assertEquals(app.getString(R.string.email_not_valid), error(signIn, R.id.et_mail));
        assertEquals(app.getString(R.string.password_empty), error(signIn, R.id.et_pass));
        // A valid email clears its error on the next press, while the still empty password keeps
        // its own error.
        type(signIn, R.id.et_mail, EMAIL);
        click(signIn, R.id.btn_sign_in);
        assertNull(error(signIn, R.id.et_mail));
        assertEquals(app.getString(R.string.password_empty), error(signIn, R.id.et_pass));

        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        // An address with no at sign is rejected on this form too.
        type(forgot, R.id.et_mail, "reader.example.com");
        click(forgot, R.id.btn_sign_in);
        assertEquals(app.getString(R.string.email_not_valid), error(forgot, R.id.et_mail));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void registerAndChangePasswordChecks() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Only a partial email is filled in, so every other required field fails as well.
        type(register, R.id.et_mail, "layla@");
        click(register, R.id.btn_sign_in);
        String required = app.getString(R.string.error_field_is_required);
        assertEquals(required, error(register, R.id.et_fname));
        assertEquals(required, error(register, R.id.et_lname));
        assertEquals(app.getString(R.string.email_not_valid), error(register, R.id.et_mail));
        assertEquals(app.getString(R.string.password_empty), error(register, R.id.et_pass));
        assertEquals(required, error(register, R.id.et_country));
        assertEquals(required, error(register, R.id.et_gender));
        // The missing profile image is reported by a toast rather than on a field.
        assertEquals(app.getString(R.string.choose_profile_image), ShadowToast.getTextOfLatestToast());

        // The settings screen needs a signed-in user, so the session is stored first.
        signIn();
        AccountSettingsActivity settings = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
        ((TabLayout) settings.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Lets the tab switch settle so the password page's fields exist before typing into them.
        shadowOf(Looper.getMainLooper()).idle();
        type(settings, R.id.et_old_pass, PASSWORD);
        type(settings, R.id.et_new_pass, "newpass9");
        // The confirmation differs from the new password by one digit.
        type(settings, R.id.et_new_pass_conf, "newpass8");
        click(settings, R.id.btn_sign_in);
        assertEquals(app.getString(R.string.password_not_match), error(settings, R.id.et_new_pass_conf));
        // Clearing the old password and the confirmation leaves the new one set, so that field
        // shows no error while the other two report required and must-confirm.
        type(settings, R.id.et_old_pass, "");
        type(settings, R.id.et_new_pass_conf, "");
        click(settings, R.id.btn_sign_in);
        assertEquals(required, error(settings, R.id.et_old_pass));
        assertNull(error(settings, R.id.et_new_pass));
        assertEquals(app.getString(R.string.pass_must_confirmed), error(settings, R.id.et_new_pass_conf));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
