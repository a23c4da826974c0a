/*
 * Starts each screen of the app from an activity with an explicit Intent, passing extras as a
 * Bundle or as named strings. Screens whose result matters are started with startActivityForResult
 * and a fixed request code, which the caller's onActivityResult has to match. Sign-in and register
 * share one code, so a caller cannot tell them apart by the code alone. The other screens are
 * started with plain startActivity.
 */
package com.elbevio.MangaArabia.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elbevio.MangaArabia.ui.activities.AccountSettingsActivity;
import com.elbevio.MangaArabia.ui.activities.ImagesViewerActivity;
import com.elbevio.MangaArabia.ui.activities.LandingSignInActivity;
import com.elbevio.MangaArabia.ui.activities.NotificationsActivity;
import com.elbevio.MangaArabia.ui.activities.ProductDetailsActivity;
import com.elbevio.MangaArabia.ui.activities.RegisterActivity;
import com.elbevio.MangaArabia.ui.activities.SignInActivity;
import com.elbevio.MangaArabia.ui.activities.VideoPlayerActivity;
import com.elbevio.MangaArabia.ui.activities.WebViewActivity;

/**
 * Starts the app's screens. Request codes: 996 sign-in/register, 995 sign-in landing,
 * 974 account settings, 1002 chapter reader.
 */
public class IntentHelper {

    public static void openProductDetails(Activity activity, Bundle bundle) {
        // The bundle goes to putExtras without a check here; only openNotificationsPage tests it
        // for null.
        activity.startActivity(new Intent(activity, ProductDetailsActivity.class).putExtras(bundle));
    }

    public static void openImagesViewer(Activity activity, Bundle bundle) {
        // The chapter reader is started for a result, so the caller gets code 1002 back when it
        // closes.
        activity.startActivityForResult(new Intent(activity, ImagesViewerActivity.class).putExtras(bundle), 1002);
    }

    public static void openLandingSignIn(Activity activity) {
        activity.startActivityForResult(new Intent(activity, LandingSignInActivity.class), 995);
    }

    public static void openNotificationsPage(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, NotificationsActivity.class);
        // A null bundle is allowed here and simply starts the screen without extras.
        if (bundle != null)
            intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void openWebView(Activity activity, String title, String url) {
        // The extras are keyed "title" and "url", and the web view screen has to read them under
        // those names.
        activity.startActivity(new Intent(activity, WebViewActivity.class)
                .putExtra("title", title)
                .putExtra("url", url));
    }

    public static void openAccountSettings(Activity activity) {
        activity.startActivityForResult(new Intent(activity, AccountSettingsActivity.class), 974);
    }

    public static void openSignIn(Activity activity) {
        // This uses the same code as openRegister, so a 996 result may come from either screen.
        activity.startActivityForResult(new Intent(activity, SignInActivity.class), 996);
    }

    public static void openRegister(Activity activity) {
        activity.startActivityForResult(new Intent(activity, RegisterActivity.class), 996);
    }

    public static void openVideoPlayer(Activity activity, Bundle bundle) {
        activity.startActivity(new Intent(activity, VideoPlayerActivity.class).putExtras(bundle));
    }
}
