/*
 * Drives RegisterActivity through its real dialogs: the image picker sheet, the avatar chooser,
 * the photo picker result and the list dialogs for country and gender. fillAndSend types the text
 * fields, picks list entries and presses the button, so the picture has to be chosen before it is
 * called. The avatar test checks the backend account, the stored user and the bytes of the
 * uploaded picture. The photo test registers with an address the backend already holds and expects
 * the backend's refusal text in the alert.
 */
package com.elbevio.MangaArabia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.elbevio.MangaArabia.managers.AuthManager;
import com.elbevio.MangaArabia.ui.activities.RegisterActivity;
import com.elbevio.MangaArabia.ui.fragments.ChooseAvatarDialogFragment;
import com.elbevio.MangaArabia.ui.fragments.ImagePickerDialogFragment;
import com.elbevio.MangaArabia.utils.Methods;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.elbevio.MangaArabia.SignInTest.alertMessage;
import static com.elbevio.MangaArabia.SignInTest.click;
import static com.elbevio.MangaArabia.SignInTest.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering with the pickers and an avatar or a photo; the server's refusal shown. */
public class RegisterTest extends AppTestBase {

    private final Context app = RuntimeEnvironment.getApplication();

    /** Picks the entry with the given text from the list dialog a picker field opens. */
    private static void pick(RegisterActivity activity, int field, String entry) {
        // Tapping the field's inner input opens the list dialog, and the latest dialog is the one
        // that just opened.
        activity.findViewById(field).findViewById(R.id.cet_input).performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list_view);
        for (int i = 0; i < list.getCount(); i++) {
            // Every entry whose text is equal gets clicked. If no entry matches, nothing is
            // picked.
            if (entry.equals(list.getItemAtPosition(i).toString())) {
                shadowOf(list).performItemClick(i);
            }
        }
        // Idling lets the dialog close and the chosen text reach the field.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills the form, the country and gender from their lists, and sends it. */
    private static void fillAndSend(RegisterActivity activity, String email) {
        type(activity, R.id.et_fname, "Layla");
        type(activity, R.id.et_lname, "Nasser");
        type(activity, R.id.et_mail, email);
        type(activity, R.id.et_pass, "secret1");
        pick(activity, R.id.et_country, "Lebanon");
        pick(activity, R.id.et_gender, "Female");
        // The country field must show the picked entry's text before the form is sent.
        assertEquals("Lebanon", ((TextView) activity.findViewById(R.id.et_country).findViewById(R.id.cet_input)).getText().toString());
        click(activity, R.id.btn_sign_in);
    }

    private static View sheetView(RegisterActivity activity, String tag) {
        // Returns the content view of the dialog fragment shown under this tag, so that fragment
        // must already be showing.
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    @Test
    public void registerWithAvatar() throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(activity, R.id.cardImgHolder);
        sheetView(activity, ImagePickerDialogFragment.TAG).findViewById(R.id.tx_choose_avatar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View avatars = sheetView(activity, ChooseAvatarDialogFragment.TAG);
        View list = avatars.findViewById(R.id.avatar_list);
        // The avatar list is measured and laid out by hand, 1080 wide and at most 400 high, so its
        // rows exist as children. Child 1, the second avatar, is the one tapped, and the final
        // check matches it against avatars/user_02.png.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        ((ViewGroup) list).getChildAt(1).findViewById(R.id.iv_avatar).performClick();
        avatars.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        fillAndSend(activity, "layla@example.com");
        waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("layla@example.com", AuthManager.getUser(app).getEmail());
        // Logging in with the MD5 hash of the password proves the backend created the account with
        // the typed first name.
        String login = api("applogin", null, "email", "layla@example.com", "password", Methods.getMd5Hash("secret1"));
        assertTrue(login, login.contains("\"first_name\":\"Layla\""));
        try (InputStream in = app.getAssets().open("avatars/user_02.png");
             Response photo = new OkHttpClient().newCall(new Request.Builder().url(AuthManager.getUser(app).getProfileUrl()).build()).execute()) {
            // Fetching the stored user's profile URL must return exactly the bytes of the chosen
            // avatar asset.
            assertArrayEquals(in.readAllBytes(), photo.body().bytes());
        }
    }

    @Test
    public void knownEmailShowsServerMessage() throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(activity, R.id.cardImgHolder);
        sheetView(activity, ImagePickerDialogFragment.TAG).findViewById(R.id.tx_choose_pic).performClick();
        // Choosing a photo starts a picker for a result with request code 978, and the test
        // answers it with a file Uri.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(978, picker.requestCode);
        // The photo is copied from an asset into the cache dir, so the Uri points at a real image
        // file.
        File photo = new File(app.getCacheDir(), "photo.png");
        try (InputStream in = app.getAssets().open("avatars/user_03.png")) {
            Files.write(photo.toPath(), in.readAllBytes());
        }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        fillAndSend(activity, EMAIL);
        // The alert message is polled until it is non-empty, then it must equal the server's
        // refusal text for the known email.
        waitUntil(() -> alertMessage() != null && !alertMessage().isEmpty());
        assertEquals("An account already uses the email " + EMAIL, alertMessage());
    }
}
