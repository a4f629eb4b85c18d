package com.misanix.liverfatstudy.model.dao;

import com.misanix.common.utils.TimeUtils;
import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.model.bean.db.LiverStatisticsBean;
import com.misanix.liverfatstudy.model.bean.db.LiverStatisticsBeanDao;
import com.misanix.liverfatstudy.model.callbacks.ResultCallback2;
import com.misanix.liverfatstudy.model.database.AsyncDbExecutor;
import com.misanix.liverfatstudy.model.database.DatabaseManager;
import com.misanix.liverfatstudy.model.database.DbOperationCallback;

import h.b.a.h.e_2;
import h.b.a.k.g_2;

import java.util.List;

/**
 * 肝脏统计数据管理器
 */
public class LiverStatisticsManager {
    /**
     * One shared instance, created by the holder class on first use. The Day strings passed in
     * here must use the same "yyyy-MM-dd" form as loadTodayAsync. Zero-padded month and day make
     * plain string comparison follow calendar order.
     */
    public static synchronized LiverStatisticsManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public LiverStatisticsBeanDao getDao() {
        DatabaseManager.checkInit();
        return DatabaseManager.getDaoSession().getLiverStatisticsBeanDao();
    }

    /**
     * Each call starts its own async session. A callback given to one session covers only the
     * queries run on that same session.
     */
    public e_2 getAsyncSession() {
        DatabaseManager.checkInit();
        return DatabaseManager.getDaoSession().startAsyncSession();
    }

    /**
     * 获取全部数据
     */
    public List<LiverStatisticsBean> loadAll() {
        g_2<LiverStatisticsBean> queryBuilder = getDao().queryBuilder();
        queryBuilder.q(LiverStatisticsBeanDao.Properties.HealthCode.a(UserInfoManager.getInstance().getHealthCode()));
        return queryBuilder.l();

    }

    /**
     * 通过日期查找数据条目
     */
    public LiverStatisticsBean findByDay(String day) {
        // Day is matched as a string, so a value in any other format, for example without zero
        // padding, finds nothing.
        g_2<LiverStatisticsBean> qb = getDao().queryBuilder();
        qb.q(LiverStatisticsBeanDao.Properties.Day.a(day));
        qb.q(LiverStatisticsBeanDao.Properties.HealthCode.a(UserInfoManager.getInstance().getHealthCode()));
        return qb.p();
    }

    public List<LiverStatisticsBean> loadUnuploaded() {
        g_2<LiverStatisticsBean> qb = getDao().queryBuilder();
        qb.q(LiverStatisticsBeanDao.Properties.HealthCode.a(UserInfoManager.getInstance().getHealthCode()));
        qb.q(LiverStatisticsBeanDao.Properties.IsUpload.a(0));
        qb.m(LiverStatisticsBeanDao.Properties.Day);
        return qb.l();
    }

    /**
     * 根据日期范围查询统计数据
     */
    public List<LiverStatisticsBean> loadByDayRange(String startDay, String endDay) {
        // Only this synchronous version has the ValidCount condition. loadByDayRangeAsync does
        // not, so the two can return different rows for the same range.
        g_2<LiverStatisticsBean> qb = getDao().queryBuilder();
        qb.q(LiverStatisticsBeanDao.Properties.Day.b(startDay));
        qb.q(LiverStatisticsBeanDao.Properties.Day.d(endDay));
        qb.q(LiverStatisticsBeanDao.Properties.ValidCount.c(0));
        qb.q(LiverStatisticsBeanDao.Properties.HealthCode.a(UserInfoManager.getInstance().getHealthCode()));
        qb.m(LiverStatisticsBeanDao.Properties.Day);
        return qb.l();
    }

    /**
     * 异步：根据日期范围查询统计数据
     */
    public void loadByDayRangeAsync(String startDay, String endDay, ResultCallback2 callback) {
        // Same shared instance as this, so it behaves like calling getAsyncSession directly.
        final e_2 asyncSession = LiverStatisticsManager.getInstance().getAsyncSession();

        // The session gets the wrapped callback before any query is handed to it. Keep this order
        // so the result reaches callback.
        asyncSession.l(new DbOperationCallback(callback));

        // 创建查询条件
        g_2<LiverStatisticsBean> queryBuilder = getDao().queryBuilder();
        queryBuilder.q(LiverStatisticsBeanDao.Properties.Day.b(startDay));
        queryBuilder.q(LiverStatisticsBeanDao.Properties.Day.d(endDay));
        queryBuilder.q(LiverStatisticsBeanDao.Properties.HealthCode.a(UserInfoManager.getInstance().getHealthCode()));
        queryBuilder.o(LiverStatisticsBeanDao.Properties.Day);

        // 使用异步会话执行查询
        asyncSession.h(queryBuilder.c());
    }

    /**
     * 异步：加载截至今日的最新一条数据
     */
    public void loadTodayAsync(ResultCallback2 callback) {
        // The day is taken in GMT+08:00 whatever the device zone is. At 16:30 UTC it is already
        // 00:30 on the next day there, so today moves forward eight hours earlier than UTC
        // midnight.
        String today = TimeUtils.formatTime(System.currentTimeMillis(),
                "yyyy-MM-dd", "GMT+08:00");

        e_2 asyncSession = getAsyncSession();
        asyncSession.l(new DbOperationCallback(callback));

        g_2<LiverStatisticsBean> qb = getDao().queryBuilder();
        qb.o(LiverStatisticsBeanDao.Properties.Day);
        qb.q(LiverStatisticsBeanDao.Properties.Day.d(today));
        qb.q(LiverStatisticsBeanDao.Properties.HealthCode.a(UserInfoManager.getInstance().getHealthCode()));
        qb.k(1);

        asyncSession.j(qb.c());
    }

    /**
     * 异步保存统计数据
     *
     * @param liverStatisticsBeanList 统计数据
     */
    public void saveAllAsync(List<LiverStatisticsBean> liverStatisticsBeanList, ResultCallback2 callback) {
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

    private static class SingletonHolder {
        private static final LiverStatisticsManager INSTANCE = new LiverStatisticsManager();
    }
}
