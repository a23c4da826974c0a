/*
 * Retrofit service that declares the app's server calls. Each method maps to a path that is
 * resolved against the Retrofit base URL, and each returns a Call whose body is parsed into the
 * given bean type. Most methods take no arguments and send an empty request. The login,
 * social-login and register variants are the only ones that send data: form fields from a map, or
 * multipart parts. Callers get a Call and must execute or enqueue it themselves; nothing is sent
 * until they do.
 */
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

public interface GeneralCall {
    @POST("applogin")
    Call<LoginResult> loginUser();

    @FormUrlEncoded
    @POST("glogin")
    Call<LoginResult> gLoginUser(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("fblogin")
    Call<LoginResult> fbLoginUser(@FieldMap Map<String, String> params);

    @POST("me")
    Call<UserDetails> loadProfileData();

    @POST("forgetPassword")
    Call<LoginResult> forgotPass();

    @POST("changePassword")
    Call<CallResult> updatePass();

    @Multipart
    @POST("appregister?")
    Call<LoginResult> registerUser(@Part MultipartBody.Part image, @Part("first_name")RequestBody first_name, @Part("last_name") RequestBody last_name, @Part("email") RequestBody email, @Part("password") RequestBody password, @Part("country") RequestBody country, @Part("gender") RequestBody gender, @Part("device_name") RequestBody device_name, @Part("registered_by") RequestBody registered_by);

    /**
     * This overload sends only the image and a single "name" part to the same endpoint as the full
     * form.
     */
    @Multipart
    @POST("appregister?")
    Call<LoginResult> registerUser(@Part MultipartBody.Part image, @Part("name") RequestBody name);

    /**
     * Form-encoded variant: the fields come from the map rather than from multipart parts, so no
     * image can be attached here.
     */
    @FormUrlEncoded
    @POST("appregister?")
    Call<LoginResult> registerUser(@FieldMap Map<String, String> params);

    /**
     * No-argument variant that posts an empty body to the register path.
     */
    @POST("appregister?")
    Call<LoginResult> registerUser();

    @POST("appEditProfile")
    Call<LoginResult> updateProfile();

    @GET(" ")
    Call<WebViewDataResponse> loadWebViewData();

    /**
     * The home, series, seriesNode and getInterests calls all parse into the same HomePageContent
     * type.
     */
    @GET("home")
    Call<HomePageContent> loadHome();

    @GET("series")
    Call<HomePageContent> loadSeries();

    @GET("seriesNode")
    Call<HomePageContent> loadSeriesNode();

    @POST("addToContinueReading")
    Call<CallResult> addToContinueReading();

    @POST("removeFromContinueReading")
    Call<CallResult> removeFromContinueReading();

    @POST("getContinueReading")
    Call<ContinueReadingResponse> getContinueReading();

    @POST("getContinueReadingByChapter")
    Call<ContinueReadingResponse> getContinueReadingByChapter();

    @POST("addToDoneReading")
    Call<CallResult> addToDoneReading();

    @POST("removeFromDoneReading")
    Call<CallResult> removeFromDoneReading();

    /**
     * Done-reading results are parsed as FavoritesResponse, the same type that getFavorites
     * returns.
     */
    @POST("getDoneReading")
    Call<FavoritesResponse> getDoneReading();

    @POST("addToFavorites")
    Call<CallResult> addFavorites();

    @POST("removeFromFavorites")
    Call<CallResult> removeFromFavorites();

    @POST("getFavorites")
    Call<FavoritesResponse> getFavorites();

    @POST("getInterests")
    Call<HomePageContent> getInterests();

    @GET("videos")
    Call<VideosResponse> getVideos();

    @POST("rate")
    Call<CallResult> addRate();

    @GET("search")
    Call<SearchResponse> getSearch();
}
