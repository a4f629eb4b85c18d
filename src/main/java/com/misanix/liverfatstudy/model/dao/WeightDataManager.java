/*
 * Stores weight measurement records in greenDAO and serves latest-record, time-window and
 * pending-upload queries. Every query filters by the health code UserInfoManager reports when the
 * call runs. The latest-record queries compare StartTime with System.currentTimeMillis, and some
 * queries also require AlgResult >= 0. Synchronous methods query the DAO on the calling thread.
 * Async methods open a new AsyncSession per call, attach a DbOperationCallback around the caller's
 * ResultCallback2, then queue the query. Saves go through AsyncDbExecutor.
 */
package com.misanix.liverfatstudy.model.dao;

import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.model.bean.db.WeightDataBean;
import com.misanix.liverfatstudy.model.bean.db.WeightDataBeanDao;
import com.misanix.liverfatstudy.model.callbacks.ResultCallback2;
import com.misanix.liverfatstudy.model.database.AsyncDbExecutor;
import com.misanix.liverfatstudy.model.database.DatabaseManager;
import com.misanix.liverfatstudy.model.database.DbOperationCallback;

import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class WeightDataManager {
    public static WeightDataManager getInstance() {
        return WeightDataManager.SingletonHolder.INSTANCE;
    }

    public WeightDataBeanDao getDao() {
        DatabaseManager.getInstance();
        return DatabaseManager.getDaoSession().getWeightDataBeanDao();
    }

    public void save(WeightDataBean weightDataBean) {
        // Single records use saveEntity with this DAO; saveAllAsync, by contrast, passes no DAO.
        AsyncDbExecutor.getInstance().saveEntity(getDao(), weightDataBean);
    }

    public void saveAllAsync(List<WeightDataBean> weightDataBeans, ResultCallback2 callback) {
        AsyncDbExecutor.getInstance().saveEntitiesAsync(weightDataBeans, callback);
    }

    public void saveAll(List<WeightDataBean> weightDataBeans) {
        AsyncDbExecutor.getInstance().saveEntities(getDao(), weightDataBeans);
    }

    /**
     * A new AsyncSession on each call keeps one request's listener from replacing another's.
     */
    public AsyncSession getAsyncSession() {
        DatabaseManager.getInstance();
        return DatabaseManager.getDaoSession().startAsyncSession();
    }

    /**
     * 查找截至当前时间的最新一条数据
     *
     * @return WeightDataBean
     */
    public WeightDataBean findLatestToday() {
        QueryBuilder<WeightDataBean> queryBuilder = getDao().queryBuilder();
        // 获取当前时间戳
        long currentTimeMillis = System.currentTimeMillis();
        // 按照时间戳排序
        queryBuilder.orderDesc(WeightDataBeanDao.Properties.StartTime);
        // 创建查询条件
        queryBuilder.where(WeightDataBeanDao.Properties.StartTime.le(currentTimeMillis));
        queryBuilder.where(WeightDataBeanDao.Properties.HealthCode.eq(UserInfoManager.getInstance().getHealthCode()));
        // Records with negative AlgResult are skipped. There is no lower time bound, so the result
        // may come from an earlier day.
        queryBuilder.where(WeightDataBeanDao.Properties.AlgResult.ge(0));
        // 取第一条数据
        queryBuilder.limit(1);
        // With descending StartTime and limit 1, unique sees at most one row and returns null when
        // none match.
        return queryBuilder.unique();
    }

    /**
     * 异步查询截至当前时间的最新一条数据
     */
    public void loadLatestTodayAsync(ResultCallback2 callback) {
        AsyncSession asyncSession = getAsyncSession();
        asyncSession.setListener(new DbOperationCallback(callback));
        QueryBuilder<WeightDataBean> queryBuilder = getDao().queryBuilder();
        // 按照时间戳排序
        queryBuilder.orderDesc(WeightDataBeanDao.Properties.StartTime);
        // 创建查询条件
        queryBuilder.where(WeightDataBeanDao.Properties.StartTime.le(System.currentTimeMillis()));
        // This async variant applies no AlgResult filter, so it can return a record that
        // findLatestToday would skip.
        queryBuilder.where(WeightDataBeanDao.Properties.HealthCode.eq(UserInfoManager.getInstance().getHealthCode()));
        // 取第一条数据
        queryBuilder.limit(1);
        asyncSession.queryUnique(queryBuilder.build());
    }

    /**
     * 异步查询截至当前时间、按算法结果过滤后的最新一条数据
     */
    public void loadTodayWithoutResultAsync(ResultCallback2 callback) {
        AsyncSession asyncSession = getAsyncSession();
        asyncSession.setListener(new DbOperationCallback(callback));
        QueryBuilder<WeightDataBean> queryBuilder = getDao().queryBuilder();
        // 按照时间戳排序
        queryBuilder.orderDesc(WeightDataBeanDao.Properties.StartTime);
        // 创建查询条件
        queryBuilder.where(WeightDataBeanDao.Properties.StartTime.le(System.currentTimeMillis()));
        queryBuilder.where(WeightDataBeanDao.Properties.HealthCode.eq(UserInfoManager.getInstance().getHealthCode()));
        // Same conditions as findLatestToday, run on an async session instead of the calling
        // thread.
        queryBuilder.where(WeightDataBeanDao.Properties.AlgResult.ge(0));
        // 取第一条数据
        queryBuilder.limit(1);
        asyncSession.queryUnique(queryBuilder.build());
    }

    /**
     * 查询待上传的数据，最多50条
     */
    public List<WeightDataBean> loadUnuploaded() {
        QueryBuilder<WeightDataBean> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(WeightDataBeanDao.Properties.HealthCode.eq(UserInfoManager.getInstance().getHealthCode()));
        // Any IsUpload value except 3 counts as pending.
        queryBuilder.where(WeightDataBeanDao.Properties.IsUpload.notEq((byte) 3));
        // No order is set, so the database decides which 50 come back. Further pending rows are
        // reached by calling again once returned rows reach IsUpload 3.
        queryBuilder.limit(50);
        return queryBuilder.build().list();
    }

    /**
     * 根据时间段查询数据
     *
     * @return 体重数据集合
     */
    public List<WeightDataBean> loadBetween(long startTime, long endTime) {
        QueryBuilder<WeightDataBean> queryBuilder = getDao().queryBuilder();
        queryBuilder.orderAsc(WeightDataBeanDao.Properties.StartTime);
        // Both bounds are inclusive. The ascending order and the AlgResult filter differ from
        // loadBetweenAsync, which sorts newest first and keeps every AlgResult.
        queryBuilder.where(WeightDataBeanDao.Properties.StartTime.ge(startTime));
        queryBuilder.where(WeightDataBeanDao.Properties.StartTime.le(endTime));
        queryBuilder.where(WeightDataBeanDao.Properties.AlgResult.ge(0));
        queryBuilder.where(WeightDataBeanDao.Properties.HealthCode.eq(UserInfoManager.getInstance().getHealthCode()));
        List<WeightDataBean> result = queryBuilder.list();
        return result;
    }

    /**
     * 异步根据时间段查询
     */
    public void loadBetweenAsync(long startTime, long endTime, ResultCallback2<List<WeightDataBean>> callback) {
        final AsyncSession asyncSession = getAsyncSession();
        asyncSession.setListener(new DbOperationCallback(callback));
        QueryBuilder<WeightDataBean> queryBuilder = getDao().queryBuilder();
        // 按照时间戳排序
        queryBuilder.orderDesc(WeightDataBeanDao.Properties.StartTime);
        // 创建查询条件
        queryBuilder.where(WeightDataBeanDao.Properties.StartTime.ge(startTime));
        queryBuilder.where(WeightDataBeanDao.Properties.StartTime.le(endTime));
        queryBuilder.where(WeightDataBeanDao.Properties.HealthCode.eq(UserInfoManager.getInstance().getHealthCode()));
        // 使用异步会话执行查询
        asyncSession.queryList(queryBuilder.build());
    }

    /**
     * 异步根据时间段及限制条目查询
     */
    public void loadBetweenLimitAsync(long startTime, long endTime, int limit, ResultCallback2<List<WeightDataBean>> callback) {
        // limit is passed through unchanged. Unlike loadBetweenAsync, this version adds the
        // IsBreakData condition, and it passes endTime through lt rather than le.
        final AsyncSession asyncSession = getAsyncSession();
        asyncSession.setListener(new DbOperationCallback(callback));
        QueryBuilder<WeightDataBean> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(WeightDataBeanDao.Properties.HealthCode.eq(UserInfoManager.getInstance().getHealthCode()));
        queryBuilder.where(WeightDataBeanDao.Properties.IsBreakData.notEq(2));
        queryBuilder.orderDesc(WeightDataBeanDao.Properties.StartTime);
        // The window is half-open. With startTime 1000 and endTime 2000, a record at 1000 is kept
        // and one at 2000 is left out, so back-to-back windows never both return a boundary
        // record.
        queryBuilder.where(WeightDataBeanDao.Properties.StartTime.lt(endTime));
        queryBuilder.where(WeightDataBeanDao.Properties.StartTime.ge(startTime));
        // Rows are sorted newest first, so the limit keeps the newest records in the window; with
        // a limit of 20, at most 20 rows come back.
        queryBuilder.limit(limit);
        asyncSession.queryList(queryBuilder.build());
    }


    /**
     * The holder class creates the singleton lazily on the first getInstance call.
     */
    private static class SingletonHolder {
        private static final WeightDataManager INSTANCE = new WeightDataManager();
    }
}
