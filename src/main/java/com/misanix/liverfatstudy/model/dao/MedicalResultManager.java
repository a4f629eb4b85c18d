package com.misanix.liverfatstudy.model.dao;

import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.model.bean.db.MedicalResultBean;
import com.misanix.liverfatstudy.model.bean.db.MedicalResultBeanDao;
import com.misanix.liverfatstudy.model.callbacks.ResultCallback2;
import com.misanix.liverfatstudy.model.database.AsyncDbExecutor;
import com.misanix.liverfatstudy.model.database.DatabaseManager;
import com.misanix.liverfatstudy.model.database.DbOperationCallback;

import h.b.a.h.e_2;
import h.b.a.k.g_2;

import java.util.List;

/**
 * 医疗材料数据管理器
 */
public class MedicalResultManager {
    /**
     * One shared instance, created by the holder class on first use. SubmitTime is compared with
     * System.currentTimeMillis, so it is held in epoch milliseconds.
     */
    public static synchronized MedicalResultManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public MedicalResultBeanDao getDao() {
        DatabaseManager.checkInit();
        return DatabaseManager.getDaoSession().getMedicalResultBeanDao();
    }

    public e_2 getAsyncSession() {
        DatabaseManager.checkInit();
        return DatabaseManager.getDaoSession().startAsyncSession();
    }

    /**
     * 获取全部数据
     */
    public List<MedicalResultBean> loadAll() {
        // Time is passed before SubmitTime, the same way as in loadRecent. Swapping them changes
        // which property decides first.
        g_2<MedicalResultBean> queryBuilder = getDao().queryBuilder();
        queryBuilder.q(MedicalResultBeanDao.Properties.HealthCode.a(UserInfoManager.getInstance().getHealthCode()));
        queryBuilder.o(MedicalResultBeanDao.Properties.Time);
        queryBuilder.o(MedicalResultBeanDao.Properties.SubmitTime);
        return queryBuilder.l();
    }

    /**
     * IsUpLoadParse and IsUpLoadResearch are separate flags. A report can still be pending here
     * after loadUnresearched no longer returns it, and the other way round.
     */
    public List<MedicalResultBean> loadUnuploaded() {
        g_2<MedicalResultBean> qb = getDao().queryBuilder();
        qb.q(MedicalResultBeanDao.Properties.HealthCode.a(UserInfoManager.getInstance().getHealthCode()));
        qb.q(MedicalResultBeanDao.Properties.IsUpLoadParse.a(false));
        qb.m(MedicalResultBeanDao.Properties.SubmitTime);
        return qb.l();
    }

    public List<MedicalResultBean> loadUnresearched() {
        g_2<MedicalResultBean> qb = getDao().queryBuilder();
        qb.q(MedicalResultBeanDao.Properties.HealthCode.a(UserInfoManager.getInstance().getHealthCode()));
        qb.q(MedicalResultBeanDao.Properties.IsUpLoadResearch.a(false));
        qb.m(MedicalResultBeanDao.Properties.SubmitTime);
        return qb.l();
    }

    public void insert(MedicalResultBean bean) {
        AsyncDbExecutor.getInstance().saveEntity(getDao(), bean);
    }

    /**
     * 异步加载最新的报告
     */
    public void loadLatestAsync(ResultCallback2 callback) {
        e_2 asyncSession = getAsyncSession();
        // The callback is attached before the query is handed to this new session, so completion
        // is reported through it.
        asyncSession.l(new DbOperationCallback(callback));

        g_2<MedicalResultBean> qb = getDao().queryBuilder();
        qb.o(MedicalResultBeanDao.Properties.SubmitTime);
        qb.q(MedicalResultBeanDao.Properties.SubmitTime.d(System.currentTimeMillis()));
        qb.q(MedicalResultBeanDao.Properties.HealthCode.a(UserInfoManager.getInstance().getHealthCode()));
        qb.k(1);
        asyncSession.j(qb.c());
    }

    /**
     * 加载最近的两次检查数据
     *
     * @return 检查报告数据
     */
    public List<MedicalResultBean> loadRecent() {
        g_2<MedicalResultBean> qb = getDao().queryBuilder();
        qb.q(MedicalResultBeanDao.Properties.HealthCode.a(UserInfoManager.getInstance().getHealthCode()));
        qb.o(MedicalResultBeanDao.Properties.Time);
        qb.o(MedicalResultBeanDao.Properties.SubmitTime);
        qb.k(2);
        return qb.c().f();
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

    /**
     * A null entity is ignored. Anything else is deleted through the DAO directly, not through
     * AsyncDbExecutor.
     */
    public void delete2(MedicalResultBean entity) {
        if (entity != null) {
            getDao().delete(entity);
        }
    }

    private static class SingletonHolder {
        private static final MedicalResultManager INSTANCE = new MedicalResultManager();
    }
}
