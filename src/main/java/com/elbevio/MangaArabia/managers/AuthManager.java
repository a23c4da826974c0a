/*
 * Keeps the signed-in state in SharedPreferences under two keys: the auth token and the user
 * details stored as JSON. A user counts as signed in only when a token is stored. Logout clears
 * both keys and also clears the in-memory favorites, the social sessions and the continue-reading
 * store. sha2 turns a string into lowercase hex SHA-256 and is used elsewhere to build request
 * tokens.
 */
package com.elbevio.MangaArabia.managers;

import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;
import com.elbevio.MangaArabia.beans.UserDetails;
import com.elbevio.MangaArabia.database.ContinueReadingManager;
import com.elbevio.MangaArabia.social.FacebookManager;
import com.elbevio.MangaArabia.social.GoogleSignInManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AuthManager {

    public static final String AUTH_TOKEN = "Authorization";
    public static final String AUTH_USER = "AuthUser";

    public static void setAuthToken(Context context, String authToken) {
        // A null or empty token is ignored, so any token saved earlier stays in place.
        if (authToken != null && !authToken.isEmpty()) {
            SharedPreferencesManager.saveString(context, AUTH_TOKEN, authToken);
        }
    }

    public static String getAuthToken(Context context) {
        return SharedPreferencesManager.getString(context, AUTH_TOKEN, null);
    }

    public static boolean isSignedIn(Context context) {
        // Only the token is checked, so a stored user without a token does not count as signed in.
        return getAuthToken(context) != null;
    }

    public static void logout(Context context) {
        // Favorites are cleared from memory first so that the next account does not see this
        // user's favorite ids.
        FavoritesManager.clearFavoritesProducts();

        SharedPreferencesManager.clearKeyPref(context, AUTH_TOKEN);
        SharedPreferencesManager.clearKeyPref(context, AUTH_USER);

        AuthManager.logoutFromSocial();

        ContinueReadingManager.get().removeAllContinueReadings();
    }

    public static void logoutFromSocial() {
        FacebookManager.logout();
        GoogleSignInManager.logout();
    }

    public static void saveUser(Context context, UserDetails userDetails) {
        // The whole UserDetails object is written as one JSON string, and getUser reads it back
        // with Gson into the same class.
        Gson gson = new Gson();
        String json = gson.toJson(userDetails);

        if (json != null && !json.isEmpty()) {
            SharedPreferencesManager.saveString(context, AUTH_USER, json);
        }
    }

    public static UserDetails getUser(Context context) {
        Gson gson = new Gson();
        String userString = SharedPreferencesManager.getString(context, AUTH_USER);

        // Returns null when no user was saved or the stored string is empty.
        if (userString != null && !userString.isEmpty()) {
            return gson.fromJson(userString, UserDetails.class);
        }
        return null;
    }

    public static String sha2(String toHash) throws NoSuchAlgorithmException {
        final MessageDigest md = MessageDigest.getInstance("SHA-256");
        // Below KitKat the digest is skipped and bytes stays empty, so the method returns an empty
        // string.
        byte[] bytes = new byte[0];
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            bytes = md.digest(toHash.getBytes(StandardCharsets.UTF_8));
        }
        final StringBuffer hexString = new StringBuffer();
        for (byte aByte : bytes) {
            // Masking with 0xff makes negative bytes come out as two hex digits. For example, byte
            // 0x0a gives "a" and is padded to "0a", so the 32-byte digest always gives 64
            // characters.
            String hex = Integer.toHexString(0xff & aByte);
            if (hex.length() == 1) {
                hexString.append('0');
            }
            hexString.append(hex);
        }
        return hexString.toString();
    }
}
