/*
 * Manages medical report records in greenDAO for the health code currently held by
 * UserInfoManager, ordering by the report Time and SubmitTime fields. List reads run synchronously
 * on the caller's thread. loadLatestAsync instead opens a fresh AsyncSession with a
 * DbOperationCallback listener and delivers its result through the caller's ResultCallback2. Two
 * separate columns, IsUpLoadParse and IsUpLoadResearch, hold two upload states, and each has its
 * own pending-rows query. Writes go to AsyncDbExecutor, except delete, which calls the DAO
 * directly.
 */
package com.misanix.liverfatstudy.model.dao;

import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.model.bean.db.MedicalResultBean;
import com.misanix.liverfatstudy.model.bean.db.MedicalResultBeanDao;
import com.misanix.liverfatstudy.model.callbacks.ResultCallback2;
import com.misanix.liverfatstudy.model.database.AsyncDbExecutor;
import com.misanix.liverfatstudy.model.database.DatabaseManager;
import com.misanix.liverfatstudy.model.database.DbOperationCallback;

import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * 医疗材料数据管理器
 */
public class MedicalResultManager {
    public static synchronized MedicalResultManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public MedicalResultBeanDao getDao() {
        DatabaseManager.getInstance();
        return DatabaseManager.getDaoSession().getMedicalResultBeanDao();
    }

    public AsyncSession getAsyncSession() {
        DatabaseManager.getInstance();
        return DatabaseManager.getDaoSession().startAsyncSession();
    }

    /**
     * 获取全部数据
     */
    public List<MedicalResultBean> loadAll() {
        QueryBuilder<MedicalResultBean> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(MedicalResultBeanDao.Properties.HealthCode.eq(UserInfoManager.getInstance().getHealthCode()));
        queryBuilder.orderDesc(MedicalResultBeanDao.Properties.Time);
        // SubmitTime only breaks ties between reports sharing the same Time, newest first.
        queryBuilder.orderDesc(MedicalResultBeanDao.Properties.SubmitTime);
        return queryBuilder.list();
    }

    public List<MedicalResultBean> loadUnuploaded() {
        QueryBuilder<MedicalResultBean> qb = getDao().queryBuilder();
        qb.where(MedicalResultBeanDao.Properties.HealthCode.eq(UserInfoManager.getInstance().getHealthCode()));
        qb.where(MedicalResultBeanDao.Properties.IsUpLoadParse.eq(false));
        // Oldest submissions come first, so pending reports are returned in the order they were
        // submitted.
        qb.orderAsc(MedicalResultBeanDao.Properties.SubmitTime);
        return qb.list();
    }

    public List<MedicalResultBean> loadUnresearched() {
        QueryBuilder<MedicalResultBean> qb = getDao().queryBuilder();
        qb.where(MedicalResultBeanDao.Properties.HealthCode.eq(UserInfoManager.getInstance().getHealthCode()));
        // This is checked separately from IsUpLoadParse, so a report can be pending here while
        // already uploaded for parsing.
        qb.where(MedicalResultBeanDao.Properties.IsUpLoadResearch.eq(false));
        qb.orderAsc(MedicalResultBeanDao.Properties.SubmitTime);
        return qb.list();
    }

    public void insert(MedicalResultBean bean) {
        AsyncDbExecutor.getInstance().saveEntity(getDao(), bean);
    }

    /**
     * 异步加载最新的报告
     */
    public void loadLatestAsync(ResultCallback2 callback) {
        AsyncSession asyncSession = getAsyncSession();
        asyncSession.setListener(new DbOperationCallback(callback));

        QueryBuilder<MedicalResultBean> qb = getDao().queryBuilder();
        qb.orderDesc(MedicalResultBeanDao.Properties.SubmitTime);
        // SubmitTime is compared against the current epoch milliseconds, so reports stamped later
        // than now are skipped. Unlike loadRecent, the ordering here ignores Time.
        qb.where(MedicalResultBeanDao.Properties.SubmitTime.le(System.currentTimeMillis()));
        qb.where(MedicalResultBeanDao.Properties.HealthCode.eq(UserInfoManager.getInstance().getHealthCode()));
        qb.limit(1);
        asyncSession.queryUnique(qb.build());
    }

    /**
     * 加载最近的两次检查数据
     *
     * @return 检查报告数据
     */
    public List<MedicalResultBean> loadRecent() {
        QueryBuilder<MedicalResultBean> qb = getDao().queryBuilder();
        qb.where(MedicalResultBeanDao.Properties.HealthCode.eq(UserInfoManager.getInstance().getHealthCode()));
        qb.orderDesc(MedicalResultBeanDao.Properties.Time);
        qb.orderDesc(MedicalResultBeanDao.Properties.SubmitTime);
        // Returns at most two reports, or fewer, down to an empty list, if the user has fewer.
        qb.limit(2);
        return qb.build().list();
    }

    /**
     * 保存检查报告数据
     *
     * @param medicalResultBeanList 检查报告数据
     */
    public void saveAll(List<MedicalResultBean> medicalResultBeanList) {
        AsyncDbExecutor.getInstance().saveEntities(getDao(), medicalResultBeanList);
    }

    public void saveAllAsync(List<MedicalResultBean> medicalResultBeanList, ResultCallback2 callback) {
        AsyncDbExecutor.getInstance().saveEntitiesAsync(medicalResultBeanList, callback);
    }

    public void delete(MedicalResultBean entity) {
        // A null entity is ignored; otherwise the row is deleted synchronously on the calling
        // thread.
        if (entity != null) {
            getDao().delete(entity);
        }
    }

    private static class SingletonHolder {
        private static final MedicalResultManager INSTANCE = new MedicalResultManager();
    }
}
