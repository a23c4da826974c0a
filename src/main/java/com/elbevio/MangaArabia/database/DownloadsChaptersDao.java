/*
 * Maps DownloadsChapters to the DOWNLOADS_CHAPTERS table for greenDAO. createTable makes the
 * table, and bindValues copies an entity into a prepared statement by 1-based column index.
 * readEntity and readKey turn a cursor row, read from the given offset, back into an entity or its
 * key. The int ID is the primary key and is exposed as a Long, so load(5L) finds ID 5.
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

/**
 * DAO for table "DOWNLOADS_CHAPTERS". Keyed by Long (the identity scope of an integer key is long-based).
 */
public class DownloadsChaptersDao extends AbstractDao<DownloadsChapters, Long> {

    public static final String TABLENAME = "DOWNLOADS_CHAPTERS";

    public static class Properties {
        /**
         * The first argument is the column's position: position 0 is read at offset + 0 and bound
         * at index 1.
         */
        public final static Property ID = new Property(0, int.class, "ID", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property ImageURL = new Property(2, String.class, "imageURL", false, "IMAGE_URL");
        public final static Property FieldGenre = new Property(3, String.class, "fieldGenre", false, "FIELD_GENRE");
    }

    public DownloadsChaptersDao(DaoConfig config) {
        super(config);
    }

    public DownloadsChaptersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, SQLite skips the statement when the table already exists; with
        // false, as in DaoMaster's onCreate, an existing table makes it fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOADS_CHAPTERS\" (" + //
                "\"ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: ID
                "\"TITLE\" TEXT," + // 1: title
                "\"IMAGE_URL\" TEXT," + // 2: imageURL
                "\"FIELD_GENRE\" TEXT);"); // 3: fieldGenre
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadsChapters entity) {
        // The statement is reused across rows and null fields below are left unbound, so without
        // clearing, a null title would be written with the previous entity's title.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getID());

        String title = entity.getTitle();
        // Skipping the bind leaves the parameter NULL, which readEntity turns back into null.
        if (title != null) {
            stmt.bindString(2, title);
        }

        String imageURL = entity.getImageURL();
        if (imageURL != null) {
            stmt.bindString(3, imageURL);
        }

        String fieldGenre = entity.getFieldGenre();
        if (fieldGenre != null) {
            stmt.bindString(4, fieldGenre);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadsChapters entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    @Override
    public DownloadsChapters readEntity(Cursor cursor, int offset) {
        return new DownloadsChapters( //
                cursor.getInt(offset + 0), // ID
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imageURL
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // fieldGenre
        );
    }

    @Override
    public void readEntity(Cursor cursor, DownloadsChapters entity, int offset) {
        entity.setID(cursor.getInt(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImageURL(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFieldGenre(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(DownloadsChapters entity, long rowId) {
        // The key comes from SQLite's rowid, which for an INTEGER PRIMARY KEY column equals that
        // column's value, so it matches the entity's ID.
        return rowId;
    }

    @Override
    public Long getKey(DownloadsChapters entity) {
        if (entity != null) {
            // Widens the int to the Long key type, e.g. ID 42 gives 42L.
            return (long) entity.getID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadsChapters entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
