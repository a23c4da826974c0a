package com.elbevio.MangaArabia.conn;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Splits a Retrofit result: 2xx to onRequestSuccess, other answers to onRequestError with the
 * error body as text, failures (no answer, unreadable body) to onRequestFail.
 */
public abstract class HttpCallback<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onRequestSuccess(call, response.body());
            return;
        }
        String errorBody = null;
        try {
            if (response.errorBody() != null)
                errorBody = response.errorBody().string();
        } catch (IOException e) {
            errorBody = e.getMessage();
        }
        onRequestError(call, errorBody);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onRequestFail(call, t.getMessage());
    }

    public abstract void onRequestSuccess(Call<T> call, T result);

    public abstract void onRequestError(Call<T> call, String errorBody);

    public abstract void onRequestFail(Call<T> call, String message);
}
