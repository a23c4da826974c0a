/*
 * Maps ContinueReading to the CONTINUE_READING table for greenDAO. createTable defines four
 * columns, and bindValues writes the entity's fields to statement positions 1 to 4. readEntity
 * builds or refills an entity from cursor columns offset to offset+3, and the key methods expose
 * the int ID as a Long. The Properties ordinals, bind positions and cursor offsets must stay
 * aligned, so a new column needs all three changed together.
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
 * DAO for table "CONTINUE_READING". Keyed by Long (the identity scope of an integer key is long-based).
 */
public class ContinueReadingDao extends AbstractDao<ContinueReading, Long> {

    public static final String TABLENAME = "CONTINUE_READING";

    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; ordinal
         * n is cursor offset n and bind position n+1.
         */
        public final static Property ID = new Property(0, int.class, "ID", true, "ID");
        public final static Property ProductID = new Property(1, int.class, "productID", false, "PRODUCT_ID");
        public final static Property Page = new Property(2, int.class, "page", false, "PAGE");
        public final static Property CreatedDate = new Property(3, String.class, "createdDate", false, "CREATED_DATE");
    }

    public ContinueReadingDao(DaoConfig config) {
        super(config);
    }

    public ContinueReadingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and is harmless
        // when the table exists; with false it fails instead.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column is NOT NULL except CREATED_DATE, matching the only nullable field.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTINUE_READING\" (" + //
                "\"ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: ID
                "\"PRODUCT_ID\" INTEGER NOT NULL ," + // 1: productID
                "\"PAGE\" INTEGER NOT NULL ," + // 2: page
                "\"CREATED_DATE\" TEXT);"); // 3: createdDate
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ContinueReading entity) {
        // Clearing first matters because a null createdDate is not bound below: that parameter
        // then stays NULL instead of keeping a previous row's value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getID());
        stmt.bindLong(2, entity.getProductID());
        stmt.bindLong(3, entity.getPage());

        String createdDate = entity.getCreatedDate();
        // Skipping the bind for null leaves parameter 4 cleared, which SQLite stores as NULL.
        if (createdDate != null) {
            stmt.bindString(4, createdDate);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ContinueReading entity) {
        // Wraps the platform statement and delegates, so both overloads bind through one code
        // path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Read as long from the first column to match the Long key type.
        return cursor.getLong(offset + 0);
    }

    @Override
    public ContinueReading readEntity(Cursor cursor, int offset) {
        // With offset 0 the fields come from columns 0 to 3; with offset 4, ID comes from column 4
        // and createdDate from column 7.
        return new ContinueReading( //
                cursor.getInt(offset + 0), // ID
                cursor.getInt(offset + 1), // productID
                cursor.getInt(offset + 2), // page
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // createdDate
        );
    }

    @Override
    public void readEntity(Cursor cursor, ContinueReading entity, int offset) {
        // Refills an existing instance in place, in the same column order as the constructor path.
        entity.setID(cursor.getInt(offset + 0));
        entity.setProductID(cursor.getInt(offset + 1));
        entity.setPage(cursor.getInt(offset + 2));
        entity.setCreatedDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(ContinueReading entity, long rowId) {
        // Returns the SQLite rowid as the key; for an INTEGER PRIMARY KEY column the rowid is that
        // column, so it equals the entity's ID.
        return rowId;
    }

    @Override
    public Long getKey(ContinueReading entity) {
        if (entity != null) {
            // Widens the int ID to the Long key type; a null entity gives a null key.
            return (long) entity.getID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ContinueReading entity) {
        // Throws on every call rather than answering.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
