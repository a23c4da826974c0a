package com.elbevio.MangaArabia;

import android.Manifest;
import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elbevio.MangaArabia.ui.activities.FirstTimeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: the host's part only. It starts the backend replacement on 127.0.0.1,
 * points the app's base-URL and chapter-image settings at it, grants what a phone grants at install,
 * starts the launcher activity from the manifest and prints the texts that the screen in front shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        BackendServer server = BackendServer.start(Integer.getInteger("port", 0));
        System.setProperty("manga.api.url", server.getBaseUrl());
        System.setProperty("manga.images.url", server.getBaseUrl());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        Activity activity = Robolectric.buildActivity(FirstTimeActivity.class).setup().get();
        System.out.println("Backend replacement at " + server.getBaseUrl());
        System.out.println("Screen in front: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        server.stop();
    }

    private static void print(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
