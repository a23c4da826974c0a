/*
 * Callback for a chapter row, with separate events for opening the chapter and for downloading it.
 */
package com.elbevio.MangaArabia.listeners;

public interface OnChapterItemClickedListener {
    void onItemClicked(Object object);

    void onDownloadClicked(Object object);

}
