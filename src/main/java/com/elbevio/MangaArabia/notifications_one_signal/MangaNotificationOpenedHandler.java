/*
 * Handles the opening of a OneSignal notification by storing true in the shared
 * "isOpeningNotification" preference and then starting the main screen from the application
 * context. The start happens on every open, whatever the action type or extra data. When extra
 * data exists, its keys are read with null fallbacks.
 */
package com.elbevio.MangaArabia.notifications_one_signal;

import android.content.Intent;

import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;
import com.elbevio.MangaArabia.App;
import com.elbevio.MangaArabia.managers.SharedPreferencesManager;
import com.elbevio.MangaArabia.ui.activities.MainActivity;

import org.json.JSONObject;

public class MangaNotificationOpenedHandler implements OneSignal.OSNotificationOpenedHandler {


    @Override
    public void notificationOpened(OSNotificationOpenedResult result) {
        OSNotificationAction.ActionType actionType = result.getAction().getType();
        JSONObject data = result.getNotification().getAdditionalData();


        String launchURL = result.getNotification().getLaunchURL();

        // Only ever set to true here; nothing in this handler resets it.
        SharedPreferencesManager.saveBoolean(App.getContext(), "isOpeningNotification", true);

        Intent mainIntent = new Intent(App.getContext(), MainActivity.class);
        // The application context has no task of its own, so NEW_TASK is required;
        // REORDER_TO_FRONT reuses a running main screen.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        App.getContext().startActivity(mainIntent);


        // optString with a null fallback gives null for each absent key rather than an empty
        // string.
        if (data != null) {
            String orderId = data.optString("order", null);
            String category = data.optString("category", null);
            String product = data.optString("product", null);
            String brand = data.optString("brand", null);
            String lifestyle = data.optString("lifestyle", null);
            String specialFeature = data.optString("special-feature", null);
            String country = data.optString("country", null);
            String url = data.optString("url", null);


        }
    }
}
