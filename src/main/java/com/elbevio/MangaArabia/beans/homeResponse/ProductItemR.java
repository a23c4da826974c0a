/*
 * Listing holder whose fields only have getters, except pageNum and chapterID. These two also have
 * setters, so code can attach a reading position to an item after receiving it. Both stay 0 until
 * set.
 */
package com.elbevio.MangaArabia.beans.homeResponse;

import java.util.List;

/**
 * A series as listed (home, library, favourites). pageNum and chapterID carry a reading position.
 */
public class ProductItemR {
    private int nid;
    private String title;
    private List<FieldGenreExport> fieldGenreExport;
    private String fieldHeroArt;
    private String fieldTitleArt;
    /**
     * Full chapter entries; each one's last flag is set on the app side.
     */
    private List<FieldChaptersExport> fieldChaptersExport;
    private int pageNum;
    private int chapterID;

    public int getNid() {
        return nid;
    }

    public String getTitle() {
        return title;
    }

    public List<FieldGenreExport> getFieldGenreExport() {
        return fieldGenreExport;
    }

    public String getFieldHeroArt() {
        return fieldHeroArt;
    }

    public String getFieldTitleArt() {
        return fieldTitleArt;
    }

    public List<FieldChaptersExport> getFieldChaptersExport() {
        return fieldChaptersExport;
    }

    public int getPageNum() {
        return pageNum;
    }

    /**
     * Together with setChapterID, this places the item at a page of a given chapter.
     */
    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getChapterID() {
        return chapterID;
    }

    public void setChapterID(int chapterID) {
        this.chapterID = chapterID;
    }
}
