package com.elbevio.MangaArabia.beans.homeResponse;

/**
 * A chapter page; title holds the page image link.
 */
public class FieldChapterImagesExport {
    private String title;

    public String getTitle() {
        return title;
    }
}
