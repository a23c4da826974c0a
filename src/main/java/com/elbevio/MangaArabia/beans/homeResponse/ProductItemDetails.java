/*
 * Read-only holder where every field has only a getter, and the nested Author and Publisher each
 * wrap just a name. Authors come as a list but the publisher as one object. Genres and platform
 * permits share the FieldGenreExport type of id plus name.
 */
package com.elbevio.MangaArabia.beans.homeResponse;

import java.util.List;

/**
 * A series node with everything the details page shows.
 */
public class ProductItemDetails {
    private String title;
    private String body;
    /**
     * Kept as a String; no date parsing happens here.
     */
    private String createdExport;
    private String fieldHeroArt;
    private String fieldTitleArt;
    private String fieldCollageArt;
    private List<Author> fieldAuthorsExport;
    /**
     * A single Publisher, unlike the author list; null when the field was never set.
     */
    private Publisher fieldPublishersExport;
    private List<FieldGenreExport> fieldGenreExport;
    private List<FieldGenreExport> fieldPlatformPermitExport;
    /**
     * Chapters with their ids, numbers, zip URLs and page image paths.
     */
    private List<FieldChaptersExport> fieldChaptersExport;
    /**
     * Staff names, each with its role.
     */
    private List<FieldEmployeesExport> fieldEmployeesExport;
    private String viewNode;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getCreatedExport() {
        return createdExport;
    }

    public String getFieldHeroArt() {
        return fieldHeroArt;
    }

    public String getFieldTitleArt() {
        return fieldTitleArt;
    }

    public String getFieldCollageArt() {
        return fieldCollageArt;
    }

    public List<Author> getFieldAuthorsExport() {
        return fieldAuthorsExport;
    }

    public Publisher getFieldPublishersExport() {
        return fieldPublishersExport;
    }

    public List<FieldGenreExport> getFieldGenreExport() {
        return fieldGenreExport;
    }

    public List<FieldGenreExport> getFieldPlatformPermitExport() {
        return fieldPlatformPermitExport;
    }

    public List<FieldChaptersExport> getFieldChaptersExport() {
        return fieldChaptersExport;
    }

    public List<FieldEmployeesExport> getFieldEmployeesExport() {
        return fieldEmployeesExport;
    }

    public String getViewNode() {
        return viewNode;
    }

    public static class Author {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class Publisher {
        private String name;

        public String getName() {
            return name;
        }
    }
}
