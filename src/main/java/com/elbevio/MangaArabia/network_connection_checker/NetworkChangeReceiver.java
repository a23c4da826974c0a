package com.elbevio.MangaArabia.network_connection_checker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elbevio.MangaArabia.managers.SharedPreferencesManager;
import com.elbevio.MangaArabia.ui.activities.BaseActivity;
import com.elbevio.MangaArabia.ui.activities.NetworkErrorActivity;
import com.elbevio.MangaArabia.utils.LogUtils;

/**
 * Mirrors connectivity loss and return in the shared "no_connection" preference, reading and
 * writing it through the given activity, and opens the network error screen on loss.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    private BaseActivity activity;

    public NetworkChangeReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Without an activity there is no context for the preference, so the broadcast is ignored.
        if (activity == null) return;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        // A missing active network, or one that is unavailable or not connected, counts as
        // offline.
        if (netInfo == null || !netInfo.isAvailable() || !netInfo.isConnected()) {
            // The flag is set once, and only while the activity's UI is alive; the network error
            // screen opens then, for result 6001.
            if (!SharedPreferencesManager.getBoolean(activity, "no_connection") && activity.isUIAlive()) {
                SharedPreferencesManager.saveBoolean(activity, "no_connection", true);
                activity.startActivityForResult(new Intent(activity, NetworkErrorActivity.class), 6001);
            }
        } else {
            Boolean noConnection = SharedPreferencesManager.getBoolean(activity, "no_connection");
            // Only the change from offline back to online acts: it finishes the activity started
            // for result with code 6001 and clears the flag. Further online broadcasts do nothing.
            if (noConnection) {

                try {
                    LogUtils.print("Exception " + activity.getCallingActivity());
                    activity.finishActivity(6001);
                } catch (Exception ex) {
                    LogUtils.print("Exception " +  ex);
                }
                SharedPreferencesManager.saveBoolean(activity, "no_connection", false);
            }
        }
    }
}
