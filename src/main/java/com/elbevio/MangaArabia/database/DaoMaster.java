/*
 * Sets up a greenDAO schema of three tables at version 1. The constructor registers each DAO
 * class, which puts that DAO's config into daoConfigMap. newSession hands that map to a
 * DaoSession, which clones each config for its own use. DevOpenHelper opens the named database
 * file and, when the file is new, runs createAllTables.
 */
package com.elbevio.MangaArabia.database;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ContinueReadingDao.createTable(db, ifNotExists);
        DownloadsChaptersDao.createTable(db, ifNotExists);
        FieldChaptersDao.createTable(db, ifNotExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Every DAO must be registered here, because DaoSession looks each class up in
        // daoConfigMap and clones the result; an unregistered class would make that lookup fail.
        registerDaoClass(ContinueReadingDao.class);
        registerDaoClass(DownloadsChaptersDao.class);
        registerDaoClass(FieldChaptersDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Opens the database file and creates the tables when the file is new. */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }
}
