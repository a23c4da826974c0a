package com.elbevio.MangaArabia.ui.activities;

import android.app.Activity;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.components.alert_dialog.MangaAlertDialog;
import com.elbevio.MangaArabia.managers.FirebaseAnalyticsManager;
import com.elbevio.MangaArabia.network_connection_checker.NetworkChangeReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every screen: loader, messages, permissions, analytics, and the network watch. The
 * receiver stays registered for the screen's whole life, so the screen that opened the network
 * error page (request 6001) is still listening to close it when the network is back.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected MangaAlertDialog pDialog;
    private NetworkChangeReceiver networkReceiver;

    protected abstract void setupViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(networkReceiver);
        super.onDestroy();
    }

    /**
     * Phones are held in portrait; tablets may rotate.
     */
    public void CheckOrientation() {
        if (!getResources().getBoolean(R.bool.isTablet))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Requests those of the permissions not granted yet.
     */
    public void checkPermission(List<String> permissions, Activity activity) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions)
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED)
                missing.add(permission);
        if (!missing.isEmpty())
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 100);
    }

    public void showLoader() {
        if (pDialog == null)
            pDialog = new MangaAlertDialog(this);
        pDialog.show();
    }

    public void hideLoader() {
        if (pDialog != null)
            pDialog.dismiss();
    }

    public void onError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void onSuccess(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public boolean isUIAlive() {
        return !isFinishing() && !isDestroyed();
    }

    public void sendAnalytics(String... params) {
        FirebaseAnalyticsManager.sendAnalytics(this, params);
    }
}
