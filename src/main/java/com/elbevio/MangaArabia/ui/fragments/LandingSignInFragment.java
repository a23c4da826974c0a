/*
 * Signs a user up from a landing screen through Facebook, Google or email. A Facebook or Google
 * tap records which provider was chosen, then either reuses that provider's existing session or
 * starts its login; this fragment is passed as the listener to both managers, which call
 * onSocialConnected or onSocialFail. A profile that has an email is kept in fields and sent as a
 * multipart registration request. A returned user and token are saved through AuthManager, and the
 * host activity is then updated or closed. Facebook results come in through onActivityResult and
 * the callback manager, and Google results through the launcher registered in setupSocialLogin.
 */
package com.elbevio.MangaArabia.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.google.gson.Gson;
import com.jaredrummler.android.device.DeviceName;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.beans.ErrorResponseResult;
import com.elbevio.MangaArabia.beans.LoginResult;
import com.elbevio.MangaArabia.cfg.Urls;
import com.elbevio.MangaArabia.conn.APIUtils;
import com.elbevio.MangaArabia.conn.HttpCallback;
import com.elbevio.MangaArabia.listeners.OnClickAlertListener;
import com.elbevio.MangaArabia.managers.AuthManager;
import com.elbevio.MangaArabia.managers.FirebaseAnalyticsManager;
import com.elbevio.MangaArabia.managers.SharedPreferencesManager;
import com.elbevio.MangaArabia.social.FacebookManager;
import com.elbevio.MangaArabia.social.GoogleSignInManager;
import com.elbevio.MangaArabia.social.SocialConnectedListener;
import com.elbevio.MangaArabia.social.SocialTypes;
import com.elbevio.MangaArabia.ui.activities.MainActivity;
import com.elbevio.MangaArabia.utils.Dialogs;
import com.elbevio.MangaArabia.utils.IntentHelper;
import com.elbevio.MangaArabia.utils.LogUtils;
import com.elbevio.MangaArabia.utils.Methods;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class LandingSignInFragment extends BaseFragment implements View.OnClickListener, SocialConnectedListener {

    /**
     * Profile data from the last onSocialConnected call. These stay null until a provider
     * connects, and doRegisterRequest sends each only when it is non-null.
     */
    private String firstName;
    private String lastName;
    private String email;
    private String providerID;
    private String provider;
    private String profileURL;
    private View FragmentView;
    private Context mContext;

    Unbinder unbinder;

    /**
     * Registered in setupSocialLogin during onViewCreated; a Google tap passes it to signIn.
     */
    private ActivityResultLauncher<Intent> googleSignInResultLauncher;
    /**
     * A Facebook or Google tap sets one of these flags and clears the other; the email option
     * leaves both as they are. They only decide which sign-up analytics event fires.
     */
    private boolean isFacebookLogin = false;
    private boolean isGoogleLogin = false;
    @BindView(R.id.facebookLoginButton)
    LoginButton facebookLoginButton;
    @BindView(R.id.linearLayout_fb_login)
    ConstraintLayout linearLayoutFbLogin;
    @BindView(R.id.linearLayout_google_login)
    ConstraintLayout linearLayoutGoogleLogin;
    @BindView(R.id.linearLayout_email_login)
    ConstraintLayout linearLayoutEmailLogin;


    public LandingSignInFragment() {

    }

    /**
     * Created with the fragment. onActivityResult forwards every result to it so the Facebook SDK
     * can finish a login started with logInWithReadPermissions(this, ...).
     */
    CallbackManager callbackManager = CallbackManager.Factory.create();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentView = inflater.inflate(R.layout.fragment_landing_sign_in, container, false);
        unbinder = ButterKnife.bind(this, FragmentView);

        mContext = FragmentView.getContext();
        return FragmentView;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Social setup runs before the click listeners are attached, so the Google launcher exists
        // before any tap can reach signIn.
        setupSocialLogin();
        setupViews();
    }

    private void setupViews() {
        linearLayoutFbLogin.setOnClickListener(this);
        linearLayoutGoogleLogin.setOnClickListener(this);
        linearLayoutEmailLogin.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        sendAnalytics("android/تسجيل-دخول");
        super.onResume();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearLayout_fb_login:
                isFacebookLogin = true;
                isGoogleLogin = false;
                // An existing Facebook session skips the login dialog and fetches the profile
                // directly.
                if (FacebookManager.get().isLoggedIn()) {
                    FacebookManager.fetchUserInfo();
                } else {
                    // Email permission is requested because onSocialConnected rejects a profile
                    // that has no email.
                    LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
                }

                break;
            case R.id.linearLayout_google_login:
                isFacebookLogin = false;
                isGoogleLogin = true;
                if (GoogleSignInManager.get(requireActivity()).isLoggedIn()) {
                    GoogleSignInManager.fetchUserInfo();
                } else {
                    GoogleSignInManager.get(requireActivity()).signIn(googleSignInResultLauncher);
                }

                break;
            case R.id.linearLayout_email_login:
                // Hands off to the email sign-in screen; the provider flags are not changed.
                IntentHelper.openSignIn(requireActivity());

                break;
        }

    }


    @Override
    public void onDestroy() {
        hideLoader();
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    private void setupSocialLogin() {
        FacebookSdk.sdkInitialize(getActivity());
        FacebookManager.initForLogin(facebookLoginButton, callbackManager, this, this);
        GoogleSignInManager.initForLogin(requireActivity(), this);

        googleSignInResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Only RESULT_OK results are passed on. Cancelled results are ignored; an
                    // exception while handling is reported as a failed social login.
                    if (result.getResultCode() == Activity.RESULT_OK) {

                        // The result Intent can be null; it is passed on unchanged, and any
                        // exception from handling it becomes an onSocialFail.
                        Intent intent = result.getData();
                        try {

                            // The launcher has no request code of its own, so Google's is passed in.
                            GoogleSignInManager.get(requireActivity()).handleGoogleSignInActivityResult(GoogleSignInManager.GOOGLE_SIGN_IN_REQUEST_CODE, result.getResultCode(), intent);

                        } catch (Exception e) {
                            // Uses mContext for the string, since it is kept from onCreateView.
                            onSocialFail(mContext.getString(R.string.error_empty_response));
                        }

                    }
                }
        );


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Without this forwarding, a Facebook login started from this fragment would not deliver
        // its result.
        callbackManager.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onSocialConnected(String providerID, String firstName, String lastName, String profileImageURI, String email, String userName, String profileThumbnailImageURI, String profileURL, SocialTypes socialType) {
        // A missing or empty email triggers AuthManager.logout and a toast, and nothing is sent to
        // the server.
        if (email == null || email.isEmpty()) {
            AuthManager.logout(mContext);
            Methods.showFailToast(requireActivity(), getString(R.string.we_need_ur_email_to_login));

        } else {
            this.firstName = firstName;
            this.lastName = lastName;
            this.email = email;
            this.providerID = providerID;
            // The provider is sent as the SocialTypes constant name.
            this.provider = socialType.name();
            this.profileURL = profileURL;

            // Must run before doRegisterRequest reads getDeviceName.
            DeviceName.init(mContext);
            doRegisterRequest();

        }

    }

    /**
     * Set only when DownloadImage gets a bitmap; while it is non-null, every later registration
     * request includes it.
     */
    MultipartBody.Part imageToUpload;
    /** Held here because Picasso keeps only a weak reference to its target. */
    private Target target;

    /**
     * Loads the image at url through Picasso. On success it encodes the bitmap as PNG (which
     * ignores the quality value 100) and registers with it attached; on failure it registers
     * without it. Each load result therefore sends exactly one registration request.
     */
    public void DownloadImage(String url) {
        target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);

                RequestBody body = RequestBody.create(bos.toByteArray(), MediaType.parse("image/png"));
                imageToUpload = MultipartBody.Part.createFormData("image", "image.png", body);
                LogUtils.print("imageToUpload: " + imageToUpload);
                doRegisterRequest();

            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                doRegisterRequest();

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
        Methods.loadImage(url).into(target);

    }

    /**
     * Builds the form from whatever profile fields are non-null, always adds
     * registered_by=android, and adds the image part last when one was downloaded.
     */
    private void doRegisterRequest() {
        MultipartBody.Builder mbuilder = new MultipartBody.Builder();
        mbuilder.setType(MultipartBody.FORM);

        if (firstName != null) {
            mbuilder.addFormDataPart("first_name", firstName);
        }
        if (lastName != null) {
            mbuilder.addFormDataPart("last_name", lastName);
        }
        if (email != null) {
            mbuilder.addFormDataPart("email", email);
        }

        if (providerID != null) {
            mbuilder.addFormDataPart("provider_id", providerID);
        }

        if (provider != null) {
            mbuilder.addFormDataPart("provider", provider);
        }

        if (profileURL != null) {
            mbuilder.addFormDataPart("profile_url", profileURL);
        }

        if (DeviceName.getDeviceName() != null) {
            mbuilder.addFormDataPart("device_name", DeviceName.getDeviceName());
        }


        mbuilder.addFormDataPart("registered_by", "android");
        if (imageToUpload != null) {
            mbuilder.addPart(imageToUpload);
        }

        MultipartBody requestBody = mbuilder.build();

        Call<LoginResult> call = APIUtils.getService(Urls.HOME_URL_POST, requestBody).registerUser();

        showLoader();
        call.enqueue(new HttpCallback<LoginResult>() {
            @Override
            public void onRequestSuccess(Call<LoginResult> call, LoginResult res) {
                // Success needs both a user and a token. Otherwise the server's message, or the
                // generic empty-response text, goes to onRequestFail.
                if (res != null && res.getUser() != null && res.getToken() != null) {
                    if (!isUIAlive()) {
                        return;
                    }
                    if (isFacebookLogin) {
                        FirebaseAnalyticsManager.eventSignUp(FirebaseAnalyticsManager.AccountMethods.Facebook.toString());
                    } else if (isGoogleLogin) {
                        FirebaseAnalyticsManager.eventSignUp(FirebaseAnalyticsManager.AccountMethods.Google.toString());
                    }


                    hideLoader();
                    // Joins the token type and the token with a space; for example, type Bearer
                    // and token abc give "Bearer abc".
                    String authToken = res.getToken().getTokenType() + " " + res.getToken().getAccessToken();
                    AuthManager.setAuthToken(mContext, authToken);
                    AuthManager.saveUser(mContext, res.getUser());
                    SharedPreferencesManager.saveBoolean(mContext, "need_refresh", true);

                    // Inside MainActivity the sign-in state is updated in place; in any other host
                    // the screen closes with a back press.
                    if (requireActivity() instanceof MainActivity) {
                        ((MainActivity) requireActivity()).updateSignIn();
                    } else {
                        requireActivity().onBackPressed();
                    }

                } else {
                    if (res != null && res.getMessage() != null && res.getMessage().getMessage() != null) {
                        onRequestFail(call, res.getMessage().getMessage());
                    } else {
                        onRequestFail(call, mContext.getString(R.string.error_empty_response));
                    }
                }
            }

            @Override
            public void onRequestError(Call<LoginResult> call, String error) {
                // Every error path logs out before showing anything, so the provider session is
                // dropped.
                AuthManager.logout(mContext);
                hideLoader();
                try {
                    // The alert appears only for a non-empty message. A body that does not parse
                    // reports the generic error, which runs onRequestFail and hides the loader a
                    // second time.
                    ErrorResponseResult res = new Gson().fromJson(error, ErrorResponseResult.class);
                    // The alert appears only for a non-empty message; a body that doesn't parse
                    // reports the generic error.
                    if (res != null && res.getMessage() != null && !res.getMessage().isEmpty()) {
                        Dialogs.showAlert(mContext, getString(R.string.error), res.getMessage(), getString(R.string.sign_up), null, new OnClickAlertListener() {
                            @Override
                            public void onClickCancel() {

                            }

                            @Override
                            public void onClickOk() {

                            }
                        });

                    }
                    LogUtils.print("error: " + res);
                } catch (Exception e) {
                    onRequestFail(call, mContext.getString(R.string.error_empty_response));
                }


            }

            @Override
            public void onRequestFail(Call<LoginResult> call, String error) {
                AuthManager.logout(mContext);
                hideLoader();
                // The qualified call sends the message to the fragment's onError.
                LandingSignInFragment.this.onError(error);


            }
        });
    }


    @Override
    public void onSocialFail(String msg) {
        // The toast sits in a try because requireActivity throws IllegalStateException once the
        // fragment is detached; the failure is then silent.
        AuthManager.logout(mContext);
        try {
            Methods.showFailToast(requireActivity(), msg);

        } catch (Exception e) {
        }

    }

    @Override
    public String getTitle() {
        // Returns an empty title for this screen.
        return "";
    }


}
