/*
 * One search hit: node id, title, hero and title art strings, and its genre terms, all read-only
 * with no setters.
 */
package com.elbevio.MangaArabia.beans;

import com.elbevio.MangaArabia.beans.homeResponse.FieldGenreExport;

import java.util.List;

public class Search {
    private int nid;
    private String title;
    private String fieldHeroArt;
    private String fieldTitleArt;
    private List<FieldGenreExport> fieldGenreExport;

    public int getNid() {
        return nid;
    }

    public String getTitle() {
        return title;
    }

    public String getFieldHeroArt() {
        return fieldHeroArt;
    }

    public String getFieldTitleArt() {
        return fieldTitleArt;
    }

    public List<FieldGenreExport> getFieldGenreExport() {
        return fieldGenreExport;
    }
}
