/*
 * Drives the sign-in landing screen, the email sign-in screen and the forgot-password screen under
 * Robolectric, then checks what the app stored and what the backend replacement now holds. The
 * static helpers type into the inner input of a compound field, click and run the main looper's
 * pending work, and read the message of the dialog that is showing. Each test builds its own
 * activity and waits with waitUntil for network work to finish before asserting. The api helper,
 * EMAIL and PASSWORD come from AppTestBase.
 */
package com.elbevio.MangaArabia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elbevio.MangaArabia.beans.UserDetails;
import com.elbevio.MangaArabia.managers.AuthManager;
import com.elbevio.MangaArabia.ui.activities.ForgotPasswordActivity;
import com.elbevio.MangaArabia.ui.activities.LandingSignInActivity;
import com.elbevio.MangaArabia.ui.activities.RegisterActivity;
import com.elbevio.MangaArabia.ui.activities.SignInActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sign-in landing, the email sign-in screen and forgot password. */
public class SignInTest extends AppTestBase {

    /**
     * The application context, used to read the user and token that AuthManager saved and to
     * resolve string resources.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** Types into a CustomEditText (its inner input). */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id).findViewById(R.id.cet_input)).setText(text);
    }

    /**
     * Clicks a view, then runs the main looper's queued messages, so work the click handler posts
     * is done before the caller looks for started activities or dialogs.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message text of the alert dialog in front. */
    static String alertMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives null when there is no dialog or the latest one has been dismissed, so a waitUntil
        // condition stays false until a new dialog shows.
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    @Test
    public void googleProfileRegistersAccount() throws Exception {
        LandingSignInActivity activity = Robolectric.buildActivity(LandingSignInActivity.class).setup().get();
        click(activity, R.id.linearLayout_google_login);
        // The Google button must start an activity for result; the captured request is answered
        // below as if Google's screen had returned.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // the account Google's sign-in screen hands back (zaa: the factory of play-services-auth 20.5.0)
        GoogleSignInAccount account = GoogleSignInAccount.zaa("g-4711", null, "nadia@gmail.example", "Nadia Karam",
                "Nadia", "Karam", Uri.parse("http://photos.example/nadia.png"), Long.MAX_VALUE, "g-4711", Collections.emptySet());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        waitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        UserDetails stored = AuthManager.getUser(app);
        assertEquals("nadia@gmail.example", stored.getEmail());
        // Reads the backend's profile with the saved token, to check that the name, email and
        // photo URL of the Google account reached the server.
        String me = api("me", AuthManager.getAuthToken(app));
        assertTrue(me, me.contains("\"first_name\":\"Nadia\"") && me.contains("\"email\":\"nadia@gmail.example\"")
                && me.contains("http://photos.example/nadia.png"));
        // the backend keeps the provider's id: the same Google id signs in to the same account
        String again = api("appregister", null, "provider", "GOOGLE", "provider_id", "g-4711");
        // The comma after the id keeps, for example, id 1 from matching a response that holds id
        // 12.
        assertTrue(again, again.contains("\"id\":" + stored.getId() + ","));
    }

    @Test
    public void emailSignIn() {
        LandingSignInActivity landing = Robolectric.buildActivity(LandingSignInActivity.class).setup().get();
        click(landing, R.id.linearLayout_email_login);
        ShadowActivity.IntentForResult opened = shadowOf(landing).getNextStartedActivityForResult();
        // The request code the landing screen uses for the email screen; the same request is
        // answered at the end of this test.
        assertEquals(996, opened.requestCode);

        // Builds the sign-in screen from the intent the landing screen sent, so it gets the same
        // extras.
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class, opened.intent).setup().get();
        // The register and forgot-password links are checked first, because a successful sign-in
        // finishes this activity.
        click(activity, R.id.btn_register);
        assertEquals(RegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity, R.id.tx_forgot_pass);
        assertEquals(ForgotPasswordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        type(activity, R.id.et_mail, EMAIL);
        type(activity, R.id.et_pass, PASSWORD);
        click(activity, R.id.btn_sign_in);
        waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(EMAIL, AuthManager.getUser(app).getEmail());
        // The saved token joins the backend's token_type ("Bearer") and access_token.
        assertTrue(AuthManager.getAuthToken(app).startsWith("Bearer "));

        // Passes the email screen's OK result back to the landing screen, which then finishes with
        // OK itself.
        shadowOf(landing).receiveResult(opened.intent, Activity.RESULT_OK, null);
        assertTrue(landing.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(landing).getResultCode());
    }

    @Test
    public void forgotPassword() {
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        type(activity, R.id.et_mail, "nobody@example.com");
        click(activity, R.id.btn_sign_in);
        // An unknown email makes the backend answer with a message that names the email, and the
        // app shows that message as it is.
        waitUntil(() -> "No account uses the email nobody@example.com".equals(alertMessage()));
        // Dismissing makes alertMessage return null until the next dialog shows, so the next wait
        // reads only the new dialog.
        ShadowDialog.getLatestDialog().dismiss();
        type(activity, R.id.et_mail, EMAIL);
        click(activity, R.id.btn_sign_in);
        waitUntil(() -> app.getString(R.string.with_link).equals(alertMessage()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button of the success dialog closes the forgot-password screen.
        assertTrue(activity.isFinishing());
    }
}
