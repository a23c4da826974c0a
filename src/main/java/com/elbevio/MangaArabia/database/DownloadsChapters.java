/*
 * Entity for one row of DOWNLOADS_CHAPTERS. Its four fields map, in order, to the columns the DAO
 * binds and reads, and the DAO's readEntity builds it through the four-argument constructor.
 */
package com.elbevio.MangaArabia.database;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A series that has downloaded chapters (ID = series id); fieldGenre holds the comma-joined tags.
 */
@Entity
public class DownloadsChapters {

    /**
     * A primitive int key is never null, so every row is stored under its actual ID, including 0,
     * and insertOrReplace with an existing ID overwrites that row.
     */
    @Id
    private int ID;
    private String title;
    private String imageURL;
    private String fieldGenre;

    public DownloadsChapters(int ID, String title, String imageURL, String fieldGenre) {
        this.ID = ID;
        this.title = title;
        this.imageURL = imageURL;
        this.fieldGenre = fieldGenre;
    }

    public DownloadsChapters() {
    }

    public int getID() {
        return this.ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageURL() {
        return this.imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getFieldGenre() {
        return this.fieldGenre;
    }

    public void setFieldGenre(String fieldGenre) {
        this.fieldGenre = fieldGenre;
    }
}
