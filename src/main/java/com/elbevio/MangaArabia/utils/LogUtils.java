/*
 * Writes debug-level log lines, either under the fixed "MangaArabia" tag or under a tag that the
 * caller gives.
 */
package com.elbevio.MangaArabia.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "MangaArabia";

    public static void print(String message) {
        Log.d(TAG, message);
    }

    public static void print(String tag, String message) {
        Log.d(tag, message);
    }
}
