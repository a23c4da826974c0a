/*
 * Search answer holding a status code and, nested under cms, the list of Search hits.
 */
package com.elbevio.MangaArabia.beans;

import java.util.List;

public class SearchResponse {
    private int code;
    private Cms cms;

    public int getCode() {
        return code;
    }

    public Cms getCms() {
        return cms;
    }

    public static class Cms {
        private List<Search> search;

        public List<Search> getSearch() {
            return search;
        }
    }
}
