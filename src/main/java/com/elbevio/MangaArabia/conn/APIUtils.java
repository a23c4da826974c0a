package com.elbevio.MangaArabia.conn;

import android.os.Handler;
import android.os.Looper;

import com.elbevio.MangaArabia.App;
import com.elbevio.MangaArabia.interfaces.GeneralCall;
import com.elbevio.MangaArabia.managers.AuthManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIUtils {

    public static GeneralCall getService(String baseUrl) {
        return getService(baseUrl, null);
    }

    /**
     * Every call of the returned service carries the stored token when signed in. A given body is
     * sent with the call as a POST, whatever method the call declares.
     */
    public static GeneralCall getService(String baseUrl, RequestBody body) {
        final String authToken = AuthManager.getAuthToken(App.getContext());
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder();
            if (authToken != null)
                request.header("Authorization", authToken);
            if (body != null)
                request.post(body);
            return chain.proceed(request.build());
        }).build();

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(GeneralCall.class);
    }
}
