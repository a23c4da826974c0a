package com.elbevio.MangaArabia.beans.homeResponse;

/**
 * A term (genre or platform) with its id.
 */
public class FieldGenreExport {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
