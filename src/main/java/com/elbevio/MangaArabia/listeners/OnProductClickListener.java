/*
 * Callback for a product item: opening it, adding it to or removing it from favorites, and
 * continuing from a chapter id.
 */
package com.elbevio.MangaArabia.listeners;

public interface OnProductClickListener {

    void onItemClicked(Object object);

    void onAddFavorites(Object object);

    void onRemoveFromFavorites(Object object);

    void onContinueReadingClicked(int chapterId);
}
