/*
 * Callback through which child screens query and control the main activity, including login state,
 * dialogs, toolbar and home loading.
 */
package com.elbevio.MangaArabia.listeners;

public interface MainActivityListener {
    void updateCartCount();

    boolean isDialogShowing();

    void loadHome(boolean showLoader);

    void showToolbarClear();

    void hideToolbarClear();

    void expandAppBar();

    boolean isLoggedIn();
}
