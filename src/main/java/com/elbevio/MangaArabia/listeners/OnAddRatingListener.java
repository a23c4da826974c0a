/*
 * Callback that passes a float rating score on, or asks for the rating dialog to open.
 */
package com.elbevio.MangaArabia.listeners;

public interface OnAddRatingListener {
    void OnRateProduct(float score);

    void OpenAddRatingDialog();
}
