/*
 * Maps FieldChapters to the FIELD_CHAPTERS table for greenDAO. bindValues writes an entity's six
 * fields to a prepared statement in column order, turning the image list into JSON through
 * chapterImagesConverter. readEntity reverses this from a cursor row starting at the given offset,
 * and readKey and getKey expose the int ID as a Long key. FieldChapterManager queries rows by
 * PRODUCT_ID and loads them by this key.
 */
package com.elbevio.MangaArabia.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/**
 * DAO for table "FIELD_CHAPTERS". Keyed by Long (the identity scope of an integer key is long-based).
 */
public class FieldChaptersDao extends AbstractDao<FieldChapters, Long> {

    public static final String TABLENAME = "FIELD_CHAPTERS";

    public static class Properties {
        public final static Property ID = new Property(0, int.class, "ID", true, "ID");
        public final static Property ProductID = new Property(1, int.class, "productID", false, "PRODUCT_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        /**
         * Declared as String because the column holds the converter's JSON text, not the List the
         * entity uses.
         */
        public final static Property ChapterImages = new Property(3, String.class, "chapterImages", false, "CHAPTER_IMAGES");
        public final static Property ChapterNumber = new Property(4, double.class, "chapterNumber", false, "CHAPTER_NUMBER");
        public final static Property ChapterPubDate = new Property(5, String.class, "chapterPubDate", false, "CHAPTER_PUB_DATE");
    }

    /**
     * A single converter instance serves both bindValues and readEntity, so the JSON written and
     * the JSON read follow the same format.
     */
    private final FieldChapters.StringListConverter chapterImagesConverter = new FieldChapters.StringListConverter();

    public FieldChaptersDao(DaoConfig config) {
        super(config);
    }

    public FieldChaptersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // PRODUCT_ID and CHAPTER_NUMBER are NOT NULL because their fields are primitives that are
        // always bound; the text columns may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"FIELD_CHAPTERS\" (" + //
                "\"ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: ID
                "\"PRODUCT_ID\" INTEGER NOT NULL ," + // 1: productID
                "\"TITLE\" TEXT," + // 2: title
                "\"CHAPTER_IMAGES\" TEXT," + // 3: chapterImages
                "\"CHAPTER_NUMBER\" REAL NOT NULL ," + // 4: chapterNumber
                "\"CHAPTER_PUB_DATE\" TEXT);"); // 5: chapterPubDate
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FieldChapters entity) {
        // Clears the reused statement, so a null field left unbound below does not carry over the
        // previous row's value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getID());
        // Indices are 1-based and follow column order: ID at 1, PRODUCT_ID at 2, and so on through
        // CHAPTER_PUB_DATE at 6.
        stmt.bindLong(2, entity.getProductID());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        List<String> chapterImages = entity.getChapterImages();
        if (chapterImages != null) {
            // Only a non-null list is converted; a null list stays NULL in the column and comes
            // back as null.
            stmt.bindString(4, chapterImagesConverter.convertToDatabaseValue(chapterImages));
        }
        // Written even when zero, since a double can't be null.
        stmt.bindDouble(5, entity.getChapterNumber());

        String chapterPubDate = entity.getChapterPubDate();
        if (chapterPubDate != null) {
            stmt.bindString(6, chapterPubDate);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FieldChapters entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    @Override
    public FieldChapters readEntity(Cursor cursor, int offset) {
        // Columns are read in the same order the statement binds them; a NULL image column gives a
        // null list without going through Gson.
        return new FieldChapters( //
                cursor.getInt(offset + 0), // ID
                cursor.getInt(offset + 1), // productID
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
                cursor.isNull(offset + 3) ? null : chapterImagesConverter.convertToEntityProperty(cursor.getString(offset + 3)), // chapterImages
                cursor.getDouble(offset + 4), // chapterNumber
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // chapterPubDate
        );
    }

    @Override
    public void readEntity(Cursor cursor, FieldChapters entity, int offset) {
        entity.setID(cursor.getInt(offset + 0));
        entity.setProductID(cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Same conversion as the constructor path, but it fills an existing entity instead of
        // creating one.
        entity.setChapterImages(cursor.isNull(offset + 3) ? null : chapterImagesConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setChapterNumber(cursor.getDouble(offset + 4));
        entity.setChapterPubDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(FieldChapters entity, long rowId) {
        // For this INTEGER PRIMARY KEY table the rowid equals ID, so the returned key matches the
        // entity's own ID.
        return rowId;
    }

    @Override
    public Long getKey(FieldChapters entity) {
        if (entity != null) {
            return (long) entity.getID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FieldChapters entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
