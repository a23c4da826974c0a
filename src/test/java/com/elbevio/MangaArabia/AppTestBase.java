/*
 * Base for the Robolectric tests. Before each test it starts a BackendServer on the previous run's
 * port, points the app's URL properties at it, grants the network permissions and clears
 * favourites; after each test it drains the main looper and stops the server. Tests use waitUntil
 * to pump the main looper while OkHttp answers, signIn to store a real session the way the app
 * does, and api to query the backend directly.
 */
package com.elbevio.MangaArabia;

import android.Manifest;
import android.os.Looper;

import com.elbevio.MangaArabia.beans.LoginResult;
import com.elbevio.MangaArabia.beans.UserDetails;
import com.elbevio.MangaArabia.managers.AuthManager;
import com.elbevio.MangaArabia.managers.FavoritesManager;
import com.elbevio.MangaArabia.utils.Methods;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh backend replacement on 127.0.0.1. The port stays the same for
 * the whole run, because cfg.Urls reads the base-URL and chapter-image settings once.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static final String EMAIL = "reader@example.com";
    protected static final String PASSWORD = "reader123";

    protected BackendServer server;

    @Before
    public void startBackend() {
        String url = System.getProperty("manga.api.url");
        server = BackendServer.start(url == null ? 0 : Integer.parseInt(url.replaceAll("\\D+$", "").replaceAll(".*:", "")));
        System.setProperty("manga.api.url", server.getBaseUrl());
        System.setProperty("manga.images.url", server.getBaseUrl());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        // Cleared so favourites saved by an earlier test do not carry over into this one.
        FavoritesManager.clearFavoritesProducts();
    }

    @After
    public void stopBackend() {
        // Runs posted main-thread work before the server goes away.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Runs the main looper until the condition holds (callbacks arrive from OkHttp's threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        // Ten-second deadline for the whole wait.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Fails the test once the deadline passes without the condition ever holding.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Signs the seeded user in on the backend and stores the session as the app does. */
    protected UserDetails signIn() throws IOException {
        Request request = new Request.Builder().url(server.getBaseUrl() + "api/applogin")
                .post(new FormBody.Builder().add("email", EMAIL)
                        .add("password", Methods.getMd5Hash(PASSWORD)).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            LoginResult result = new Gson().fromJson(response.body().string(), LoginResult.class);
            AuthManager.setAuthToken(RuntimeEnvironment.getApplication(),
                    result.getToken().getTokenType() + " " + result.getToken().getAccessToken());
            AuthManager.saveUser(RuntimeEnvironment.getApplication(), result.getUser());
            return result.getUser();
        }
    }

    /** Calls the backend directly, as the signed-in user when a token is given. */
    protected String api(String endpoint, String token, String... fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        // Fields come as name, value pairs; an odd count throws ArrayIndexOutOfBoundsException on
        // the last name.
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(server.getBaseUrl() + "api/" + endpoint).post(form.build());
        // With a null token no Authorization header is sent, as for the applogin call.
        if (token != null) {
            request.header("Authorization", token);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        }
    }
}
