/*
 * Callback for the cancel and OK buttons of an alert.
 */
package com.elbevio.MangaArabia.listeners;

public interface OnClickAlertListener {
    void onClickCancel();

    void onClickOk();
}
