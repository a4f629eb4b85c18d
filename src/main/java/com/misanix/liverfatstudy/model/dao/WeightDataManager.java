package com.misanix.liverfatstudy.model.dao;

import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.model.bean.db.WeightDataBean;
import com.misanix.liverfatstudy.model.bean.db.WeightDataBeanDao;
import com.misanix.liverfatstudy.model.callbacks.ResultCallback2;
import com.misanix.liverfatstudy.model.database.AsyncDbExecutor;
import com.misanix.liverfatstudy.model.database.DatabaseManager;
import com.misanix.liverfatstudy.model.database.DbOperationCallback;

import h.b.a.h.e_2;
import h.b.a.k.g_2;

import java.util.List;

/**
 * One shared instance, created by the holder class on first use. StartTime is compared with
 * System.currentTimeMillis, so every time argument here must be in epoch milliseconds.
 */
public class WeightDataManager {
    public static WeightDataManager getInstance() {
        return WeightDataManager.SingletonHolder.INSTANCE;
    }

    public WeightDataBeanDao getDao() {
        DatabaseManager.checkInit();
        return DatabaseManager.getDaoSession().getWeightDataBeanDao();
    }

    public void save(WeightDataBean weightDataBean) {
        AsyncDbExecutor.getInstance().saveEntity(getDao(), weightDataBean);
    }

    public void saveAllAsync(List<WeightDataBean> weightDataBeans, ResultCallback2 callback) {
        AsyncDbExecutor.getInstance().saveEntitiesAsync(weightDataBeans, callback);
    }

    public void saveAll(List<WeightDataBean> weightDataBeans) {
        AsyncDbExecutor.getInstance().saveEntities(getDao(), weightDataBeans);
    }

    public e_2 getAsyncSession() {
        DatabaseManager.checkInit();
        return DatabaseManager.getDaoSession().startAsyncSession();
    }

    /**
     * 查找截至当前时间的最新一条数据
     *
     * @return WeightDataBean
     */
    public WeightDataBean findLatestToday() {
        g_2<WeightDataBean> queryBuilder = getDao().queryBuilder();
        // 获取当前时间戳
        long currentTimeMillis = System.currentTimeMillis();
        // 按照时间戳排序
        queryBuilder.o(WeightDataBeanDao.Properties.StartTime);
        // 创建查询条件
        queryBuilder.q(WeightDataBeanDao.Properties.StartTime.d(currentTimeMillis));
        queryBuilder.q(WeightDataBeanDao.Properties.HealthCode.a(UserInfoManager.getInstance().getHealthCode()));
        // The AlgResult condition matches loadTodayWithoutResultAsync and loadBetween.
        // loadLatestTodayAsync leaves it out, so it can return a different row.
        queryBuilder.q(WeightDataBeanDao.Properties.AlgResult.b(0));
        // 取第一条数据
        queryBuilder.k(1);
        return queryBuilder.p();
    }

    /**
     * 异步查询截至当前时间的最新一条数据
     */
    public void loadLatestTodayAsync(ResultCallback2 callback) {
        // Same query as findLatestToday without the AlgResult condition. The callback is attached
        // before the query is queued.
        e_2 asyncSession = getAsyncSession();
        asyncSession.l(new DbOperationCallback(callback));
        g_2<WeightDataBean> queryBuilder = getDao().queryBuilder();
        // 按照时间戳排序
        queryBuilder.o(WeightDataBeanDao.Properties.StartTime);
        // 创建查询条件
        queryBuilder.q(WeightDataBeanDao.Properties.StartTime.d(System.currentTimeMillis()));
        queryBuilder.q(WeightDataBeanDao.Properties.HealthCode.a(UserInfoManager.getInstance().getHealthCode()));
        // 取第一条数据
        queryBuilder.k(1);
        asyncSession.j(queryBuilder.c());
    }

