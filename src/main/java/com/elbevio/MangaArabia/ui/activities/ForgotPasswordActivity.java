/*
 * Lets a user ask for a password-reset email and reports the server's answer in dialogs. A tap on
 * the sign-in button validates the trimmed email, wraps it in a multipart form with a single
 * "email" part and posts it through the API service. The register and close buttons leave the
 * screen instead. A reply with message code 1 shows a confirmation whose OK closes the activity.
 * Any other reply goes to onRequestFail, which logs out, hides the loader and offers a sign-up
 * dialog.
 */
package com.elbevio.MangaArabia.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jaredrummler.android.device.DeviceName;
import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.beans.ErrorResponseResult;
import com.elbevio.MangaArabia.beans.LoginResult;
import com.elbevio.MangaArabia.cfg.Urls;
import com.elbevio.MangaArabia.components.CustomButton;
import com.elbevio.MangaArabia.components.CustomEditText;
import com.elbevio.MangaArabia.conn.APIUtils;
import com.elbevio.MangaArabia.conn.HttpCallback;
import com.elbevio.MangaArabia.listeners.OnClickAlertListener;
import com.elbevio.MangaArabia.managers.AuthManager;
import com.elbevio.MangaArabia.utils.Dialogs;
import com.elbevio.MangaArabia.utils.IntentHelper;
import com.elbevio.MangaArabia.utils.LogUtils;
import com.elbevio.MangaArabia.utils.Methods;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in onCreate so the anonymous callbacks and dialogs below can reach the activity as a
     * Context.
     */
    private Context mContext;

    @BindView(R.id.et_mail)
    CustomEditText editTextEmail;

    @BindView(R.id.btn_sign_in)
    CustomButton btnSignIn;

    @BindView(R.id.btn_register)
    AppCompatTextView btnRegister;

    private String email;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CheckOrientation();

        setContentView(R.layout.activity_forgot_password);

        mContext = this;
        // Binding must follow setContentView because the bound views are looked up in the inflated
        // layout, and setupViews relies on those fields being non-null.
        ButterKnife.bind(this);
        setupViews();
    }

    @Override
    protected void setupViews() {
        btnRegister.setOnClickListener(this);
        btnRegister.setText(Methods.getRegisterSpannableString(this));
        btnSignIn.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        sendAnalytics("android/نسيت-كلمة-المرور");
        super.onResume();
    }

    @OnClick(R.id.closeBtn)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed so the slide-out animation replaces the default exit
        // transition of the finishing activity.
        overridePendingTransition(R.anim.no_change, R.anim.slide_out);
    }

    @Override
    public void onClick(View view) {
        // Only the register and sign-in buttons reach this handler; the close button is wired
        // separately to onViewClicked.
        switch (view.getId()) {
            case R.id.btn_register: {
                register();
            }
            break;
            case R.id.btn_sign_in: {
                forgotPass();
            }
            break;
        }
    }

    private void register() {
        IntentHelper.openRegister(this);
        // Finishing here means pressing back on the register screen does not return to this one.
        finish();
    }

    private void forgotPass() {

        boolean isOk = true;

        // Trimmed so surrounding spaces neither fail validation nor reach the server; the field
        // keeps the last attempted address.
        email = editTextEmail.getText().trim();

        if (!Methods.isEmailValid(email)) {
            isOk = false;
            // An invalid address shows an error on the field and sends no request; a later valid
            // attempt clears that error through setError(null).
            editTextEmail.setError(getString(R.string.email_not_valid));
        } else {
            editTextEmail.setError(null);
        }

        if (isOk) {
            DeviceName.init(this);

            RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("email", email)
                    .build();

            doRequest(requestBody);
        }
    }

    private void doRequest(RequestBody requestBody) {
        // The form body goes to getService rather than to forgotPass, which takes no arguments.
        Call<LoginResult> call = APIUtils.getService(Urls.HOME_URL_POST, requestBody).forgotPass();

        // The loader is shown before enqueueing, and each callback path hides it again: directly
        // on success and on error, or through onRequestFail.
        showLoader();

        call.enqueue(new HttpCallback<LoginResult>() {
            @Override
            public void onRequestSuccess(Call<LoginResult> call, LoginResult loginResult) {

                // Success needs a non-null result, a non-null message and a code of exactly 1. For
                // example, a reply with code 0 and message text "x" shows "x" through
                // onRequestFail, while a reply with a null message object falls through to the
                // generic empty-response text.
                if (loginResult != null && loginResult.getMessage() != null && loginResult.getMessage().getCode() == 1) {

                    hideLoader();

                    Dialogs.showAlertForgotPass(ForgotPasswordActivity.this.mContext, mContext.getString(R.string.msg_sent_to_mail),
                            mContext.getString(R.string.with_link), mContext.getString(R.string.back_to_login),
                            "", false,
                            new OnClickAlertListener() {
                                @Override
                                public void onClickOk() {
                                    // OK closes this screen and returns to the previous one;
                                    // cancel leaves the dialog's own dismissal as the only effect.
                                    finish();
                                }

                                @Override
                                public void onClickCancel() {

                                }
                            });

                } else if (loginResult != null && loginResult.getMessage() != null && loginResult.getMessage().getMessage() != null) {
                    onRequestFail(call, loginResult.getMessage().getMessage());
                } else {
                    onRequestFail(call, getString(R.string.error_empty_response));
                }
            }

            @Override
            public void onRequestError(Call<LoginResult> call, String errorBody) {
                // Error replies clear the stored login before anything is shown.
                AuthManager.logout(mContext);

                hideLoader();

                // A dialog appears only when errorBody parses to a non-empty message. Otherwise
                // only the loader is hidden. Any exception thrown while parsing or showing goes
                // to onRequestFail with the generic error.
                try {
                    ErrorResponseResult errResult = new Gson().fromJson(errorBody, ErrorResponseResult.class);
                    if (errResult != null && errResult.getMessage() != null && !errResult.getMessage().isEmpty()) {
                        Dialogs.showAlert(mContext, getString(R.string.error),
                                errResult.getMessage(),
                                getString(R.string.sign_up),
                                null,
                                new OnClickAlertListener() {
                                    @Override
                                    public void onClickOk() {
                                        register();
                                    }

                                    @Override
                                    public void onClickCancel() {

                                    }
                                });
                    }

                    // Logs even when no dialog appeared, including when the body parsed to null.
                    LogUtils.print("error: " + errResult);
                } catch (Exception ex) {
                    // onRequestFail calls logout and hideLoader a second time, then shows the
                    // sign-up dialog with the generic text.
                    onRequestFail(call, getString(R.string.error_empty_response));
                }

            }

            @Override
            public void onRequestFail(Call<LoginResult> call, String message) {
                AuthManager.logout(mContext);
                hideLoader();
                // The positive button is labelled sign up; pressing it opens registration and
                // finishes this screen through register().
                Dialogs.showAlert(mContext, getString(R.string.error), message,
                        getString(R.string.sign_up),
                        null,
                        new OnClickAlertListener() {
                            @Override
                            public void onClickOk() {
                                register();
                            }

                            @Override
                            public void onClickCancel() {

                            }
                        });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request code 996 passes its data on to this activity's caller and
        // closes the screen. Any other result goes straight to the default handling.
        if (resultCode == RESULT_OK) {
            if (requestCode == 996) {
                setResult(RESULT_OK, data);
                finish();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
