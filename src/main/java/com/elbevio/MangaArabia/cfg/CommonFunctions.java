/*
 * Posts a multipart body to the add or remove favourites endpoint and passes the asynchronous
 * result to an HttpCallback.
 */
package com.elbevio.MangaArabia.cfg;

import com.elbevio.MangaArabia.beans.CallResult;
import com.elbevio.MangaArabia.conn.APIUtils;
import com.elbevio.MangaArabia.conn.HttpCallback;

import okhttp3.MultipartBody;

public class CommonFunctions {

    public static void addFavoritesRequest(MultipartBody body, HttpCallback<CallResult> callback) {
        // Giving the body forces a POST carrying the stored token; the callback runs on the main
        // thread.
        APIUtils.getService(Urls.HOME_URL_POST, body).addFavorites().enqueue(callback);
    }

    public static void removeFromFavoritesRequest(MultipartBody body, HttpCallback<CallResult> callback) {
        APIUtils.getService(Urls.HOME_URL_POST, body).removeFromFavorites().enqueue(callback);
    }
}
