/*
 * Sign-up screen: the user fills in name, email, password, country and gender fields and picks a
 * profile picture, either from the camera or gallery through ImagePicker or from bundled avatar
 * assets, then register validates everything and posts a multipart form. The country list is
 * parsed from a raw JSON resource in setupViews and shown in a searchable dialog; genders come
 * from a string array, and both dialogs write the choice back into their edit texts. imagePath and
 * selectedCountry are shared state: onActivityResult, OnChooseAvatar and the regions dialog set
 * them, and register reads them. On a successful response the token and user are stored and the
 * activity finishes with RESULT_OK.
 */
package com.elbevio.MangaArabia.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.gson.Gson;
import com.jaredrummler.android.device.DeviceName;
import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.beans.AvatarImage;
import com.elbevio.MangaArabia.beans.Country;
import com.elbevio.MangaArabia.beans.ErrorResponseResult;
import com.elbevio.MangaArabia.beans.LoginResult;
import com.elbevio.MangaArabia.cfg.Urls;
import com.elbevio.MangaArabia.components.CustomButton;
import com.elbevio.MangaArabia.components.CustomEditText;
import com.elbevio.MangaArabia.conn.APIUtils;
import com.elbevio.MangaArabia.conn.HttpCallback;
import com.elbevio.MangaArabia.listeners.OnChooseAvatarListener;
import com.elbevio.MangaArabia.listeners.OnClickAlertListener;
import com.elbevio.MangaArabia.listeners.OpenCountryDropDownListener;
import com.elbevio.MangaArabia.managers.AuthManager;
import com.elbevio.MangaArabia.managers.FirebaseAnalyticsManager;
import com.elbevio.MangaArabia.managers.SharedPreferencesManager;
import com.elbevio.MangaArabia.social.FacebookManager;
import com.elbevio.MangaArabia.social.GoogleSignInManager;
import com.elbevio.MangaArabia.ui.fragments.ChooseAvatarDialogFragment;
import com.elbevio.MangaArabia.ui.fragments.ImagePickerDialogFragment;
import com.elbevio.MangaArabia.utils.Dialogs;
import com.elbevio.MangaArabia.utils.IntentHelper;
import com.elbevio.MangaArabia.utils.LogUtils;
import com.elbevio.MangaArabia.utils.Methods;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Objects;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Acts as its own click listener for the form views and the picker dialog, and as the callback
 * target for avatar choice and for the dropdown fields.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener,
        OnChooseAvatarListener,
        OpenCountryDropDownListener {
    @BindView(R.id.et_fname)
    CustomEditText editTextFirstName;
    @BindView(R.id.et_lname)
    CustomEditText editTextLastName;
    @BindView(R.id.et_mail)
    CustomEditText editTextEmail;
    @BindView(R.id.et_pass)
    CustomEditText editTextPassword;
    @BindView(R.id.et_country)
    CustomEditText editTextCountry;
    @BindView(R.id.et_gender)
    CustomEditText editTextGender;
    @BindView(R.id.btn_sign_in)
    CustomButton btnSignIn;
    @BindView(R.id.btn_login)
    AppCompatTextView btnLogin;
    @BindView(R.id.cardImgHolder)
    CardView cardImgHolder;
    @BindView(R.id.img_profile)
    AppCompatImageView imgProfile;
    /**
     * Holds this activity; it is assigned in onCreate before setupViews, which needs it to read
     * the countries resource.
     */
    private Context mContext;

    private String firstName;
    private String lastName;
    private String email;
    private String password;
    private String gender;
    /**
     * setupViews fills this with one Country per entry of the countries array; openCountryDialog
     * does nothing while it is empty.
     */
    private ArrayList<Country> regionsArrayList = new ArrayList<>();
    /**
     * Set only by a click in the regions dialog; register treats null as no country chosen.
     */
    private Country selectedCountry;
    private String[] genders;
    /**
     * MIME types that the gallery picker is restricted to.
     */
    private String[] types = {"image/png", "image/jpg", "image/jpeg"};
    private ImagePickerDialogFragment imagePickerDialogFragment;
    /**
     * Holds either a path from a picked image or an asset path from a chosen avatar; it stays null
     * until one of those succeeds, and while null it blocks registration.
     */
    private String imagePath = null;
    /**
     * Kept as fields so that the item click listeners built inside the dialogs can dismiss the
     * dialog they belong to.
     */
    private AlertDialog gendersDialog;
    private AlertDialog regionsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CheckOrientation();
        setContentView(R.layout.activity_register);
        // Binding must run before setupViews, because setupViews dereferences the bound views.
        ButterKnife.bind(this);
        mContext = this;
        setupViews();
    }

    @Override
    protected void setupViews() {
        btnLogin.setOnClickListener(this);
        btnLogin.setText(Methods.getLoginSpannableString(this));
        btnSignIn.setOnClickListener(this);
        cardImgHolder.setOnClickListener(this);
        editTextCountry.setListener(this);
        editTextGender.setListener(this);
        genders = getResources().getStringArray(R.array.gender_list);
        // Reads the raw countries resource and takes its "countries" array; each object is parsed
        // into a Country in order, so list position matches the array index.
        JSONArray jsonArray = Methods.convertStringToObject(R.raw.countries, "countries", mContext);
        int len = jsonArray.length();
        regionsArrayList = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            Country item = new Country();
            item.parseJson(jsonObject);
            regionsArrayList.add(item);
        }

    }

    @Override
    protected void onResume() {
        // The analytics screen event is sent on every resume, including when the screen returns
        // from the image picker.
        sendAnalytics("android/تسجيل-حساب");
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the default exit animation with a slide-out; it follows super, which finishes
        // the activity.
        overridePendingTransition(R.anim.no_change, R.anim.slide_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                openSignIn();
                break;
            case R.id.btn_sign_in:
                register();
                break;
            // Choosing an avatar opens the avatar dialog and closes the picture-source dialog, so
            // only one dialog stays up.
            case R.id.tx_choose_avatar:
                openAvatarPicker();
                closeImagePickerDialog();
                break;
            case R.id.tx_take_pic:
                // Camera capture with cropping, compression to about 1024 KB and a size of at most
                // 1080x1080; the result comes back to onActivityResult with request code 978.
                ImagePicker.with(this)
                        .crop()        //Crop image(Optional), Check Customization for more option
                        .compress(1024)            //Final image size will be less than 1 MB(Optional)
                        .maxResultSize(1080, 1080)    //Final image resolution will be less than 1080 x 1080(Optional)
                        .cameraOnly()
                        .start(978);
                closeImagePickerDialog();

                break;
            case R.id.tx_choose_pic:
                // Same limits as the camera path, but restricted to the gallery and to the types
                // array; both sources use request code 978, so they share one result branch.
                ImagePicker.with(this)
                        .crop()                    //Crop image(Optional), Check Customization for more option
                        .compress(1024)            //Final image size will be less than 1 MB(Optional)
                        .maxResultSize(1080, 1080)    //Final image resolution will be less than 1080 x 1080(Optional)
                        .galleryOnly()
                        .galleryMimeTypes(types)
                        .start(978);
                closeImagePickerDialog();


                break;
            case R.id.cardImgHolder:
                openImagePicker();
                break;
        }
    }

    /**
     * Does nothing when no picker dialog is open; the field is cleared so that a later call does
     * not dismiss an already dismissed fragment.
     */
    private void closeImagePickerDialog() {
        if (imagePickerDialogFragment != null) {
            imagePickerDialogFragment.dismiss();
            imagePickerDialogFragment = null;
        }

    }

    /**
     * Registers this activity as the dialog's listener and keeps the fragment so that
     * closeImagePickerDialog can dismiss it after a source is chosen.
     */
    private void openImagePicker() {
        imagePickerDialogFragment = ImagePickerDialogFragment.newInstance();
        imagePickerDialogFragment.setListener(this);
        imagePickerDialogFragment.show(getSupportFragmentManager(), ImagePickerDialogFragment.TAG);
        imagePickerDialogFragment.setCancelable(true);
    }

    /**
     * The avatar fragment is not stored; the choice comes back through OnChooseAvatar.
     */
    private void openAvatarPicker() {
        ChooseAvatarDialogFragment chooseAvatarDialogFragment = ChooseAvatarDialogFragment.newInstance();
        chooseAvatarDialogFragment.setListener(this);
        chooseAvatarDialogFragment.show(getSupportFragmentManager(), ChooseAvatarDialogFragment.TAG);
        chooseAvatarDialogFragment.setCancelable(true);
    }

    private void openSignIn() {
        IntentHelper.openSignIn(this);
    }

    /**
     * Runs every check instead of stopping at the first failure, so all invalid fields show errors
     * together; for example, an empty first name plus an email that isEmailValid rejects both get
     * error text, and no request is sent. A field that now passes has its old error cleared.
     */
    private void register() {
        boolean isValidate = true;
        firstName = editTextFirstName.getText().trim();
        lastName = editTextLastName.getText().trim();
        email = editTextEmail.getText().trim();
        password = editTextPassword.getText().trim();
        gender = editTextGender.getText().trim();

        // A missing picture is reported by toast, because there is no field to attach an error to.
        if (imagePath == null) {
            isValidate = false;
            Methods.showFailToast(this, getString(R.string.choose_profile_image));
        }
        if (firstName.isEmpty()) {
            isValidate = false;
            editTextFirstName.setError(getString(R.string.error_field_is_required));
        } else
            editTextFirstName.setError(null);
        if (lastName.isEmpty()) {
            isValidate = false;
            editTextLastName.setError(getString(R.string.error_field_is_required));
        } else
            editTextLastName.setError(null);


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
        if (selectedCountry == null) {
            isValidate = false;
            editTextCountry.setError(getString(R.string.error_field_is_required));
        } else
            editTextCountry.setError(null);
        if (gender.isEmpty()) {
            isValidate = false;
            editTextGender.setError(getString(R.string.error_field_is_required));
        } else
            editTextGender.setError(null);

        if (isValidate) {
            // DeviceName is initialised just before getDeviceName is read for the form.
            DeviceName.init(this);
            // getPart turns imagePath into the file part; a null part aborts with the same toast
            // as a missing picture.
            MultipartBody.Part part = Methods.getPart(mContext, imagePath);
            if (part == null) {
                Methods.showFailToast(this, getString(R.string.choose_profile_image));
                return;
            }
            // The password is sent as the result of getMd5Hash, and requireNonNull throws if that
            // result is null. The country is sent as its region id, not the displayed name.
            RequestBody formBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addPart(part)
                    .addFormDataPart("first_name", firstName)
                    .addFormDataPart("last_name", lastName)
                    .addFormDataPart("email", email)
                    .addFormDataPart("password", Objects.requireNonNull(Methods.getMd5Hash(password)))
                    .addFormDataPart("country", selectedCountry.getRegion_id())
                    .addFormDataPart("gender", gender)
                    .addFormDataPart("device_name", DeviceName.getDeviceName())
                    .addFormDataPart("registered_by", "android")
                    .build();
            doRegisterRequest(formBody);
        }
    }

    private void doRegisterRequest(RequestBody formBody) {
        // Builds the service for the POST URL with this form and shows the loader before the call
        // is queued; each callback branch hides it again.
        Call<LoginResult> call = APIUtils.getService(Urls.HOME_URL_POST, formBody).registerUser();
        showLoader();

        call.enqueue(new HttpCallback<LoginResult>() {
            @Override
            public void onRequestSuccess(Call<LoginResult> call, LoginResult result) {
                // Success needs both a user and a token; otherwise the server's message, or a
                // generic empty-response message, goes to onRequestFail.
                if (result != null && result.getUser() != null && result.getToken() != null) {
                    hideLoader();
                    FirebaseAnalyticsManager.eventSignUp(FirebaseAnalyticsManager.AccountMethods.Email.toString());
                    // The stored header value is the token type and access token joined by a
                    // space; for example, type Bearer and token abc123 give "Bearer abc123".
                    String authToken = result.getToken().getTokenType() + " " + result.getToken().getAccessToken();
                    AuthManager.setAuthToken(mContext, authToken);
                    AuthManager.saveUser(mContext, result.getUser());
                    SharedPreferencesManager.saveBoolean(mContext, "need_refresh", true);
                    // RESULT_OK tells the caller that registration succeeded before this screen
                    // closes.
                    setResult(Activity.RESULT_OK);
                    AdjustEvent adjustEvent = new AdjustEvent("j4u2rf");
                    Adjust.trackEvent(adjustEvent);
                    finish();
                    overridePendingTransition(R.anim.no_change, R.anim.slide_out);
                } else if (result != null && result.getMessage() != null && result.getMessage().getMessage() != null) {
                    onRequestFail(call, result.getMessage().getMessage());
                } else
                    onRequestFail(call, getString(R.string.error_empty_response));
            }

            @Override
            public void onRequestError(Call<LoginResult> call, String result) {
                // The error body is parsed as ErrorResponseResult. A non-empty message is shown in
                // an alert whose buttons do nothing, any other parse result is only logged, and a
                // parse exception falls back to onRequestFail with the generic message.
                GoogleSignInManager.logout();
                FacebookManager.logout();
                hideLoader();
                try {
                    ErrorResponseResult errorResult = new Gson().fromJson(result, ErrorResponseResult.class);
                    if (errorResult != null && errorResult.getMessage() != null && !errorResult.getMessage().isEmpty()) {
                        Dialogs.showAlert(mContext, getString(R.string.error), errorResult.getMessage(), getString(R.string.sign_up), null, new OnClickAlertListener() {
                            @Override
                            public void onClickOk() {

                            }

                            @Override
                            public void onClickCancel() {

                            }
                        });
                    }
                    LogUtils.print("error: " + errorResult);
                } catch (Exception e) {
                    onRequestFail(call, getString(R.string.error_empty_response));
                }
            }

            @Override
            public void onRequestFail(Call<LoginResult> call, String errorMsg) {
                GoogleSignInManager.logout();
                FacebookManager.logout();
                // Every failure clears the Google, Facebook and stored app auth state before the
                // message is shown through the activity's onError.
                AuthManager.logout(mContext);
                hideLoader();
                RegisterActivity.this.onError(errorMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; a canceled or failed picker leaves imagePath and
        // the preview unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 996) {
                // A result for request code 996 is passed unchanged to this activity's caller, and
                // the screen closes.
                setResult(Activity.RESULT_OK, data);
                finish();
            }

            if (requestCode == 978) {
                try {
                    // Any exception here, such as a null data intent, hides the preview instead of
                    // crashing the screen.
                    imagePath = Methods.getPathFromUri(this, data.getData());
                    Uri fileUri = Uri.parse(data.getData().toString());
                    imgProfile.setImageURI(fileUri);
                    imgProfile.setVisibility(View.VISIBLE);
                    LogUtils.print("uri: " + fileUri);

                } catch (Exception e) {
                    imgProfile.setVisibility(View.GONE);

                }

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The close button takes the same path as back, including the slide-out animation.
     */
    @OnClick(R.id.closeBtn)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void OnChooseAvatar(Object object) {
        // Only AvatarImage choices are handled; other objects are ignored.
        if (object instanceof AvatarImage) {
            InputStream ims;
            AvatarImage avatarImage = ((AvatarImage) object);
            try {
                // Avatar URLs are asset paths: the file is opened from assets first, and imagePath
                // is set only after that open succeeds; an IOException returns without touching
                // the preview.
                ims = getAssets().open(avatarImage.getAvatar_url());
                imagePath = avatarImage.getAvatar_url();
                Drawable d = Drawable.createFromStream(ims, null);
                // The stream is closed once the drawable has been decoded from it, before the
                // drawable is displayed.
                ims.close();
                imgProfile.setImageDrawable(d);
                imgProfile.setVisibility(View.VISIBLE);

            } catch (IOException ex) {
                return;
            }

        }
    }

    @Override
    public void openCountryDialog(int viewId) {
        // viewId tells which dropdown field asked; the country dialog opens only if countries were
        // loaded, while the gender dialog always opens.
        switch (viewId) {
            case R.id.et_country:
                if (regionsArrayList == null || regionsArrayList.size() == 0)
                    return;
                // The returned dialog is already showing and is stored so that its item listener
                // can dismiss it.
                regionsDialog = getRegionsDialog();
                break;
            case R.id.et_gender:
                gendersDialog = getGenderDialog();
                break;
        }
    }

    /**
     * Builds and shows a list dialog over the genders array, reusing the searchable layout with
     * its search box hidden.
     */
    private AlertDialog getGenderDialog() {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_with_search, null);

        ArrayAdapter<String> myAdapter = new ArrayAdapter<>(mContext,
                R.layout.list_item, genders);

        ListView listView = dialogView.findViewById(R.id.list_view);

        listView.setAdapter(myAdapter);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext, R.style.AlertDialogTheme);
        dialogBuilder.setView(dialogView);


        dialogBuilder.setTitle(mContext.getString(R.string.choose_gender));

        EditText editTextSearch = dialogView.findViewById(R.id.editText_search);
        editTextSearch.setVisibility(View.GONE);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == AdapterView.INVALID_POSITION)
                    return;
                // This adapter is never filtered, so position indexes genders directly.
                editTextGender.setText(genders[position]);
                // gendersDialog is assigned when getGenderDialog returns, which happens before any
                // item can be tapped.
                gendersDialog.dismiss();
            }
        });
        AlertDialog b = dialogBuilder.create();

        b.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        b.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background_inset);
        b.show();

        // Window attributes are copied from the shown dialog and only the size is changed: full
        // width, with the height fitted to the gender list.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(b.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        b.getWindow().setAttributes(lp);

        return b;
    }

    /**
     * Same layout as the gender dialog, but with the search box active: typing filters the
     * adapter, which matches against each Country's toString.
     */
    private AlertDialog getRegionsDialog() {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_with_search, null);

        ArrayAdapter myAdapter = new ArrayAdapter<Country>(mContext,
                R.layout.list_item, regionsArrayList);

        ListView listView = dialogView.findViewById(R.id.list_view);

        listView.setAdapter(myAdapter);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext, R.style.AlertDialogTheme);
        dialogBuilder.setView(dialogView);

        dialogBuilder.setTitle("");
        EditText editTextSearch = dialogView.findViewById(R.id.editText_search);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == AdapterView.INVALID_POSITION)
                    return;
                // The item is read through the parent adapter instead of regionsArrayList, because
                // after filtering the position refers to the filtered list; for example, if the
                // filter leaves one country, position 0 is that country, not the first one in the
                // file.
                selectedCountry = (Country) parent.getItemAtPosition(position);
                // Hides any keyboard opened for the search box before the dialog closes.
                Methods.hideSoftKeyboard(RegisterActivity.this, editTextSearch);
                editTextCountry.setText(selectedCountry.getName());
                regionsDialog.dismiss();
            }
        });
        AlertDialog b = dialogBuilder.create();
        // The keyboard stays hidden when the dialog opens, so the list is visible first.
        b.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        b.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background_inset);

        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (myAdapter != null)
                    myAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        b.show();

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(b.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full width and full height, so the search box and the filtered list get the whole
        // screen.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        b.getWindow().setAttributes(lp);

        return b;
    }


}
