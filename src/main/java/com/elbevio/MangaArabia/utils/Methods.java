/*
 * Static helpers with no shared state, covering images, dates, files, text and views. The private
 * readAll reads a whole stream into memory, and three of the helpers use it: one parses a raw JSON
 * resource, one builds an upload part from an asset and one copies a picked image into the cache.
 * Several helpers catch their parsing or I/O exceptions and return null or an empty array instead.
 */
package com.elbevio.MangaArabia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.elbevio.MangaArabia.App;
import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.cfg.Fonts;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class Methods {

    public static RequestCreator loadImage(String url) {
        // Returns the RequestCreator unfinished, so the caller chains placeholder, error and into,
        // as editProfileFragment does.
        return Picasso.get().load(url);
    }

    public static RequestCreator loadImage(File file) {
        return Picasso.get().load(file);
    }

    public static void showLog(String tag, String message) {
        LogUtils.print(tag, message);
    }

    public static boolean isRTL() {
        // True when the default locale's script runs right to left, for example Arabic.
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Reformats a date from inFormat to outFormat; null when it does not parse.
     */
    public static String GetDateFromString(String date, String inFormat, String outFormat) {
        try {
            // The input is parsed with Locale.US, so English month names and ASCII digits are
            // expected, while the output uses the device locale. Only ParseException is caught, so
            // an invalid pattern still throws.
            Date parsed = new SimpleDateFormat(inFormat, Locale.US).parse(date);
            return new SimpleDateFormat(outFormat, Locale.getDefault()).format(parsed);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Removes the folder a chapter was downloaded and unzipped into (see ItemChapterView).
     */
    public static void deleteChapterFolders(String chapterId) {
        // The folder is <external files dir>/MangaArabia/Images/<chapterId>.
        deleteRecursive(new File(App.getInstance().getExternalFilesDir(""), "MangaArabia/Images/" + chapterId));
    }

    /**
     * Works depth first, because File.delete fails on a directory that still has entries.
     */
    private static void deleteRecursive(File file) {
        // listFiles returns null for a plain file or a missing path, which ends the recursion
        // there. Delete results are ignored, so a partial removal passes silently.
        File[] children = file.listFiles();
        if (children != null)
            for (File child : children)
                deleteRecursive(child);
        file.delete();
    }

    public static void showFailToast(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    public static String getCurrentDate() {
        // Locale.US keeps the digits ASCII whatever the device language is.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * The current time in the device's time zone, e.g. "2024-05-01 13:45:10+0300".
     */
    public static String getFormattedCurrentTimeZone() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ", Locale.US).format(new Date());
    }

    /**
     * Lower-case hex MD5 of the UTF-8 text, 32 characters.
     */
    public static String getMd5Hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Signum 1 makes the digest a positive number, and %032x pads it with leading zeros,
            // so a digest whose first byte is 0x00 still gives 32 characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * The JSON array under key in a raw JSON resource; empty when the resource cannot be read.
     */
    public static JSONArray convertStringToObject(int rawRes, String key, Context context) {
        try (InputStream in = context.getResources().openRawResource(rawRes)) {
            // A missing key, or a value that is not an array, makes optJSONArray return null,
            // which is replaced by an empty array.
            JSONArray array = new JSONObject(new String(readAll(in), StandardCharsets.UTF_8)).optJSONArray(key);
            return array != null ? array : new JSONArray();
        } catch (IOException | JSONException e) {
            // The error goes to the log under the default tag, and the caller gets an empty array.
            LogUtils.print("convertStringToObject: " + e);
            return new JSONArray();
        }
    }

    /**
     * The "image" form part from a file path, or else from an asset path such as
     * avatars/user_01.png; null when neither can be read.
     */
    public static MultipartBody.Part getPart(Context context, String path) {
        MediaType type = MediaType.parse("image/*");
        File file = new File(path);
        RequestBody body;
        // isFile holds only for an existing regular file, so any other path is retried as an asset
        // path.
        if (file.isFile()) {
            body = RequestBody.create(file, type);
        } else {
            try (InputStream in = context.getAssets().open(path)) {
                body = RequestBody.create(readAll(in), type);
            } catch (IOException e) {
                return null;
            }
        }
        // The form field is "image", and the file name is the last path segment:
        // "avatars/user_01.png" becomes "user_01.png".
        return MultipartBody.Part.createFormData("image", file.getName(), body);
    }

    /**
     * A file path for the picked image: the path of a file Uri, else a copy in the cache folder.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        // A file Uri already points at a path; other schemes, such as content, are copied.
        if ("file".equals(uri.getScheme()))
            return uri.getPath();
        // The name is fixed, so each pick overwrites the previous copy.
        File copy = new File(context.getCacheDir(), "picked_image");
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // openInputStream can return null, and in that case no path is produced.
            if (in == null)
                return null;
            try (OutputStream out = new FileOutputStream(copy)) {
                // The whole image is held in memory before it is written out.
                out.write(readAll(in));
            }
            return copy.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads in chunks of 8192 bytes until read returns -1. For example, a 20000-byte stream
     * arrives as 8192, 8192 and 3616 bytes.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; )
            out.write(buffer, 0, n);
        return out.toByteArray();
    }

    public static CharSequence getLoginSpannableString(Context context) {
        return linkText(context, context.getString(R.string.have_account_question), context.getString(R.string.sign_in));
    }

    public static CharSequence getRegisterSpannableString(Context context) {
        return linkText(context, context.getString(R.string.no_account_question), context.getString(R.string.sign_up));
    }

    /**
     * The question followed by the action word, which is bold and in the accent colour.
     */
    private static CharSequence linkText(Context context, String question, String action) {
        SpannableString text = new SpannableString(question + " " + action);
        // The span starts after the question and the space. For example, a 20-character question
        // styles characters 21 to the end.
        int start = question.length() + 1;
        text.setSpan(new StyleSpan(Typeface.BOLD), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent)),
                start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    public static boolean isEmailValid(String email) {
        // A null returns false instead of throwing, and matches requires the whole string to fit
        // the pattern.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Hides the keyboard from the given view, or else from the activity's focused view or window.
     */
    public static void hideSoftKeyboard(Activity activity, View view) {
        // Falls back first to the focused view and then to the decor view, so a window token is
        // always available.
        if (view == null)
            view = activity.getCurrentFocus();
        if (view == null)
            view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Sets the app's regular font on every TextView in the view tree.
     */
    public static void applyRegularFont(Context context, View view) {
        // Buttons and EditTexts are TextViews too, so they also receive the font, and containers
        // are searched recursively.
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(Fonts.REGULAR);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                applyRegularFont(context, group.getChildAt(i));
        }
    }

    public static void shareProduct(String link, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, link);
        // A null title leaves the chooser with the system's default heading.
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
