package com.elbevio.MangaArabia.beans.homeResponse;

import java.util.List;

/**
 * A chapter: zipPackage is an absolute URL, each of chapterImages the part appended to the chapter
 * image paths (<chapter id>/<file name>), chapterPubDate is yyyy-MM-dd.
 * last is set by the app, not sent by the server.
 */
public class FieldChaptersExport {
    private int id;
    private String title;
    private double chapterNumber;
    private String zipPackage;
    private String chapterPubDate;
    private List<String> chapterImages;
    private boolean last;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getChapterNumber() {
        return chapterNumber;
    }

    public String getZipPackage() {
        return zipPackage;
    }

    public String getChapterPubDate() {
        return chapterPubDate;
    }

    public List<String> getChapterImages() {
        return chapterImages;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }
}
