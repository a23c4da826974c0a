/*
 * Reads and writes app settings in the private preferences file manga_prefs, looked up again from
 * the Context on every call. Writes use apply(), which updates the in-memory values at once and
 * saves to disk in the background, so a read right after a save sees the new value.
 */
package com.elbevio.MangaArabia.managers;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * All app settings live in one preferences file.
 */
public class SharedPreferencesManager {
    private static final String PREFS_NAME = "manga_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        // A missing key reads as false; the String getter below returns null instead.
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void clearKeyPref(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    public static Set<String> getStringSet(Context context, String key, Set<String> defValue) {
        // Returns the stored set itself when one is present, and callers must not modify it; copy
        // it before changing and saving.
        return prefs(context).getStringSet(key, defValue);
    }

    public static void saveStringSet(Context context, String key, Set<String> value) {
        prefs(context).edit().putStringSet(key, value).apply();
    }
}