    /**
     * 异步查询截至当前时间、按算法结果过滤后的最新一条数据
     */
    public void loadTodayWithoutResultAsync(ResultCallback2 callback) {
        // Identical to loadLatestTodayAsync apart from the AlgResult condition.
        e_2 asyncSession = getAsyncSession();
        asyncSession.l(new DbOperationCallback(callback));
        g_2<WeightDataBean> queryBuilder = getDao().queryBuilder();
        // 按照时间戳排序
        queryBuilder.o(WeightDataBeanDao.Properties.StartTime);
        // 创建查询条件
        queryBuilder.q(WeightDataBeanDao.Properties.StartTime.d(System.currentTimeMillis()));
        queryBuilder.q(WeightDataBeanDao.Properties.HealthCode.a(UserInfoManager.getInstance().getHealthCode()));
        queryBuilder.q(WeightDataBeanDao.Properties.AlgResult.b(0));
        // 取第一条数据
        queryBuilder.k(1);
        asyncSession.j(queryBuilder.c());
    }

    /**
     * 查询待上传的数据，最多50条
     */
    public List<WeightDataBean> loadUnuploaded() {
        g_2<WeightDataBean> queryBuilder = getDao().queryBuilder();
        queryBuilder.q(WeightDataBeanDao.Properties.HealthCode.a(UserInfoManager.getInstance().getHealthCode()));
        // The (byte) cast gives the IsUpload argument a byte type.
        queryBuilder.q(WeightDataBeanDao.Properties.IsUpload.f((byte) 3));
        queryBuilder.k(50);
        return queryBuilder.c().f();
    }

    /**
     * 根据时间段查询数据
     *
     * @return 体重数据集合
     */
    public List<WeightDataBean> loadBetween(long startTime, long endTime) {
        // Has the AlgResult condition. loadBetweenAsync does not, so the two can disagree for the
        // same range.
        g_2<WeightDataBean> queryBuilder = getDao().queryBuilder();
        queryBuilder.m(WeightDataBeanDao.Properties.StartTime);
        queryBuilder.q(WeightDataBeanDao.Properties.StartTime.b(startTime));
        queryBuilder.q(WeightDataBeanDao.Properties.StartTime.d(endTime));
        queryBuilder.q(WeightDataBeanDao.Properties.AlgResult.b(0));
        queryBuilder.q(WeightDataBeanDao.Properties.HealthCode.a(UserInfoManager.getInstance().getHealthCode()));
        List<WeightDataBean> result = queryBuilder.l();
        return result;
    }

    /**
     * 异步根据时间段查询
     */
    public void loadBetweenAsync(long startTime, long endTime, ResultCallback2<List<WeightDataBean>> callback) {
        // Each call opens a new async session. The callback covers only this query.
        final e_2 asyncSession = getAsyncSession();
        asyncSession.l(new DbOperationCallback(callback));
        g_2<WeightDataBean> queryBuilder = getDao().queryBuilder();
        // 按照时间戳排序
        queryBuilder.o(WeightDataBeanDao.Properties.StartTime);
        // 创建查询条件
        queryBuilder.q(WeightDataBeanDao.Properties.StartTime.b(startTime));
        queryBuilder.q(WeightDataBeanDao.Properties.StartTime.d(endTime));
        queryBuilder.q(WeightDataBeanDao.Properties.HealthCode.a(UserInfoManager.getInstance().getHealthCode()));
        // 使用异步会话执行查询
        asyncSession.h(queryBuilder.c());
    }

    /**
     * 异步根据时间段及限制条目查询
     */
    public void loadBetweenLimitAsync(long startTime, long endTime, int limit, ResultCallback2<List<WeightDataBean>> callback) {
        // limit is passed through unchanged. Unlike loadBetweenAsync, this version adds the
        // IsBreakData condition, and it passes endTime through e rather than d.
        final e_2 asyncSession = getAsyncSession();
        asyncSession.l(new DbOperationCallback(callback));
        g_2<WeightDataBean> queryBuilder = getDao().queryBuilder();
        queryBuilder.q(WeightDataBeanDao.Properties.HealthCode.a(UserInfoManager.getInstance().getHealthCode()));
        queryBuilder.q(WeightDataBeanDao.Properties.IsBreakData.f(2));
        queryBuilder.o(WeightDataBeanDao.Properties.StartTime);
        queryBuilder.q(WeightDataBeanDao.Properties.StartTime.e(endTime));
        queryBuilder.q(WeightDataBeanDao.Properties.StartTime.b(startTime));
        queryBuilder.k(limit);
        asyncSession.h(queryBuilder.c());
    }


    private static class SingletonHolder {
        private static final WeightDataManager INSTANCE = new WeightDataManager();
    }
}
