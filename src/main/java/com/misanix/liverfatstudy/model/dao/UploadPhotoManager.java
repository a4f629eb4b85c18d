/*
 * Tracks photos awaiting upload in greenDAO, saving through AsyncDbExecutor and reading or
 * deleting through the DAO from DatabaseManager's session.
 */
package com.misanix.liverfatstudy.model.dao;

import com.misanix.liverfatstudy.model.bean.db.UploadPhotoBean;
import com.misanix.liverfatstudy.model.bean.db.UploadPhotoBeanDao;
import com.misanix.liverfatstudy.model.callbacks.ResultCallback2;
import com.misanix.liverfatstudy.model.database.AsyncDbExecutor;
import com.misanix.liverfatstudy.model.database.DatabaseManager;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * Unlike the other data managers, nothing here filters by health code, so pending photos of every
 * user are returned together.
 */
public class UploadPhotoManager {
    public static synchronized UploadPhotoManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public UploadPhotoBeanDao getDao() {
        DatabaseManager.getInstance();
        return DatabaseManager.getDaoSession().getUploadPhotoBeanDao();
    }

    public void saveAsync(UploadPhotoBean data, ResultCallback2<UploadPhotoBean> callback) {
        AsyncDbExecutor.getInstance().saveAsync(data, callback);
    }

    public void delete(UploadPhotoBean entity) {
        // A null entity is skipped rather than passed to the DAO.
        if (entity != null) {
            getDao().delete(entity);
        }
    }

    public List<UploadPhotoBean> loadUnuploaded() {
        QueryBuilder<UploadPhotoBean> qb = getDao().queryBuilder();
        // Only rows with HasUpload false are returned, in no specified order.
        qb.where(UploadPhotoBeanDao.Properties.HasUpload.eq(false));
        return qb.list();
    }

    private static class SingletonHolder {
        private static final UploadPhotoManager INSTANCE = new UploadPhotoManager();
    }
}
