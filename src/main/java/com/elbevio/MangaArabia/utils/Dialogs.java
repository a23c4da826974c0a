/*
 * Builds and shows alert dialogs through one private show method. The public entry points differ
 * only in the labels and the cancelable flag they pass. The OK button always calls
 * listener.onClickOk. The cancel button is added only when its label is non-empty, and it calls
 * onClickCancel. The listener is not checked, so it must be non-null whenever a button can be
 * tapped.
 */
package com.elbevio.MangaArabia.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.elbevio.MangaArabia.listeners.OnClickAlertListener;

public class Dialogs {

    /**
     * An alert with OK and Cancel buttons.
     */
    public static void showAlert(Context context, String title, String message, OnClickAlertListener listener) {
        // Uses the platform's OK and Cancel strings, and the dialog can be dismissed with back or
        // an outside tap.
        show(context, title, message, context.getString(android.R.string.ok),
                context.getString(android.R.string.cancel), true, listener);
    }

    /**
     * A null cancel label leaves out the cancel button.
     */
    public static void showAlert(Context context, String title, String message, String okLabel,
                                 String cancelLabel, OnClickAlertListener listener) {
        // An empty label, as well as null, also leaves out the cancel button, because both cases
        // reach the same check in show.
        show(context, title, message, okLabel, cancelLabel, true, listener);
    }

    /**
     * An empty or null cancel label leaves out the cancel button.
     */
    public static void showAlertForgotPass(Context context, String title, String message, String okLabel,
                                           String cancelLabel, boolean cancelable, OnClickAlertListener listener) {
        // With cancelable false, back and outside taps do not dismiss the dialog, so only a button
        // closes it.
        show(context, title, message, okLabel, cancelLabel, cancelable, listener);
    }

    private static void show(Context context, String title, String message, String okLabel,
                             String cancelLabel, boolean cancelable, OnClickAlertListener listener) {
        // The dialog's positive button always exists, even when okLabel is null; no listener is
        // set for dismissal without a button.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(okLabel, (dialog, which) -> listener.onClickOk());
        // The label is checked for null before isEmpty, so a null label does not throw.
        if (cancelLabel != null && !cancelLabel.isEmpty())
            builder.setNegativeButton(cancelLabel, (dialog, which) -> listener.onClickCancel());
        builder.show();
    }
}
