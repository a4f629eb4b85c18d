/*
 * Keeps per-day liver statistics rows in greenDAO, keyed by a day string, and every read filters
 * by the health code UserInfoManager reports at call time. Synchronous reads use the DAO from
 * DatabaseManager's session on the calling thread. Async reads open a fresh AsyncSession, attach a
 * DbOperationCallback wrapping the caller's ResultCallback2, and then submit a built query. The
 * listener is set before the query is queued so the completed operation has somewhere to report.
 * Saves are forwarded to AsyncDbExecutor.
 */
package com.misanix.liverfatstudy.model.dao;

import com.misanix.common.utils.TimeUtils;
import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.model.bean.db.LiverStatisticsBean;
import com.misanix.liverfatstudy.model.bean.db.LiverStatisticsBeanDao;
import com.misanix.liverfatstudy.model.callbacks.ResultCallback2;
import com.misanix.liverfatstudy.model.database.AsyncDbExecutor;
import com.misanix.liverfatstudy.model.database.DatabaseManager;
import com.misanix.liverfatstudy.model.database.DbOperationCallback;

import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * 肝脏统计数据管理器
 */
public class LiverStatisticsManager {
    public static synchronized LiverStatisticsManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public LiverStatisticsBeanDao getDao() {
        DatabaseManager.getInstance();
        return DatabaseManager.getDaoSession().getLiverStatisticsBeanDao();
    }

    /**
     * Each call returns a new AsyncSession from the DAO session, so listeners set by different
     * requests do not overwrite one another.
     */
    public AsyncSession getAsyncSession() {
        DatabaseManager.getInstance();
        return DatabaseManager.getDaoSession().startAsyncSession();
    }

    /**
     * 获取全部数据
     */
    public List<LiverStatisticsBean> loadAll() {
        QueryBuilder<LiverStatisticsBean> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(LiverStatisticsBeanDao.Properties.HealthCode.eq(UserInfoManager.getInstance().getHealthCode()));
        return queryBuilder.list();

    }

    /**
     * 通过日期查找数据条目
     */
    public LiverStatisticsBean findByDay(String day) {
        QueryBuilder<LiverStatisticsBean> qb = getDao().queryBuilder();
        qb.where(LiverStatisticsBeanDao.Properties.Day.eq(day));
        qb.where(LiverStatisticsBeanDao.Properties.HealthCode.eq(UserInfoManager.getInstance().getHealthCode()));
        // greenDAO's unique returns null when no row matches and throws if the day and health code
        // match more than one row.
        return qb.unique();
    }

    public List<LiverStatisticsBean> loadUnuploaded() {
        QueryBuilder<LiverStatisticsBean> qb = getDao().queryBuilder();
        qb.where(LiverStatisticsBeanDao.Properties.HealthCode.eq(UserInfoManager.getInstance().getHealthCode()));
        // Only rows with IsUpload exactly 0 are returned, oldest day first.
        qb.where(LiverStatisticsBeanDao.Properties.IsUpload.eq(0));
        qb.orderAsc(LiverStatisticsBeanDao.Properties.Day);
        return qb.list();
    }

    /**
     * 根据日期范围查询统计数据
     */
    public List<LiverStatisticsBean> loadByDayRange(String startDay, String endDay) {
        QueryBuilder<LiverStatisticsBean> qb = getDao().queryBuilder();
        // Day is compared as text; with zero-padded yyyy-MM-dd strings, text order equals calendar
        // order, so both bounds act as inclusive dates.
        qb.where(LiverStatisticsBeanDao.Properties.Day.ge(startDay));
        qb.where(LiverStatisticsBeanDao.Properties.Day.le(endDay));
        // Days with no valid measurements are dropped here; the async variant keeps them.
        qb.where(LiverStatisticsBeanDao.Properties.ValidCount.gt(0));
        qb.where(LiverStatisticsBeanDao.Properties.HealthCode.eq(UserInfoManager.getInstance().getHealthCode()));
        qb.orderAsc(LiverStatisticsBeanDao.Properties.Day);
        return qb.list();
    }

    /**
     * 异步：根据日期范围查询统计数据
     */
    public void loadByDayRangeAsync(String startDay, String endDay, ResultCallback2 callback) {
        final AsyncSession asyncSession = LiverStatisticsManager.getInstance().getAsyncSession();

        asyncSession.setListener(new DbOperationCallback(callback));

        // 创建查询条件
        QueryBuilder<LiverStatisticsBean> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(LiverStatisticsBeanDao.Properties.Day.ge(startDay));
        queryBuilder.where(LiverStatisticsBeanDao.Properties.Day.le(endDay));
        queryBuilder.where(LiverStatisticsBeanDao.Properties.HealthCode.eq(UserInfoManager.getInstance().getHealthCode()));
        // Newest day comes first here, the reverse of loadByDayRange.
        queryBuilder.orderDesc(LiverStatisticsBeanDao.Properties.Day);

        // 使用异步会话执行查询
        asyncSession.queryList(queryBuilder.build());
    }

    /**
     * 异步：加载截至今日的最新一条数据
     */
    public void loadTodayAsync(ResultCallback2 callback) {
        // Today is computed in GMT+08:00 regardless of the device time zone, so near midnight it
        // can differ from the local date.
        String today = TimeUtils.formatTime(System.currentTimeMillis(),
                "yyyy-MM-dd", "GMT+08:00");

        AsyncSession asyncSession = getAsyncSession();
        asyncSession.setListener(new DbOperationCallback(callback));

        QueryBuilder<LiverStatisticsBean> qb = getDao().queryBuilder();
        qb.orderDesc(LiverStatisticsBeanDao.Properties.Day);
        qb.where(LiverStatisticsBeanDao.Properties.Day.le(today));
        qb.where(LiverStatisticsBeanDao.Properties.HealthCode.eq(UserInfoManager.getInstance().getHealthCode()));
        // With descending order and limit 1, this yields the most recent day on or before today,
        // or null if none exists; the limit keeps queryUnique from ever seeing more than one row.
        qb.limit(1);

        asyncSession.queryUnique(qb.build());
    }

    /**
     * 异步保存统计数据
     *
     * @param liverStatisticsBeanList 统计数据
     */
    public void saveAllAsync(List<LiverStatisticsBean> liverStatisticsBeanList, ResultCallback2 callback) {
        // Unlike saveAll, no DAO is passed; the list and callback go straight to AsyncDbExecutor.
        AsyncDbExecutor.getInstance().saveEntitiesAsync(liverStatisticsBeanList, callback);
    }

    /**
     * 保存统计数据
     *
     * @param liverStatisticsBeanList 统计数据
     */
    public void saveAll(List<LiverStatisticsBean> liverStatisticsBeanList) {
        AsyncDbExecutor.getInstance().saveEntities(getDao(), liverStatisticsBeanList);
    }

    /**
     * The holder class defers creating the singleton until getInstance first touches it.
     */
    private static class SingletonHolder {
        private static final LiverStatisticsManager INSTANCE = new LiverStatisticsManager();
    }
}
