/*
 * Callback through which a child screen drives its host's loader and passes on error or success
 * messages and view-all clicks.
 */
package com.elbevio.MangaArabia.interfaces;

public interface ParentCallback {
    void showLoader();

    void hideLoader();

    void onError(String errorMessage);

    void onSuccess(String successMessage);

    void onClickViewALL(int id);
}
