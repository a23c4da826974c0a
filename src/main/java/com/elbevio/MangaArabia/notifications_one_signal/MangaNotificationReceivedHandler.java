/*
 * Intercepts each remote OneSignal notification before it is shown, attaches an extender that
 * tints it with the app's primary color, logs the notification's additional data and completes the
 * event with the modified copy.
 */
package com.elbevio.MangaArabia.notifications_one_signal;

import android.content.Context;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.onesignal.OSMutableNotification;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;
import com.elbevio.MangaArabia.R;

import org.json.JSONObject;

public class MangaNotificationReceivedHandler implements OneSignal.OSRemoteNotificationReceivedHandler {

    @Override
    public void remoteNotificationReceived(Context context, OSNotificationReceivedEvent notificationReceivedEvent) {

        OSNotification notification = notificationReceivedEvent.getNotification();
        // The received notification stays unchanged; the extender goes on a mutable copy, and that
        // copy is what gets completed.
        OSMutableNotification mutableNotification = notification.mutableCopy();
        mutableNotification.setExtender(new NotificationCompat.Extender() {
            @Override
            public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
                // Sets the notification accent color to the app's primary color.
                return builder.setColor(context.getResources().getColor(R.color.colorPrimary));
            }
        });


        JSONObject data = notification.getAdditionalData();
        // When the notification has no additional data this logs the word null.
        Log.i("OneSignalExample", "Received Notification Data: " + data);

        // Completing with the mutable copy hands OneSignal the version that carries the color
        // extender.
        notificationReceivedEvent.complete(mutableNotification);
    }
}
