/*
 * Sets up process-wide state at start. It saves the instance for static access, creates the locale
 * helper and analytics, and opens the greenDAO database "manga-db" with one session. It then
 * starts the push, social, attribution and image-loading SDKs and applies the saved night mode.
 * The static getters return what onCreate stored, so they are null before it runs.
 */
package com.elbevio.MangaArabia;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.ConfigurationCompat;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.elbevio.MangaArabia.database.DaoMaster;
import com.elbevio.MangaArabia.database.DaoSession;
import com.elbevio.MangaArabia.managers.SharedPreferencesManager;
import com.elbevio.MangaArabia.notifications_one_signal.ExampleInAppMessageClickHandler;
import com.elbevio.MangaArabia.notifications_one_signal.MangaNotificationOpenedHandler;
import com.facebook.FacebookSdk;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jaredrummler.android.device.DeviceName;
import com.onesignal.OneSignal;
import com.squareup.picasso.Picasso;

public class App extends Application {

    public static FirebaseAnalytics mFirebaseAnalytics;
    public static LocaleManager localeManager;
    private static App instance;
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, since LocaleManager and any getContext call made later in setup read it.
        instance = this;
        localeManager = new LocaleManager();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Opened writable once here; every getDaoSession caller shares this single session.
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "manga-db").getWritableDb()).newSession();

        FacebookSdk.sdkInitialize(this);
        OneSignal.initWithContext(this);
        // OneSignal gets the context before the app id, which comes from a string resource.
        OneSignal.setAppId(getString(R.string.onesignal_app_id));
        OneSignal.setNotificationOpenedHandler(new MangaNotificationOpenedHandler());
        OneSignal.setInAppMessageClickHandler(new ExampleInAppMessageClickHandler());
        Adjust.onCreate(new AdjustConfig(this, getString(R.string.adjust_app_token), AdjustConfig.ENVIRONMENT_SANDBOX));
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(this).build());
        } catch (IllegalStateException ignored) {
            // Already set by an earlier Application instance in the same process (tests).
        }
        DeviceName.init(this);

        // Dark is the default, as the drawer switch shows.
        AppCompatDelegate.setDefaultNightMode(SharedPreferencesManager.getBoolean(this, "is_dark", true)
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }

    public static Context getContext() {
        return instance;
    }

    public static App getInstance() {
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * The language of the app's current configuration, e.g. "ar".
     */
    public static class LocaleManager {
        public String getLanguage() {
            // Reads through the static instance, so it needs onCreate to have run; get(0) takes
            // the first locale of the configuration's list.
            return ConfigurationCompat.getLocales(instance.getResources().getConfiguration()).get(0).getLanguage();
        }
    }
}
