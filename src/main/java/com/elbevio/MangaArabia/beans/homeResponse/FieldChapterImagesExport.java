package com.elbevio.MangaArabia.beans.homeResponse;

/**
 * A chapter page; title holds the part appended to the chapter image paths (<chapter id>/<file name>).
 */
public class FieldChapterImagesExport {
    private String title;

    public String getTitle() {
        return title;
    }
}
