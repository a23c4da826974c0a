/*
 * Covers MainActivity against the test backend: the drawer's signed-in header and sign-out, its
 * dark-mode and notification switches, the share and web page links, the network error screen that
 * opens when connectivity drops, and product deep links. Helpers read the next activity a screen
 * started, tap a view and drain the main looper, and fake the connectivity state with a broadcast.
 */
package com.elbevio.MangaArabia;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import com.elbevio.MangaArabia.database.ContinueReading;
import com.elbevio.MangaArabia.database.ContinueReadingManager;
import com.elbevio.MangaArabia.managers.AuthManager;
import com.elbevio.MangaArabia.managers.SharedPreferencesManager;
import com.elbevio.MangaArabia.ui.activities.MainActivity;
import com.elbevio.MangaArabia.ui.activities.NetworkErrorActivity;
import com.elbevio.MangaArabia.ui.activities.NotificationsActivity;
import com.elbevio.MangaArabia.ui.activities.ProductDetailsActivity;
import com.elbevio.MangaArabia.ui.activities.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.lang.ref.WeakReference;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The next screen this activity started. */
    private static Intent started(Activity activity, Class<?> screen) {
        // Asserts the screen as well as returning the intent, so a wrong start fails here, and a
        // missing one fails with a null pointer.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click runs anything the click handler posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void drawerShowsUserAndSignsOut() throws Exception {
        signIn();
        // A continue-reading entry is stored first so the sign-out can be seen removing it.
        ContinueReadingManager.get().addContinueReading(new ContinueReading(1102, 11, 3, "2024-05-01"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView header = main.findViewById(R.id.tx_sign_in);
        // The header shows the signed-in user's full name.
        assertEquals("Sami Haddad", header.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tx_sign_out).getVisibility());

        // Both taps go through the drawer's views, ending at the sign-out entry.
        tap(main, R.id.ivProfileIcon);
        tap(main, R.id.tx_sign_out);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.ask_for_logout), ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // Confirming runs the sign-out; idling lets its posted work finish.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Sign-out clears the session, the stored user and the continue-reading entry, and resets
        // the header.
        assertFalse(AuthManager.isSignedIn(app));
        assertNull(AuthManager.getUser(app));
        assertNull(ContinueReadingManager.get().getContinueReading(11, 1102));
        assertEquals(main.getString(R.string.sign_in), header.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.tx_sign_out).getVisibility());
    }

    @Test
    public void drawerSwitchesAndPages() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Screens of earlier tests in this JVM were never destroyed: AppCompat would recreate them too.
        Set<WeakReference<AppCompatDelegate>> live = ReflectionHelpers.getStaticField(AppCompatDelegate.class, "sActivityDelegates");
        // Keeps only this screen's delegate, so the night-mode switch recreates just this
        // activity.
        live.removeIf(delegate -> delegate.get() != controller.get().getDelegate());
        tap(controller.get(), R.id.toggle_mode_button);
        // With a default of true, only a stored false passes this check.
        assertFalse(SharedPreferencesManager.getBoolean(app, "is_dark", true));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        MainActivity main = controller.get();
        // The live configuration must also have left night mode, not just the stored setting.
        assertEquals(Configuration.UI_MODE_NIGHT_NO, main.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        assertFalse(((Checkable) main.findViewById(R.id.toggle_mode_button)).isChecked());

        tap(main, R.id.toggle_push_button);
        // The push switch stores a disabled flag rather than an enabled one.
        assertTrue(SharedPreferencesManager.getBoolean(app, "KEY_NOTIFICATIONS_DISABLED"));

        tap(main, R.id.tx_invite_friend);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // Invite opens a chooser wrapping an ACTION_SEND intent whose text ends with the app's
        // package id.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.elbevio.MangaArabia"));

        tap(main, R.id.tx_privacy);
        // Both drawer pages load from the backend's base URL: privacy here, then about below.
        assertEquals(server.getBaseUrl() + "privacy", started(main, WebViewActivity.class).getStringExtra("url"));
        tap(main, R.id.tx_about_app);
        // The started intent is run as a real WebViewActivity to check its title and its loaded
        // page.
        ActivityController<WebViewActivity> page = Robolectric.buildActivity(WebViewActivity.class, started(main, WebViewActivity.class)).setup();
        WebViewActivity about = page.get();
        assertEquals(main.getString(R.string.about_the_app), ((TextView) about.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(server.getBaseUrl() + "about", shadowOf((WebView) about.findViewById(R.id.webView)).getLastLoadedUrl());

        tap(main, R.id.iv_notifications);
        started(main, NotificationsActivity.class);
        // Leaves no screen for the next test's App start to recreate in its night mode.
        page.destroy();
        controller.destroy();
    }

    private void network(boolean connected) {
        // Sets a connected Wi-Fi network or none, then broadcasts the change and idles so the
        // receivers run.
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next network error screen started for a result, or null. */
    private static ShadowActivity.IntentForResult errorScreen(Activity activity) {
        // Other screens started for a result are skipped, so only the network error screen is
        // returned.
        ShadowActivity.IntentForResult next;
        do {
            next = shadowOf(activity).getNextStartedActivityForResult();
        } while (next != null && (next.intent.getComponent() == null
                || !next.intent.getComponent().getClassName().equals(NetworkErrorActivity.class.getName())));
        return next;
    }

    @Test
    public void offlineOpensNetworkErrorScreenUntilTheNetworkIsBack() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        network(false);
        ShadowActivity.IntentForResult error = errorScreen(main);
        // 6001 is the request code MainActivity uses for the network error screen.
        assertEquals(6001, error.requestCode);
        NetworkErrorActivity screen = Robolectric.buildActivity(NetworkErrorActivity.class, error.intent).setup().get();
        // Retrying while still offline leaves the screen open.
        tap(screen, R.id.btn_submit);
        assertFalse(screen.isFinishing());
        network(false);
        // With the error screen already up, another offline broadcast starts no second one.
        assertNull(errorScreen(main));

        network(true);
        // Back online, the stored no_connection flag is cleared and a retry closes the screen.
        assertFalse(SharedPreferencesManager.getBoolean(app, "no_connection"));
        tap(screen, R.id.btn_submit);
        assertTrue(screen.isFinishing());
        network(false);
        // Once the screen is closed, losing the network again opens a new error screen.
        assertEquals(6001, errorScreen(main).requestCode);
    }

    @Test
    public void productLinkOpensSeriesDetails() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // A link delivered to the running screen opens the details of the id in the path, here 13.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/product/13")));
        Intent details = started(controller.get(), ProductDetailsActivity.class);
        assertEquals(13, details.getIntExtra("product_id", 0));

        // The same kind of link also works at launch, giving 12 from "/product/12".
        MainActivity cold = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/product/12"))).setup().get();
        assertEquals(12, started(cold, ProductDetailsActivity.class).getIntExtra("product_id", 0));
    }
}
