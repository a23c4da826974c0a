/*
 * Callback that a screen implements to handle a back press.
 */
package com.elbevio.MangaArabia.interfaces;

public interface OnBackPressed {

    void onBackPressed();
}
