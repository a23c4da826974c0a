/*
 * greenDAO entity for one saved reading position. The DAO builds new instances through the full
 * constructor and refills existing ones through the setters. ContinueReadingDao maps its four
 * fields to the table columns in declaration order.
 */
package com.elbevio.MangaArabia.database;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The page reached in a chapter (ID = chapter id) of a series (productID).
 */
@Entity
public class ContinueReading {

    /**
     * The chapter id is the primary key, so the table holds at most one row per chapter.
     */
    @Id
    private int ID;
    private int productID;
    private int page;
    /**
     * Nullable; stored as NULL in the TEXT column when absent.
     */
    private String createdDate;

    public ContinueReading(int ID, int productID, int page, String createdDate) {
        this.ID = ID;
        this.productID = productID;
        this.page = page;
        this.createdDate = createdDate;
    }

    public ContinueReading() {
    }

    public int getID() {
        return this.ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getProductID() {
        return this.productID;
    }

    public void setProductID(int productID) {
        this.productID = productID;
    }

    public int getPage() {
        return this.page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getCreatedDate() {
        return this.createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
}
