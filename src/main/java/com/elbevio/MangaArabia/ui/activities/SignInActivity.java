/*
 * Checks the email and password fields, posts them as a multipart form to the login endpoint and
 * shows the loader while waiting. A reply carrying both a user and a token is stored through
 * AuthManager, sets need_refresh, and finishes the screen with RESULT_OK. Every other reply ends
 * with the loader hidden, and a message toast where one can be found. The forgot-password screen
 * is started for request 996, and a RESULT_OK from it is passed on to this screen's caller.
 */
package com.elbevio.MangaArabia.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.beans.ErrorResponseResult;
import com.elbevio.MangaArabia.beans.LoginResult;
import com.elbevio.MangaArabia.cfg.Urls;
import com.elbevio.MangaArabia.components.CustomButton;
import com.elbevio.MangaArabia.components.CustomEditText;
import com.elbevio.MangaArabia.conn.APIUtils;
import com.elbevio.MangaArabia.conn.HttpCallback;
import com.elbevio.MangaArabia.managers.AuthManager;
import com.elbevio.MangaArabia.managers.SharedPreferencesManager;
import com.elbevio.MangaArabia.utils.IntentHelper;
import com.elbevio.MangaArabia.utils.Methods;

import java.util.Objects;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * Email sign-in (applogin), started for result 996. A sign-in stores the token and user and
 * returns RESULT_OK.
 */
public class SignInActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_mail)
    CustomEditText editTextEmail;
    @BindView(R.id.et_pass)
    CustomEditText editTextPassword;
    @BindView(R.id.btn_sign_in)
    CustomButton btnSignIn;
    @BindView(R.id.btn_register)
    AppCompatTextView btnRegister;
    @BindView(R.id.tx_forgot_pass)
    AppCompatTextView txForgotPass;
    /**
     * The activity itself, used as the Context inside the request callback.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CheckOrientation();
        setContentView(R.layout.activity_sign_in);
        ButterKnife.bind(this);
        // Set before setupViews, so it is ready before any request can start.
        mContext = this;
        setupViews();
    }

    @Override
    protected void setupViews() {
        btnRegister.setOnClickListener(this);
        btnRegister.setText(Methods.getRegisterSpannableString(this));
        btnSignIn.setOnClickListener(this);
        txForgotPass.setOnClickListener(this);
    }

    @OnClick(R.id.closeBtn)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The slide-out animation replaces the default transition when this screen closes.
        super.onBackPressed();
        overridePendingTransition(R.anim.no_change, R.anim.slide_out);
    }

    @Override
    public void onClick(View v) {
        // The register, forgot-password and sign-in views share this listener, set in setupViews;
        // the close button goes through onViewClicked instead.
        switch (v.getId()) {
            case R.id.btn_register:
                IntentHelper.openRegister(this);
                break;
            case R.id.tx_forgot_pass:
                // Started with 996, so a sign-in finished there is handled by onActivityResult
                // below.
                startActivityForResult(new Intent(this, ForgotPasswordActivity.class), 996);
                break;
            case R.id.btn_sign_in:
                signIn();
                break;
        }
    }

    private void signIn() {
        // Both fields are checked before deciding, so each one shows its own error at the same
        // time.
        boolean isValidate = true;
        String email = editTextEmail.getText().trim();
        String password = editTextPassword.getText().trim();

        // Clearing the error on a valid field removes a message left by an earlier attempt.
        if (!Methods.isEmailValid(email)) {
            isValidate = false;
            editTextEmail.setError(getString(R.string.email_not_valid));
        } else
            editTextEmail.setError(null);
        if (password.isEmpty()) {
            isValidate = false;
            editTextPassword.setError(getString(R.string.password_empty));
        } else
            editTextPassword.setError(null);

        if (isValidate) {
            // The password is sent as its MD5 hash, not as typed; requireNonNull throws if the
            // hash helper returns null.
            RequestBody formBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("email", email)
                    .addFormDataPart("password", Objects.requireNonNull(Methods.getMd5Hash(password)))
                    .build();
            doLoginRequest(formBody);
        }
    }

    private void doLoginRequest(RequestBody formBody) {
        Call<LoginResult> call = APIUtils.getService(Urls.HOME_URL_POST, formBody).loginUser();
        // The loader stays up until a callback hides it; the success, error and fail paths each
        // call hideLoader.
        showLoader();

        call.enqueue(new HttpCallback<LoginResult>() {
            @Override
            public void onRequestSuccess(Call<LoginResult> call, LoginResult result) {
                // Success needs both a user and a token. A reply missing either is passed to
                // onRequestFail with the server's message, or with error_empty_response when there
                // is none.
                if (result != null && result.getUser() != null && result.getToken() != null) {
                    hideLoader();
                    // The stored token is the type and the value joined by a space, such as
                    // "Bearer abc".
                    String authToken = result.getToken().getTokenType() + " " + result.getToken().getAccessToken();
                    AuthManager.setAuthToken(mContext, authToken);
                    AuthManager.saveUser(mContext, result.getUser());
                    SharedPreferencesManager.saveBoolean(mContext, "need_refresh", true);
                    setResult(RESULT_OK);
                    finish();
                } else if (result != null && result.getMessage() != null && result.getMessage().getMessage() != null) {
                    onRequestFail(call, result.getMessage().getMessage());
                } else
                    onRequestFail(call, getString(R.string.error_empty_response));
            }

            @Override
            public void onRequestError(Call<LoginResult> call, String result) {
                hideLoader();
                try {
                    // The error body is parsed as JSON; a body that does not parse, or that has no
                    // message, is dropped and no toast is shown.
                    ErrorResponseResult errorResult = new Gson().fromJson(result, ErrorResponseResult.class);
                    if (errorResult != null && errorResult.getMessage() != null && !errorResult.getMessage().isEmpty()) {
                        // SignInActivity.this selects the activity's onError rather than a method
                        // of the callback.
                        SignInActivity.this.onError(errorResult.getMessage());
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onRequestFail(Call<LoginResult> call, String errorMsg) {
                hideLoader();
                SignInActivity.this.onError(errorMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A sign-in made on the register or forgot-password screen closes this one too.
        if (resultCode == RESULT_OK && requestCode == 996) {
            // data is passed on unchanged, so the caller sees what the inner screen returned.
            setResult(RESULT_OK, data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
