package com.elbevio.MangaArabia.database;

import com.elbevio.MangaArabia.App;

import java.util.List;

/**
 * Downloaded chapters, stored through the app's DaoSession.
 */
public class FieldChapterManager {

    private static final FieldChapterManager instance = new FieldChapterManager();

    public static FieldChapterManager get() {
        return instance;
    }

    private FieldChaptersDao dao() {
        return App.getInstance().getDaoSession().getFieldChaptersDao();
    }

    /** Replaces any saved row with the same chapter id. */
    public void addChapter(FieldChapters chapter) {
        dao().insertOrReplace(chapter);
    }

    /** The saved chapter with this id, or null. */
    public FieldChapters getSavedChapter(int chapterId) {
        return dao().load((long) chapterId);
    }

    public List<FieldChapters> getSavedChapters(int productId) {
        return dao().queryBuilder().where(FieldChaptersDao.Properties.ProductID.eq(productId)).list();
    }

    public List<FieldChapters> getAllSavedChapters() {
        return dao().loadAll();
    }

    public void removeSavedChapter(FieldChapters chapter) {
        dao().delete(chapter);
    }
}
