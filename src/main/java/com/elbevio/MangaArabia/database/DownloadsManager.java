package com.elbevio.MangaArabia.database;

import com.elbevio.MangaArabia.App;

import java.util.List;

/**
 * Series that have downloaded chapters, stored through the app's DaoSession.
 */
public class DownloadsManager {

    private static final DownloadsManager instance = new DownloadsManager();

    public static DownloadsManager get() {
        return instance;
    }

    private DownloadsChaptersDao dao() {
        return App.getInstance().getDaoSession().getDownloadsChaptersDao();
    }

    /** Replaces any saved row with the same series id. */
    public void addProduct(DownloadsChapters product) {
        dao().insertOrReplace(product);
    }

    public List<DownloadsChapters> getAllSavedChapters() {
        return dao().loadAll();
    }
}
