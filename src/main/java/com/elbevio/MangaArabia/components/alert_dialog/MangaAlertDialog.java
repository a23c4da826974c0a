/*
 * Wraps an AlertDialog that shows a loading indicator with an optional message. The dialog is
 * built once in the constructor, and show, dismiss, setCancelable and isShowing all act on that
 * single instance.
 */
package com.elbevio.MangaArabia.components.alert_dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elbevio.MangaArabia.AVLoadingIndicatorView;
import com.elbevio.MangaArabia.R;

public class MangaAlertDialog {
    private AlertDialog dialog;

    public MangaAlertDialog(Context context, String text) {
        // The dialog is created eagerly, so inflation happens at construction time and not on
        // show.
        this.dialog = getProgressDialog(context, text);
    }

    public MangaAlertDialog(Context context) {
        // A null text leaves the message view as the layout defines it.
        this(context, null);
    }

    public void setCancelable(boolean b) {
        if (dialog != null)
            dialog.setCancelable(b);
    }

    public void show() {
        dialog.show();
    }

    private static AlertDialog getProgressDialog(Context context, String text) {
        // The CustomDialog style is applied through the builder's theme argument.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomDialog);

        LayoutInflater inflater = LayoutInflater.from(context);
        // The view is inflated without a parent because the dialog becomes its container through
        // setView.
        View loadingView = inflater.inflate(R.layout.progress_dialog, null);

        AVLoadingIndicatorView progressBar = loadingView.findViewById(R.id.progressBar);
        TextView loadingText = loadingView.findViewById(R.id.loadingText);

        if (text != null) {
            loadingText.setText(text);
            loadingText.setVisibility(View.VISIBLE);
        }
        builder.setView(loadingView);
        // Dialogs start non-cancelable, and the public setCancelable can relax that after
        // construction.
        builder.setCancelable(false);

        return builder.create();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        // This returns false instead of throwing when no dialog exists.
        return dialog != null && dialog.isShowing();
    }
}
