/*
 * Read-only holder with no constructor or setters, so its ints stay 0 and the date null unless
 * filled from outside.
 */
package com.elbevio.MangaArabia.beans;

/**
 * A saved reading position; createdDate is yyyy-MM-dd.
 */
public class ContinueReadingItem {
    private int chapterId;
    private int seriesId;
    private int page;
    private String createdDate;

    public int getChapterId() {
        return chapterId;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public int getPage() {
        return page;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
