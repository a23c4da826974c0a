/*
 * Callback for a continue-reading click, which passes both a node id and a chapter id.
 */
package com.elbevio.MangaArabia.listeners;

public interface ContinueReadingClickedListener {
    public void ContinueReadingClicked(int nodeId, int chapterId);
}
