/*
 * Changes the account password. Three fields are checked locally, then the old and new passwords
 * are MD5-hashed and posted as a multipart form. Tapping the button runs onClick, then
 * changePassword, then doChangePasswordRequest, which shows the loader and enqueues the updatePass
 * call. A result whose message code is 1 counts as success: the loader is hidden, a success
 * message is shown and the host activity is finished. Any other result, an error or a failure
 * hides the loader and shows an error message, using the server's text when it has one.
 */
package com.elbevio.MangaArabia.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaredrummler.android.device.DeviceName;
import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.beans.CallResult;
import com.elbevio.MangaArabia.cfg.Urls;
import com.elbevio.MangaArabia.components.CustomButton;
import com.elbevio.MangaArabia.components.CustomEditText;
import com.elbevio.MangaArabia.conn.APIUtils;
import com.elbevio.MangaArabia.conn.HttpCallback;
import com.elbevio.MangaArabia.utils.Methods;

import java.util.Objects;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class ChangePasswordFragment extends BaseFragment implements View.OnClickListener {

  Unbinder unbinder;
  @BindView(R.id.et_old_pass)
  CustomEditText editTextOldPass;
  @BindView(R.id.et_new_pass)
  CustomEditText editTextNewPass;
  @BindView(R.id.et_new_pass_conf)
  CustomEditText editTextNewPassConf;
  @BindView(R.id.btn_sign_in)
  CustomButton btnSignIn;
  private Context mContext;
  private View FragmentView;
  private String oldPass;
  private String newPass;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    FragmentView = inflater.inflate(R.layout.fragment_change_password, container, false);
    unbinder = ButterKnife.bind(this, FragmentView);
    mContext = FragmentView.getContext();
    return FragmentView;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupViews();
  }

  private void setupViews() {
    btnSignIn.setOnClickListener(this);
  }

  @Override
  public void onResume() {

    // Records an analytics event every time the fragment resumes, not only the first time.
    sendAnalytics("android/تغيير-كلمة-المرور");

    super.onResume();
  }

  @Override
  public String getTitle() {
    // Overrides BaseFragment's app-name title with an empty string.
    return "";
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_sign_in: {
        changePassword();
        break;
      }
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


  private void changePassword() {

    // Input is trimmed, so leading and trailing spaces never become part of the password sent.
    oldPass = editTextOldPass.getText().trim();
    newPass = editTextNewPass.getText().trim();
    String newPassConf = editTextNewPassConf.getText().trim();

    // Every field is checked even after one fails, so all errors appear at once; each field that
    // passes has its old error cleared.
    boolean validated = true;

    if (oldPass.isEmpty()) {
      validated = false;
      editTextOldPass.setError(getString(R.string.error_field_is_required));
    } else {
      editTextOldPass.setError(null);
    }
    if (newPass.isEmpty()) {
      validated = false;
      editTextNewPass.setError(getString(R.string.error_field_is_required));
    } else {
      editTextNewPass.setError(null);
    }
    if (newPassConf.isEmpty()) {
      validated = false;
      editTextNewPassConf.setError(getString(R.string.pass_must_confirmed));
    } else {
      // A mismatch is reported only when the new password is non-empty. For example, an empty new
      // password with confirmation "abc" shows only the required-field error on the new password
      // field.
      if (!newPass.isEmpty() && !newPassConf.equals(newPass)) {
        validated = false;
        editTextNewPassConf.setError(getString(R.string.password_not_match));
      } else {
        editTextNewPassConf.setError(null);
      }
    }
    if (validated) {
      Methods.hideSoftKeyboard(requireActivity(), null);
      DeviceName.init(mContext);
      MultipartBody.Builder requestBodyBuilder = new MultipartBody.Builder();
      requestBodyBuilder.setType(MultipartBody.FORM);
      // Both passwords are sent as MD5 hashes. requireNonNull throws if getMd5Hash returns null.
      requestBodyBuilder
              .addFormDataPart("oldPassword", Objects.requireNonNull(Methods.getMd5Hash(oldPass)))
              .addFormDataPart("newPassword", Objects.requireNonNull(Methods.getMd5Hash(newPass)));
      RequestBody requestBody = requestBodyBuilder.build();
      doChangePasswordRequest(requestBody);
    }
  }

  private void doChangePasswordRequest(RequestBody body) {
    Call<CallResult> request = APIUtils.getService(Urls.HOME_URL_POST, body)
            .updatePass();

    // The loader is shown before enqueueing, and each callback path below hides it again.
    showLoader();

    request.enqueue(new HttpCallback<CallResult>() {
      @Override
      public void onRequestSuccess(Call<CallResult> call, CallResult result) {
        // Success needs a non-null result and message with code 1. hideLoader sits inside this
        // branch because the other branch hides the loader through onRequestFail.
        if (result != null && result.getMessage() != null && result.getMessage().getCode() == 1) {
          hideLoader();
          ChangePasswordFragment.this.onSuccess(getString(R.string.password_changed));
          // On success the whole host activity closes, not just this fragment.
          requireActivity().finish();
        }
        else {
          // Non-success results are routed to onRequestFail so that one handler deals with them.
          // When the server sent no text, a generic empty-response string is used instead.
          if(result != null && result.getMessage() != null && result.getMessage().getMessage() != null)
            onRequestFail(call, result.getMessage().getMessage());
          else
            onRequestFail(call, mContext.getString(R.string.error_empty_response));
        }

      }

      @Override
      public void onRequestError(Call<CallResult> call, String message) {
        hideLoader();
        ChangePasswordFragment.this.onError(message);
      }

      @Override
      public void onRequestFail(Call<CallResult> call, String message) {
        hideLoader();
        ChangePasswordFragment.this.onError(message);
      }
    });
  }
}
