/*
 * Runs real calls through APIUtils services and a recording HttpCallback. A profile request
 * without a session takes the error route with the raw body, and the same request after signIn
 * succeeds because the stored token is sent. A search returns parsed results, and a call to an
 * unreachable port takes the fail route.
 */
package com.elbevio.MangaArabia;

import com.elbevio.MangaArabia.beans.SearchResponse;
import com.elbevio.MangaArabia.beans.UserDetails;
import com.elbevio.MangaArabia.cfg.Urls;
import com.elbevio.MangaArabia.conn.APIUtils;
import com.elbevio.MangaArabia.conn.HttpCallback;

import org.junit.Test;

import okhttp3.MultipartBody;
import retrofit2.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** HttpCallback's three routes and the request interceptor of APIUtils, against the backend. */
public class HttpCallbackTest extends AppTestBase {

    /** Remembers which route a call took and what it got. */
    private static class Route<T> extends HttpCallback<T> {
        /**
         * Set by whichever callback ran; waitUntil polls it, and the other two fields hold what
         * that route received.
         */
        String route;
        T result;
        String text;

        @Override
        public void onRequestSuccess(Call<T> call, T result) {
            route = "success";
            this.result = result;
        }

        @Override
        public void onRequestError(Call<T> call, String errorBody) {
            route = "error";
            text = errorBody;
        }

        @Override
        public void onRequestFail(Call<T> call, String message) {
            route = "fail";
            text = message;
        }
    }

    private static <T> Route<T> run(Call<T> call) {
        Route<T> route = new Route<>();
        // enqueue returns at once; waitUntil then pumps the main looper until one of the three
        // callbacks has recorded its route.
        call.enqueue(route);
        waitUntil(() -> route.route != null);
        return route;
    }

    @Test
    public void routesAndInterceptor() throws Exception {
        Route<UserDetails> refused = run(APIUtils.getService(Urls.HOME_URL_POST).loadProfileData());
        assertEquals("error", refused.route);
        assertEquals("{\"message\":\"Sign in first\"}", refused.text);

        // After signIn the same service call succeeds, so the stored token reaches the server.
        signIn();
        Route<UserDetails> me = run(APIUtils.getService(Urls.HOME_URL_POST).loadProfileData());
        assertEquals("success", me.route);
        assertEquals(EMAIL, me.result.getEmail());

        // search is declared GET; the given body still reaches the server, as a POST
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("keywords", "falcon").build();
        Route<SearchResponse> search = run(APIUtils.getService(Urls.HOME_URL, body).getSearch());
        assertEquals("success", search.route);
        assertEquals("Desert Falcon", search.result.getCms().getSearch().get(0).getTitle());

        // Nothing listens on port 1, so the connection fails and the fail route gets a non-null
        // message.
        Route<UserDetails> unreachable = run(APIUtils.getService("http://127.0.0.1:1/api/").loadProfileData());
        assertEquals("fail", unreachable.route);
        assertNotNull(unreachable.text);
    }
}
