/*
 * Prepares an automatic re-login from credentials saved in SharedPreferences. A static flag, true
 * by default and shared across callers, decides whether the login is attempted at all; when it is
 * false the callback's onSuccess runs at once. Otherwise the email, the current formatted time and
 * a SHA-256 token are collected into a request parameter map.
 */
package com.elbevio.MangaArabia.managers;

import android.content.Context;

import com.elbevio.MangaArabia.beans.ErrorResponseResult;
import com.elbevio.MangaArabia.utils.Methods;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class AutoLogInManager {

    /**
     * Static, so a setIfAutoLoginNeeded call from any screen affects every later doAutoLogin call.
     */
    private static boolean doAutoLogin = true;

    public static void setIfAutoLoginNeeded(boolean doLogin) {
        doAutoLogin = doLogin;
    }

    public static void doAutoLogin(Context context, final Callback callback) {
        if (!doAutoLogin) {
            callback.onSuccess();
            return;
        }

        // The email is read from the "USER_NAME" key and the password from the "USER_ID" key.
        String email = SharedPreferencesManager.getString(context, "USER_NAME");
        String password = SharedPreferencesManager.getString(context, "USER_ID");
        String date = Methods.getFormattedCurrentTimeZone();

        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("date", date);

        try {
            // The token hashes email, password, date and a fixed key in that order. If hashing
            // fails, no token entry is added to the params.
            params.put("token", AuthManager.sha2(email + password + date + "YOUR_SECRET_KEY"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    private static void bindData(Context context, ErrorResponseResult loginResult) {
    }

    public static void ClearALLDataOnLogout(Context context) {
    }


    /**
     * Callback through which the caller is told of success or failure and asked to show or hide a
     * progress dialog.
     */
    public interface Callback {
        void onSuccess();

        void onFail(String errorMsg);

        void showDialog();

        void hideDialog();
    }
}
