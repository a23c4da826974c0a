/*
 * Videos answer: a status code and, under cms, the list of Parcelable Video items.
 */
package com.elbevio.MangaArabia.beans;

import java.util.List;

public class VideosResponse {
    private int code;
    private Cms cms;

    public int getCode() {
        return code;
    }

    public Cms getCms() {
        return cms;
    }

    public static class Cms {
        private List<Video> videos;

        public List<Video> getVideos() {
            return videos;
        }
    }
}
