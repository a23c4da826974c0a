/*
 * Shows the stored user's first and last name, email and photo, and lets the user send an edited
 * name to the server. onCreateView binds the views and keeps the context, and onViewCreated then
 * fills the views from AuthManager. A tap on save validates both names, builds a multipart form
 * and enqueues the request, showing a loader until a callback arrives. On success the returned
 * user replaces the stored one and a refresh flag is set. A server message, an empty response or a
 * failed call each end in onError with a message for the user.
 */
package com.elbevio.MangaArabia.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.beans.ErrorResponseResult;
import com.elbevio.MangaArabia.beans.LoginResult;
import com.elbevio.MangaArabia.beans.UserDetails;
import com.elbevio.MangaArabia.cfg.Urls;
import com.elbevio.MangaArabia.components.CustomButton;
import com.elbevio.MangaArabia.components.CustomEditText;
import com.elbevio.MangaArabia.conn.APIUtils;
import com.elbevio.MangaArabia.conn.HttpCallback;
import com.elbevio.MangaArabia.managers.AuthManager;
import com.elbevio.MangaArabia.managers.SharedPreferencesManager;
import com.elbevio.MangaArabia.utils.Methods;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * Account page 0: the stored user's name, email and photo; saving sends the edited name
 * (appEditProfile) and stores the returned user.
 */
public class editProfileFragment extends BaseFragment implements View.OnClickListener {

  /**
   * Set in onCreateView and used in onDestroyView to clear the bound views.
   */
  Unbinder unbinder;
  @BindView(R.id.et_fname)
  CustomEditText editTextFirstName;
  @BindView(R.id.et_lname)
  CustomEditText editTextLastName;
  @BindView(R.id.tx_email)
  TextView txEmail;
  @BindView(R.id.img_profile)
  AppCompatImageView imgProfile;
  @BindView(R.id.btn_save)
  CustomButton btnSave;
  /**
   * Taken from the inflated view; the request callbacks use it to save the user and to read
   * strings.
   */
  private Context mContext;

  public editProfileFragment() {
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_edit_profile, container, false);
    unbinder = ButterKnife.bind(this, view);
    mContext = view.getContext();
    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupViews();
  }

  /**
   * If no user is stored, the fields keep whatever the layout gives them. The photo is requested
   * only when a URL exists, and default_img is shown both while it loads and if loading fails.
   */
  private void setupViews() {
    btnSave.setOnClickListener(this);
    UserDetails user = AuthManager.getUser(mContext);
    if (user != null) {
      editTextFirstName.setText(user.getFirstName());
      editTextLastName.setText(user.getLastName());
      txEmail.setText(user.getEmail());
      if (user.getProfileUrl() != null) {
        Methods.loadImage(user.getProfileUrl())
                .placeholder(R.drawable.default_img)
                .error(R.drawable.default_img)
                .into(imgProfile);
      }
    }
  }

  @Override
  public String getTitle() {
    // An empty title.
    return "";
  }

  @Override
  public void onClick(View v) {
    // Only btnSave registers this fragment as its listener, so other ids are ignored.
    if (v.getId() == R.id.btn_save) {
      save();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  private void save() {
    // Trimming makes a name of only spaces count as empty: "  " becomes "" and fails validation
    // below.
    String firstName = editTextFirstName.getText().trim();
    String lastName = editTextLastName.getText().trim();

    // Both fields are checked before the result is used, so both errors show at once, and a field
    // that is now valid has its earlier error cleared with setError(null).
    boolean validated = true;
    if (firstName.isEmpty()) {
      validated = false;
      editTextFirstName.setError(getString(R.string.error_field_is_required));
    } else {
      editTextFirstName.setError(null);
    }
    if (lastName.isEmpty()) {
      validated = false;
      editTextLastName.setError(getString(R.string.error_field_is_required));
    } else {
      editTextLastName.setError(null);
    }
    if (validated) {
      // The form carries only first_name and last_name; the email and the photo are not sent.
      RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
              .addFormDataPart("first_name", firstName)
              .addFormDataPart("last_name", lastName)
              .build();
      doEditRequest(body);
    }
  }

  private void doEditRequest(RequestBody body) {
    // The form body goes to APIUtils.getService together with Urls.HOME_URL_POST, and
    // updateProfile supplies the Call that is enqueued below.
    Call<LoginResult> request = APIUtils.getService(Urls.HOME_URL_POST, body).updateProfile();

    // The loader is shown before enqueueing, and every callback path below hides it, including the
    // branches that are routed through onRequestFail.
    showLoader();

    request.enqueue(new HttpCallback<LoginResult>() {
      @Override
      public void onRequestSuccess(Call<LoginResult> call, LoginResult result) {
        // A response counts as a success only when it carries a user. The other branches hide the
        // loader through onRequestFail.
        if (result != null && result.getUser() != null) {
          hideLoader();
          AuthManager.saveUser(mContext, result.getUser());
          // MainActivity redraws the drawer's name on its next resume.
          SharedPreferencesManager.saveBoolean(mContext, "need_refresh", true);
          editProfileFragment.this.onSuccess(getString(R.string.screen_profile_updated));
        } else if (result != null && result.getMessage() != null && result.getMessage().getMessage() != null) {
          onRequestFail(call, result.getMessage().getMessage());
        } else {
          onRequestFail(call, mContext.getString(R.string.error_empty_response));
        }
      }

      @Override
      public void onRequestError(Call<LoginResult> call, String message) {
        hideLoader();
        // A refusal's body is {"message": "..."}: the user sees that message.
        ErrorResponseResult error = null;
        try {
          // If the text is not JSON of that shape, the exception is swallowed and error stays
          // null. For example, {"message":"Name too long"} shows "Name too long", while other text
          // is shown exactly as received.
          error = new Gson().fromJson(message, ErrorResponseResult.class);
        } catch (Exception ignored) {
        }
        editProfileFragment.this.onError(error != null && error.getMessage() != null ? error.getMessage() : message);
      }

      @Override
      public void onRequestFail(Call<LoginResult> call, String message) {
        hideLoader();
        editProfileFragment.this.onError(message);
      }
    });
  }
}
