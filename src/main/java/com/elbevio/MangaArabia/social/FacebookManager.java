/*
 * Wires Facebook login to a LoginButton and reports the outcome to a SocialConnectedListener: a
 * successful login triggers a Graph API request for the user's profile, whose fields are passed
 * on, while errors click the button again until the fourth one, which is reported as a failure.
 * Everything that matters is static, so the listener, the error counter and the lazily created
 * CallbackManager are shared by every caller. initForLogin has to run before a login so a listener
 * is set. logout ends the Facebook session and drops the cached CallbackManager and instance.
 */
package com.elbevio.MangaArabia.social;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.elbevio.MangaArabia.ui.fragments.BaseFragment;
import com.elbevio.MangaArabia.utils.LogUtils;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookManager {

    /**
     * Tag sent with every connected result from this class.
     */
    public static final SocialTypes LOGIN_TYPE = SocialTypes.FACEBOOK;

    private static FacebookManager mInstance;
    private static CallbackManager callbackManager;

    private static final String EMAIL = "email";
    private static final String LOCATION = "user_location";
    /**
     * Only the latest listener from initForLogin is kept; fetchUserInfo reads it when the Graph
     * response arrives.
     */
    private static SocialConnectedListener listener;
    /**
     * Counts errors from both registered callbacks together; being static, it carries over between
     * calls until the fourth error resets it to zero.
     */
    private static int counter = 0;


    /**
     * Created on first use, and again after logout sets it back to null.
     */
    public static FacebookManager get() {
        if (mInstance == null) mInstance = new FacebookManager();
        return mInstance;
    }

    private FacebookManager() {
    }

    /**
     * Registers identical success, cancel and error handling on both the LoginManager and the
     * button using the callbackManager parameter, which shadows the static field, so the cached
     * one from getCallbackManager is used only if the caller passes it in.
     */
    public static void initForLogin(final LoginButton button, CallbackManager callbackManager, BaseFragment fragment,
                                    SocialConnectedListener listener) {
        FacebookManager.listener = listener;
        button.setReadPermissions(Arrays.asList("public_profile", "email"));
        button.setPermissions(Arrays.asList("public_profile", "email"));
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                fetchUserInfo();
            }

            @Override
            public void onCancel() {
                LogUtils.print("onCancel");
            }

            @Override
            public void onError(FacebookException error) {
                try {

                    // Example: errors one to three each call performClick to start a new login
                    // attempt; the fourth resets the counter to zero and sends the error message
                    // to the listener, and a fifth error starts the count again.
                    counter++;
                    int maxCount = 4;
                    if (counter == maxCount) {
                        counter = 0;
                        if (FacebookManager.listener != null) FacebookManager.listener.onSocialFail(error.getMessage());
                    } else {

                        button.performClick();
                    }
                } catch (Exception ignored) {
                    LogUtils.print("ignored: " + ignored);
                }

            }
        });
        // Lets the login result come back through the given fragment rather than its activity.
        button.setFragment(fragment);
        button.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                fetchUserInfo();
            }

            @Override
            public void onCancel() {
                LogUtils.print("onCancel");
            }

            @Override
            public void onError(FacebookException error) {
                try {

                    counter++;
                    int maxCount = 4;
                    if (counter == maxCount) {
                        counter = 0;
                        if (FacebookManager.listener != null) FacebookManager.listener.onSocialFail(error.getMessage());
                    } else {

                        button.performClick();
                    }
                } catch (Exception ignored) {
                    LogUtils.print("ignored: " + ignored);
                }
            }
        });
    }

    /**
     * Requires a loaded profile; Profile.getCurrentProfile returns null when none exists, and this
     * call would then throw.
     */
    public String getFacebookID() {
        return Profile.getCurrentProfile().getId();
    }

    /**
     * A token that exists but has expired counts as logged out.
     */
    public boolean isLoggedIn() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null && !accessToken.isExpired();
    }

    /**
     * Built once and reused until logout clears it.
     */
    public static CallbackManager getCallbackManager() {
        if (callbackManager == null)
            callbackManager = CallbackManager.Factory.create();
        return callbackManager;
    }

    public static void fetchUserInfo() {

        GraphRequest request = GraphRequest.newMeRequest(
                AccessToken.getCurrentAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(
                            JSONObject object,
                            GraphResponse response) {
                        // The listener is read when the response arrives, and nothing is reported
                        // if it is null or no result object came back.
                        if (listener == null) return;

                        if (object != null) {
                            String id = null;
                            try {
                                id = object.getString("id");
                            } catch (JSONException ignored) {
                            }
                            String email = null;
                            try {
                                email = object.getString("email");

                            } catch (JSONException ignored) {
                                email = id + "@facebook.com";
                            }
                            String first_name = null;
                            try {
                                first_name = object.getString("first_name");
                            } catch (JSONException ignored) {
                            }
                            String last_name = null;
                            try {
                                last_name = object.getString("last_name");
                            } catch (JSONException ignored) {
                            }
                            String birthday = null;
                            try {
                                birthday = object.getString("birthday");
                            } catch (JSONException ignored) {
                            }
                            String image_url = null;
                            try {
                                // Follows picture, then data, then url, the shape produced by the
                                // picture.type(large) field requested below.
                                image_url = object.getJSONObject("picture")
                                        .getJSONObject("data")
                                        .getString("url");
                            } catch (JSONException ignored) {
                            }
                            if (listener != null) {

                                // Gender and phone are always passed as null from this provider.
                                listener.onSocialConnected(id, first_name,
                                        last_name, birthday, email, null, null, image_url, FacebookManager.LOGIN_TYPE);
                            }

                        }
                    }
                });
        Bundle parameters = new Bundle();
        // These fields are the only ones the callback above reads.
        parameters.putString("fields", "id,first_name,last_name,email,picture.type(large),birthday");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * The listener and error counter keep their values after logout.
     */
    public static void logout() {
        LoginManager.getInstance().logOut();
        callbackManager = null;
        mInstance = null;
    }
}
