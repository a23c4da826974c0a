/*
 * Drives the account settings screen against the test backend. After signing in, it saves a new
 * first name on the profile page and checks both the stored user and the server's record. It then
 * changes the password on the second tab and proves the change by logging in with the new one. A
 * second test shows that a refused save leaves the stored user unchanged.
 */
package com.elbevio.MangaArabia;

import android.content.Context;
import android.os.Looper;

import com.elbevio.MangaArabia.managers.AuthManager;
import com.elbevio.MangaArabia.ui.activities.AccountSettingsActivity;
import com.elbevio.MangaArabia.utils.Methods;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.elbevio.MangaArabia.SignInTest.click;
import static com.elbevio.MangaArabia.SignInTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account settings, edit profile (page 0) and change password (page 1). */
public class AccountSettingsTest extends AppTestBase {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void editProfileThenChangePassword() throws Exception {
        signIn();
        // Read before the screen opens, so the direct api call below asks the server as the same
        // session.
        String token = AuthManager.getAuthToken(app);
        AccountSettingsActivity activity = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
        type(activity, R.id.et_fname, "Samir");
        click(activity, R.id.btn_save);
        // The save completes on a network callback, so the stored user is polled rather than
        // checked at once.
        waitUntil(() -> "Samir".equals(AuthManager.getUser(app).getFirstName()));
        String me = api("me", token);
        assertTrue(me, me.contains("\"name\":\"Samir Haddad\""));

        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        type(activity, R.id.et_old_pass, PASSWORD);
        type(activity, R.id.et_new_pass, "newpass9");
        type(activity, R.id.et_new_pass_conf, "newpass9");
        click(activity, R.id.btn_sign_in);
        // The screen finishing is the sign that the password change was accepted.
        waitUntil(activity::isFinishing);
        // The app logs in with an MD5 hash of the password, so the new password is hashed the same
        // way here.
        String login = api("applogin", null, "email", EMAIL, "password", Methods.getMd5Hash("newpass9"));
        assertTrue(login, login.contains("\"email\":\"" + EMAIL + "\""));
    }

    @Test
    public void refusedEditShowsServerMessage() throws Exception {
        signIn();
        // the server no longer knows the stored session
        AuthManager.setAuthToken(app, "Bearer expired");
        AccountSettingsActivity activity = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
        click(activity, R.id.btn_save);
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Sign in first", ShadowToast.getTextOfLatestToast());
        // The first name keeps its seeded value after the refusal.
        assertEquals("Sami", AuthManager.getUser(app).getFirstName());
    }
}
