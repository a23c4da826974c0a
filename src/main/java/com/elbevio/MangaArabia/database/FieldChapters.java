/*
 * Entity for one row of FIELD_CHAPTERS: a chapter keyed by ID and tied to its series through
 * productID. Its page list is stored as JSON text by StringListConverter. FieldChaptersDao binds
 * and reads the six fields in the order declared here and builds instances through the
 * six-argument constructor.
 */
package com.elbevio.MangaArabia.database;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/**
 * A downloaded chapter; its pages live in the chapter folder named after ID.
 */
@Entity
public class FieldChapters {

    @Id
    private int ID;
    private int productID;
    private String title;
    /**
     * The column holds TEXT, not a list; the DAO passes the list through StringListConverter on
     * each write and read.
     */
    @Convert(converter = StringListConverter.class, columnType = String.class)
    private List<String> chapterImages;
    /**
     * A double, so values between whole chapters such as 12.5 can be stored; the column is NOT
     * NULL.
     */
    private double chapterNumber;
    /** yyyy-MM-dd */
    private String chapterPubDate;

    public FieldChapters(int ID, int productID, String title, List<String> chapterImages,
            double chapterNumber, String chapterPubDate) {
        this.ID = ID;
        this.productID = productID;
        this.title = title;
        this.chapterImages = chapterImages;
        this.chapterNumber = chapterNumber;
        this.chapterPubDate = chapterPubDate;
    }

    public FieldChapters() {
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

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getChapterImages() {
        return this.chapterImages;
    }

    public void setChapterImages(List<String> chapterImages) {
        this.chapterImages = chapterImages;
    }

    public double getChapterNumber() {
        return this.chapterNumber;
    }

    public void setChapterNumber(double chapterNumber) {
        this.chapterNumber = chapterNumber;
    }

    public String getChapterPubDate() {
        return this.chapterPubDate;
    }

    public void setChapterPubDate(String chapterPubDate) {
        this.chapterPubDate = chapterPubDate;
    }

    /** Stores the page URLs as one JSON array string. */
    public static class StringListConverter implements PropertyConverter<List<String>, String> {
        @Override
        public List<String> convertToEntityProperty(String databaseValue) {
            // Parses a JSON array of strings back into a list, e.g. ["1.jpg","2.jpg"] gives two
            // elements; the TypeToken supplies the element type that erasure would lose.
            return new Gson().fromJson(databaseValue, new TypeToken<List<String>>() {}.getType());
        }

        @Override
        public String convertToDatabaseValue(List<String> entityProperty) {
            // The DAO calls this only for a non-null list, so the stored value is a JSON array,
            // e.g. an empty list gives [].
            return new Gson().toJson(entityProperty);
        }
    }
}
