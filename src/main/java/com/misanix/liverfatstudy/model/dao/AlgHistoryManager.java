/*
 * Stores and reads algorithm history records through greenDAO, scoped to the health code that
 * UserInfoManager currently reports. Each call fetches the DAO afresh from DatabaseManager's
 * session. Saves are handed to AsyncDbExecutor, and both reads return records sorted by Index
 * ascending.
 */
package com.misanix.liverfatstudy.model.dao;

import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.model.bean.db.AlgHistoryBean;
import com.misanix.liverfatstudy.model.bean.db.AlgHistoryBeanDao;
import com.misanix.liverfatstudy.model.database.AsyncDbExecutor;
import com.misanix.liverfatstudy.model.database.DatabaseManager;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.Collection;
import java.util.List;

/**
 * 计算结果数据管理器
 */
public class AlgHistoryManager {
    /**
     * The instance lives in a nested holder class, so the JVM creates it on first access during
     * that class's initialization.
     */
    public static synchronized AlgHistoryManager getInstance() {
        return AlgHistoryManager.SingletonHolder.INSTANCE;
    }

    /**
     * DatabaseManager.getInstance runs on every call, so a DAO is only taken from the session after
     * that check.
     */
    public AlgHistoryBeanDao getDao() {
        DatabaseManager.getInstance();
        return DatabaseManager.getDaoSession().getAlgHistoryBeanDao();
    }

    public void save(Collection<AlgHistoryBean> entities) {
        AsyncDbExecutor.getInstance().saveEntities(getDao(), entities);
    }

    public List<AlgHistoryBean> loadAll() {
        QueryBuilder<AlgHistoryBean> qb = getDao().queryBuilder();
        // The health code is read at call time, so results follow whichever user is current when
        // loadAll runs.
        qb.where(AlgHistoryBeanDao.Properties.HealthCode.eq(UserInfoManager.getInstance().getHealthCode()));
        qb.orderAsc(AlgHistoryBeanDao.Properties.Index);
        return qb.list();
    }

    public List<AlgHistoryBean> loadUnuploaded() {
        QueryBuilder<AlgHistoryBean> qb = getDao().queryBuilder();
        qb.where(AlgHistoryBeanDao.Properties.HealthCode.eq(UserInfoManager.getInstance().getHealthCode()));
        // Any IsUpload value other than 1 counts as not uploaded.
        qb.where(AlgHistoryBeanDao.Properties.IsUpload.notEq(1));
        qb.orderAsc(AlgHistoryBeanDao.Properties.Index);
        return qb.list();
    }

    private static class SingletonHolder {
        private static final AlgHistoryManager INSTANCE = new AlgHistoryManager();
    }
}
