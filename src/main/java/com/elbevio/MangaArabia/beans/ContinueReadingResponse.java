/*
 * Status code plus two parts: cms carries series as listing items and chapters with their page
 * paths, and ums carries the user's saved reading positions as ContinueReadingItem. Each nested
 * class only exposes getters.
 */
package com.elbevio.MangaArabia.beans;

import com.elbevio.MangaArabia.beans.homeResponse.FieldChapterImagesExport;
import com.elbevio.MangaArabia.beans.homeResponse.ProductItemR;

import java.util.List;

public class ContinueReadingResponse {
    private int code;
    private Cms cms;
    private Ums ums;

    public int getCode() {
        return code;
    }

    public Cms getCms() {
        return cms;
    }

    public Ums getUms() {
        return ums;
    }

    /**
     * Series and chapters come as separate lists, and nothing here links one to the other.
     */
    public static class Cms {
        private List<ProductItemR> series;
        private List<ChapterItem> chapterList;

        public List<ProductItemR> getSeries() {
            return series;
        }

        public List<ChapterItem> getChapterList() {
            return chapterList;
        }
    }

    public static class Ums {
        private List<ContinueReadingItem> continueReadingList;

        public List<ContinueReadingItem> getContinueReadingList() {
            return continueReadingList;
        }
    }

    /**
     * A chapter's title plus its pages, each one a FieldChapterImagesExport path part.
     */
    public static class ChapterItem {
        private String title;
        private List<FieldChapterImagesExport> fieldChapterImagesExport;

        public String getTitle() {
            return title;
        }

        public List<FieldChapterImagesExport> getFieldChapterImagesExport() {
            return fieldChapterImagesExport;
        }
    }
}
