package com.elbevio.MangaArabia.database;

import com.elbevio.MangaArabia.App;

/**
 * Reading positions, one row per chapter, stored through the app's DaoSession.
 */
public class ContinueReadingManager {

    private static final ContinueReadingManager instance = new ContinueReadingManager();

    public static ContinueReadingManager get() {
        return instance;
    }

    private ContinueReadingDao dao() {
        return App.getInstance().getDaoSession().getContinueReadingDao();
    }

    /** Replaces any saved row of the same chapter. */
    public void addContinueReading(ContinueReading continueReading) {
        dao().insertOrReplace(continueReading);
    }

    /** The saved position in this chapter of this series, or null. */
    public ContinueReading getContinueReading(int productId, int chapterId) {
        return dao().queryBuilder().where(ContinueReadingDao.Properties.ProductID.eq(productId),
                ContinueReadingDao.Properties.ID.eq(chapterId)).unique();
    }

    public void removeAllContinueReadings() {
        dao().deleteAll();
    }
}
