/*
 * Wraps Google Sign-In: a client built once with email and one extra scope supplies the sign-in
 * intent, the activity result is turned into an account, and its id, names, email and photo URL go
 * to a SocialConnectedListener. All state is static, so the activity, client, listener and
 * instance are shared by every caller, and initForLogin must set the listener before results
 * arrive. fetchUserInfo reports an account already signed in without launching the flow. logout
 * signs out and clears the stored activity, client and instance.
 */
package com.elbevio.MangaArabia.social;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;

public class GoogleSignInManager {

    public static final SocialTypes LOGIN_TYPE = SocialTypes.GOOGLE;

    private static GoogleSignInManager mInstance;
    private static GoogleSignInClient mGoogleSignInClient;

    /**
     * Overwritten by each call to get or the client getter; isLoggedIn, signIn and fetchUserInfo
     * use the latest value.
     */
    private static Activity activity;

    private static SocialConnectedListener listener;

    /**
     * Only results with this request code are handled by handleGoogleSignInActivityResult.
     */
    public static final int GOOGLE_SIGN_IN_REQUEST_CODE = 1001;


    public interface GoogleSignInCallback {
        void onComplete(GoogleSignInAccount googleSignInAccount);

        void onFail(String msg);
    }


    /**
     * Stores the activity even when the instance already exists.
     */
    public static GoogleSignInManager get(Activity activity) {
        GoogleSignInManager.activity = activity;
        if (mInstance == null) mInstance = new GoogleSignInManager();
        return mInstance;
    }

    private GoogleSignInManager() {
    }

    public static void initForLogin(Activity activity, SocialConnectedListener listener) {
        GoogleSignInManager.listener = listener;
        getGoogleSignInClient(activity);
    }


    /**
     * The launched result is handled only if it is passed to handleGoogleSignInActivityResult with
     * GOOGLE_SIGN_IN_REQUEST_CODE.
     */
    public void signIn(ActivityResultLauncher<Intent> launcher) {
        launcher.launch(getGoogleSignInClient(activity).getSignInIntent());
    }

    public boolean isLoggedIn() {
        return GoogleSignIn.getLastSignedInAccount(activity) != null;
    }

    /**
     * The client is built on the first call; later calls reuse it even for a different activity,
     * though they still replace the stored activity.
     */
    private static GoogleSignInClient getGoogleSignInClient(Activity activity) {
        GoogleSignInManager.activity = activity;
        if (mGoogleSignInClient == null) {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestScopes(new Scope("https://www.googleapis.com/auth/plus.me")).build();

            mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);
        }
        return mGoogleSignInClient;
    }


    /**
     * Static and built once; birthday, gender and phone are passed as null, and a missing photo
     * URL becomes null.
     */
    private static GoogleSignInCallback callback = new GoogleSignInCallback() {
        @Override
        public void onComplete(GoogleSignInAccount googleSignInAccount) {
            if (listener == null) return;
            String socialID = googleSignInAccount.getId();
            String firstName = googleSignInAccount.getGivenName();
            String lastName = googleSignInAccount.getFamilyName();
            String email = googleSignInAccount.getEmail();
            String image_url = googleSignInAccount.getPhotoUrl() != null ? googleSignInAccount.getPhotoUrl().toString() : null;
            listener.onSocialConnected(socialID, firstName, lastName, null, email, null, null, image_url, LOGIN_TYPE);
        }

        @Override
        public void onFail(String msg) {
            if (listener != null) listener.onSocialFail(msg);
        }
    };


    /**
     * Depends on an activity stored by an earlier call; when no account is signed in it returns
     * without reporting anything to the listener.
     */
    public static void fetchUserInfo() {
        if (!GoogleSignInManager.get(activity).isLoggedIn())
            return;
        GoogleSignInAccount googleAccount = GoogleSignIn.getLastSignedInAccount(activity);
        if (googleAccount != null) {

            callback.onComplete(googleAccount);
        }
    }

    public static void logout() {
        // Does nothing when no activity was stored; the listener survives logout.
        if (activity == null) return;
        getGoogleSignInClient(activity).signOut();
        activity = null;
        mGoogleSignInClient = null;
        mInstance = null;
    }

    /**
     * Results with any other request code are ignored, so all activity results can be routed here.
     */
    public void handleGoogleSignInActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case GOOGLE_SIGN_IN_REQUEST_CODE:
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                handleSignInResult(task);
                break;
        }

    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult rethrows a failed sign-in as ApiException, whose message is then passed to
            // onFail.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            if (callback != null) {
                if (account != null) callback.onComplete(account);
                else callback.onFail("No Account registered");
            }

        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            callback.onFail(e.getMessage());

        }

    }

}
