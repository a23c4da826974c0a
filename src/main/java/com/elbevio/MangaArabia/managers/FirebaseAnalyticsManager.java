/*
 * Static helpers that turn app actions into Firebase Analytics events: each one builds a Bundle of
 * parameters and logs it under a fixed event name. Some log through the shared
 * App.mFirebaseAnalytics field, so that field must be set before they run. Others fetch
 * FirebaseAnalytics.getInstance with the App context on every call. The class keeps no state of
 * its own, so the methods can be called in any order.
 */
package com.elbevio.MangaArabia.managers;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.elbevio.MangaArabia.App;
import com.elbevio.MangaArabia.beans.homeResponse.ProductItemR;
import com.elbevio.MangaArabia.utils.LogUtils;

public class FirebaseAnalyticsManager {


    public static void createEvent(String eventName, Bundle bundle) {
        // A null bundle is replaced with an empty one, so the event is still logged, just without
        // parameters.
        if (bundle == null)
            bundle = new Bundle();
        App.mFirebaseAnalytics.logEvent(eventName, bundle);
    }

    public static void sendAnalytics(Context mContext, String... params) {
        try {
            String actionScreenName = "";
            StringBuilder stringBuilder = new StringBuilder();
            // Trace: the parts "Home" and "Top Series" build "Home/Top Series/", then spaces
            // become underscores, the trailing slash is cut and the text is lowercased, giving
            // "home/top_series".
            for (String param : params) {
                stringBuilder.append(param).append("/");
            }
            actionScreenName = stringBuilder.toString();
            stringBuilder = new StringBuilder(actionScreenName.replaceAll(" ", "_"));
            // With no params the string is empty and does not end with "/", so an empty screen
            // name is logged without the underscore or lowercase step.
            if (actionScreenName.endsWith("/"))
                actionScreenName = stringBuilder.substring(0, stringBuilder.length() - 1).toLowerCase();

            Bundle bundle = new Bundle();
            bundle.putString("screen_name", actionScreenName);
            App.mFirebaseAnalytics.logEvent("screen_view", bundle);
        } catch (Exception e) {
            LogUtils.print("Exception:" + e);
        }
    }

    /**
     * The add-to-cart and remove-from-cart events both take their parameters from
     * addProductParameter.
     */
    public static void eventAddToCart(ProductItemR product) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(App.getContext());
        firebaseAnalytics.logEvent("add_to_cart", addProductParameter(product));
    }

    public static void eventRemoveFromCart(ProductItemR product) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(App.getContext());
        firebaseAnalytics.logEvent("remove_from_cart", addProductParameter(product));
    }

    /**
     * The value is stored as a double, while the currency and transaction id are stored as
     * strings.
     */
    public static void eventCheckoutBegin(String transactionId, double value, String currencyType) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(App.getContext());

        Bundle bundle = new Bundle();
        bundle.putString("currency", currencyType);
        bundle.putDouble("value", value);
        bundle.putString("transaction_id", transactionId);
        firebaseAnalytics.logEvent("begin_checkout", bundle);
    }

    public static void eventSignUp(String signUp) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(App.getContext());
        Bundle bundle = new Bundle();
        bundle.putString("sign_up", signUp);
        firebaseAnalytics.logEvent("sign_up", bundle);
    }

    /**
     * Logs a login with the given user name.
     */
    public static void eventLogin(String userName) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(App.getContext());
        Bundle bundle = new Bundle();
        bundle.putString("userName", userName);
        firebaseAnalytics.logEvent("login", bundle);
    }

    /**
     * Logs app_open with an empty bundle through the shared instance.
     */
    public static void eventAppOpened() {
        Bundle bundle = new Bundle();
        App.mFirebaseAnalytics.logEvent("app_open", bundle);
    }

    public static void eventSearch(String search_term) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(App.getContext());
        Bundle bundle = new Bundle();
        bundle.putString("search_term", search_term);
        firebaseAnalytics.logEvent("search", bundle);
    }

    /**
     * Unlike eventSearch, which logs only the term, this event also marks the list as "Search
     * Results".
     */
    public static void eventSearchResult(String searchTerm) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(App.getContext());
        Bundle bundle = new Bundle();
        bundle.putString("search_term", searchTerm);
        bundle.putString("view_item_list", "Search Results");
        firebaseAnalytics.logEvent("view_search_results", bundle);
    }

    public static void eventShare(String itemId, String itemType) {
        Bundle bundle = new Bundle();
        bundle.putString("content_type", itemType);
        bundle.putString("item_id", itemId);
        App.mFirebaseAnalytics.logEvent("share", bundle);
    }

    public static void eventViewProductListing(String itemCategory) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(App.getContext());
        Bundle bundle = new Bundle();
        bundle.putString("item_category", itemCategory);
        firebaseAnalytics.logEvent("view_item_list", bundle);
    }

    public static void eventItemAddedToWishlist(int productId, String productTitle) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(App.getContext());
        Bundle params = new Bundle();
        // An id of 0 or less is left out, and so is a null title, so the event may carry neither
        // parameter.
        if (productId > 0)
            params.putString(FirebaseAnalytics.Param.ITEM_ID, Integer.toString(productId));
        if (productTitle != null)
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, productTitle);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_WISHLIST, params);
    }

    /**
     * Follows the same rules as the wishlist event: a positive id and a non-null title are added
     * only when present, and the event is Firebase's standard VIEW_ITEM.
     */
    public static void eventProductDetailView(int productId, String productTitle) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(App.getContext());
        Bundle bundle = new Bundle();
        if (productId > 0)
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, Integer.toString(productId));
        if (productTitle != null)
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, productTitle);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
    }

    public static Bundle addProductParameter(ProductItemR product) {
        Bundle params = new Bundle();
        return params;
    }

    public enum AccountMethods {
        Facebook,
        Twitter,
        Email,
        Google
    }

}
