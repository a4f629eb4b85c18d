package com.misanix.liverfatstudy.model.dao;

import com.misanix.liverfatstudy.model.bean.db.UploadPhotoBean;
import com.misanix.liverfatstudy.model.bean.db.UploadPhotoBeanDao;
import com.misanix.liverfatstudy.model.callbacks.ResultCallback2;
import com.misanix.liverfatstudy.model.database.AsyncDbExecutor;
import com.misanix.liverfatstudy.model.database.DatabaseManager;

import h.b.a.k.g_2;

import java.util.List;

/**
 * One shared instance, created by the holder class on first use.
 */
public class UploadPhotoManager {
    public static synchronized UploadPhotoManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public UploadPhotoBeanDao getDao() {
        DatabaseManager.checkInit();
        return DatabaseManager.getDaoSession().getUploadPhotoBeanDao();
    }

    public void saveAsync(UploadPhotoBean data, ResultCallback2<UploadPhotoBean> callback) {
        AsyncDbExecutor.getInstance().saveEntityAsync(data, callback);
    }

    public void delete3(UploadPhotoBean entity) {
        if (entity != null) {
            getDao().delete(entity);
        }
    }

    /**
     * Unlike the other managers, there is no HealthCode condition here. Rows are not narrowed to
     * the current user's health code.
     */
    public List<UploadPhotoBean> loadUnuploaded() {
        g_2<UploadPhotoBean> qb = getDao().queryBuilder();
        qb.q(UploadPhotoBeanDao.Properties.HasUpload.a(false));
        return qb.l();
    }

    private static class SingletonHolder {
        private static final UploadPhotoManager INSTANCE = new UploadPhotoManager();
    }
}
