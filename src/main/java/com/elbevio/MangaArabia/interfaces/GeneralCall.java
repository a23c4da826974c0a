package com.elbevio.MangaArabia.interfaces;

import com.elbevio.MangaArabia.beans.CallResult;
import com.elbevio.MangaArabia.beans.ContinueReadingResponse;
import com.elbevio.MangaArabia.beans.FavoritesResponse;
import com.elbevio.MangaArabia.beans.LoginResult;
import com.elbevio.MangaArabia.beans.SearchResponse;
import com.elbevio.MangaArabia.beans.UserDetails;
import com.elbevio.MangaArabia.beans.VideosResponse;
import com.elbevio.MangaArabia.beans.WebViewDataResponse;
import com.elbevio.MangaArabia.beans.homeResponse.HomePageContent;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Endpoint paths are relative to the Retrofit base URL. Each method returns an unexecuted Call,
 * which the caller must enqueue or execute.
 */
public interface GeneralCall {
    @POST(value = "applogin")
    Call<LoginResult> loginUser();

    /**
     * FormUrlEncoded is required by FieldMap; each map entry is sent as one form field.
     */
    @FormUrlEncoded
    @POST(value = "glogin")
    Call<LoginResult> gLoginUser(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("fblogin")
    Call<LoginResult> fbLoginUser(@FieldMap Map<String, String> params);

    @POST(value = "me")
    Call<UserDetails> loadProfileData();

    @POST(value = "forgetPassword")
    Call<LoginResult> forgotPass();

    @POST(value = "changePassword")
    Call<CallResult> updatePass();

    /**
     * Four registerUser overloads share this path. The multipart ones send the image as an unnamed
     * part next to named text parts, and the names given in Part are the field names sent.
     */
    @Multipart
    @POST(value = "appregister?")
    Call<LoginResult> registerUser(@Part MultipartBody.Part image, @Part("first_name")RequestBody first_name, @Part("last_name") RequestBody last_name, @Part("email") RequestBody email, @Part("password") RequestBody password, @Part("country") RequestBody country, @Part("gender") RequestBody gender, @Part("device_name") RequestBody device_name, @Part("registered_by") RequestBody registered_by);

    @Multipart
    @POST(value = "appregister?")
    Call<LoginResult> registerUser(@Part MultipartBody.Part image, @Part("name") RequestBody name);

    /**
     * Form-encoded variant of the same endpoint; it cannot carry an image.
     */
    @FormUrlEncoded
    @POST(value = "appregister?")
    Call<LoginResult> registerUser(@FieldMap Map<String, String> params);

    /**
     * No-argument variant: posts to the same path with no fields attached.
     */
    @POST(value = "appregister?")
    Call<LoginResult> registerUser();

    @POST("appEditProfile")
    Call<LoginResult> updateProfile();

    @GET(value = " ")
    Call<WebViewDataResponse> loadWebViewData();

    @GET(value = "home")
    Call<HomePageContent> loadHome();

    @GET(value = "series")
    Call<HomePageContent> loadSeries();

    @GET(value = "seriesNode")
    Call<HomePageContent> loadSeriesNode();

    @POST(value = "addToContinueReading")
    Call<CallResult> addToContinueReading();

    @POST(value = "removeFromContinueReading")
    Call<CallResult> removeFromContinueReading();

    @POST(value = "getContinueReading")
    Call<com.elbevio.MangaArabia.beans.ContinueReadingResponse> getContinueReading();

    @POST(value = "getContinueReadingByChapter")
    Call<com.elbevio.MangaArabia.beans.ContinueReadingResponse> getContinueReadingByChapter();

    @POST(value = "addToDoneReading")
    Call<CallResult> addToDoneReading();

    @POST(value = "removeFromDoneReading")
    Call<CallResult> removeFromDoneReading();

    @POST(value = "getDoneReading")
    Call<com.elbevio.MangaArabia.beans.FavoritesResponse> getDoneReading();

    @POST("addToFavorites")
    Call<CallResult> addFavorites();

    @POST(value = "removeFromFavorites")
    Call<CallResult> removeFromFavorites();

    @POST(value = "getFavorites")
    Call<com.elbevio.MangaArabia.beans.FavoritesResponse> getFavorites();

    @POST(value = "getInterests")
    Call<HomePageContent> getInterests();

    @GET(value = "videos")
    Call<VideosResponse> getVideos();

    @POST(value = "rate")
    Call<CallResult> addRate();

    @GET(value = "search")
    Call<SearchResponse> getSearch();
}
