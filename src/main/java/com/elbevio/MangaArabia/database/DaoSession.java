/*
 * Holds one DAO per entity for a single session, each built on its own copy of the master's
 * config. For each entity the constructor clones the config, gives it the chosen identity scope,
 * creates the DAO and registers it under its entity class, so the session's generic entity methods
 * reach the right DAO. The getters then hand out those same DAO objects for as long as the session
 * is used.
 */
package com.elbevio.MangaArabia.database;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The DAOs of one session (see DaoMaster.newSession()).
 */
public class DaoSession extends AbstractDaoSession {

    private final ContinueReadingDao continueReadingDao;
    private final DownloadsChaptersDao downloadsChaptersDao;
    private final FieldChaptersDao fieldChaptersDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that the identity scope set up on the next line belongs to this session alone
        // and is not shared with other sessions of the same master.
        DaoConfig continueReadingDaoConfig = daoConfigMap.get(ContinueReadingDao.class).clone();
        continueReadingDaoConfig.initIdentityScope(type);

        DaoConfig downloadsChaptersDaoConfig = daoConfigMap.get(DownloadsChaptersDao.class).clone();
        downloadsChaptersDaoConfig.initIdentityScope(type);

        DaoConfig fieldChaptersDaoConfig = daoConfigMap.get(FieldChaptersDao.class).clone();
        fieldChaptersDaoConfig.initIdentityScope(type);

        continueReadingDao = new ContinueReadingDao(continueReadingDaoConfig, this);
        downloadsChaptersDao = new DownloadsChaptersDao(downloadsChaptersDaoConfig, this);
        fieldChaptersDao = new FieldChaptersDao(fieldChaptersDaoConfig, this);

        registerDao(ContinueReading.class, continueReadingDao);
        registerDao(DownloadsChapters.class, downloadsChaptersDao);
        registerDao(FieldChapters.class, fieldChaptersDao);
    }

    public ContinueReadingDao getContinueReadingDao() {
        return continueReadingDao;
    }

    public DownloadsChaptersDao getDownloadsChaptersDao() {
        return downloadsChaptersDao;
    }

    public FieldChaptersDao getFieldChaptersDao() {
        return fieldChaptersDao;
    }
}
