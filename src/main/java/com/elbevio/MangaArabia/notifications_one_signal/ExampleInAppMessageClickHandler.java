/*
 * Starts the main screen when a OneSignal in-app message click carries the custom action name;
 * clicks with any other name do nothing.
 */
package com.elbevio.MangaArabia.notifications_one_signal;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.onesignal.OSInAppMessageAction;
import com.onesignal.OneSignal;
import com.elbevio.MangaArabia.App;
import com.elbevio.MangaArabia.ui.activities.MainActivity;

public class ExampleInAppMessageClickHandler implements OneSignal.OSInAppMessageClickHandler {

    private static final String ACTION_ID_MY_CUSTOM_ID = "MY_CUSTOM_ID";

    /**
     * Opens the main screen when the in-app message click carries the custom action name.
     */
    @Override
    public void inAppMessageClicked(OSInAppMessageAction action) {
        // Calling equals on the constant means a null click name simply fails the match instead of
        // throwing.
        if (ACTION_ID_MY_CUSTOM_ID.equals(action.getClickName())) {
            Log.i("OneSignalExample", "Custom Action took place! Starting YourActivity!");
            Context context = App.getContext();
            Intent mainIntent = new Intent(context, MainActivity.class);
            // NEW_TASK is needed because the start comes from the application context rather than
            // an activity, and REORDER_TO_FRONT brings an already running main screen forward
            // instead of stacking a new one.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            App.getContext().startActivity(mainIntent);
        }
    }
}
