/*
 * Syncs daily liver statistics from the Parse class LIVER_STATISTICS_BEAN into the local database
 * and reads them back for display. queryLastStatistic runs an incremental query from the day of
 * today's local record, or a full query when there is none. The query callbacks save the rows
 * through ThreadUtil, set the sync flag in prefs and notify the view. On an invalid session token
 * the presenter logs out and registers a login callback that repeats the same kind of query, using
 * lastSyncTime to choose. searchStatisticsFromDb reads local rows by day range and is independent
 * of the sync.
 */
package com.misanix.liverfatstudy.presenter.data;

import android.util.Log;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.ThreadUtil;
import com.misanix.common.utils.TimeUtils;
import com.misanix.liverfatstudy.cloudsync.BaseLoginCallback;
import com.misanix.liverfatstudy.cloudsync.DataParseManager;
import com.misanix.liverfatstudy.cloudsync.LoginHelper;
import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.model.bean.db.LiverStatisticsBean;
import com.misanix.liverfatstudy.model.bean.db.LiverStatisticsBeanDao;
import com.misanix.liverfatstudy.model.callbacks.ResultCallback2;
import com.misanix.liverfatstudy.model.dao.LiverStatisticsManager;
import com.misanix.liverfatstudy.contract2.LiverStatsPresenter;
import com.misanix.liverfatstudy.util.PrefsUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class StatisticsSyncPresenter extends LiverStatsPresenter {
    /**
     * Used only by searchStatisticsFromDb; the other methods log with the inherited tag.
     */
    private static final String TAG = "v1";
    /**
     * An empty string marks a full query; otherwise it holds the start day of the last incremental
     * query. The re-login callback reads it to repeat the same query.
     */
    private String lastSyncTime;
    /**
     * Kept so the re-login callback can unregister itself and cancelSyncTask can cancel it.
     */
    private BaseLoginCallback syncTask;

    /**
     * 结束离线同步
     */
    private void onSyncComplete() {
        // The flag is also set when no rows are found, so an empty result counts as a finished
        // sync.
        PrefsUtils.putBoolean("key_day_statistic", true); // 将同步状态存入SP
        if (view != null) {
            view.onStatisticsComplete();
        }
    }

    /**
     * 查询所有的统计数据
     */
    private void queryAllStatistics() {
        LogUtils.i(tag, "queryAllStatisticOnParse");
        // Reset to empty, so a re-login retry after this query runs the full query again.
        lastSyncTime = "";
        ParseQuery<ParseObject> query = ParseQuery.getQuery("LIVER_STATISTICS_BEAN");
        query.whereEqualTo(LiverStatisticsBeanDao.Properties.HealthCode.name,
            UserInfoManager.getInstance().getHealthCode());
        query.findInBackground((objects, e) -> onQueryAllStatistics(objects, e));
    }

    /**
     * 增量查询统计数据
     */
    private void queryStatisticsSince(String startTime) {
        LogUtils.i(tag, "queryStatisticOnParse startTime" + startTime);
        // Recorded before the query is sent, so a retry after an invalid session uses the same
        // start day.
        this.lastSyncTime = startTime;
        ParseQuery<ParseObject> query = ParseQuery.getQuery("LIVER_STATISTICS_BEAN");
        query.whereEqualTo(LiverStatisticsBeanDao.Properties.HealthCode.name,
            UserInfoManager.getInstance().getHealthCode());
        // Day strings use the fixed-width "yyyy-MM-dd" form, so comparing the strings matches date
        // order. The start day is excluded, and the upper bound is today in GMT+08:00.
        query.whereGreaterThan(LiverStatisticsBeanDao.Properties.Day.name, startTime);
        query.whereLessThanOrEqualTo(LiverStatisticsBeanDao.Properties.Day.name,
            TimeUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd", "GMT+08:00"));
        query.findInBackground((objects, e) -> onQueryStatistics(objects, e));
    }

    /**
     * 保存统计数据到数据库
     */
    private void saveStatisticsLocally(List<ParseObject> statisticList) {
        // Only the values of the map from mapLiverStatisticsByDay are converted, so beans can hold
        // fewer items than statisticList; the list capacity is just an upper bound.
        Collection<ParseObject> uniqList = DataParseManager.mapLiverStatisticsByDay(statisticList).values();
        List<LiverStatisticsBean> beans = new ArrayList<>(statisticList.size());
        for (ParseObject parseObject : uniqList) {
            beans.add(DataParseManager.getInstance().toLiverStatisticsBean(parseObject));
        }

        // Completion (prefs flag and view callback) happens only after the asynchronous save
        // succeeds; a failed save leaves key_day_statistic unchanged.
        LiverStatisticsManager.getInstance().saveAllAsync(beans, new ResultCallback2() {
            @Override
            public void onSuccess(Object o) {
                // 数据同步完成
                onSyncComplete();
            }

            @Override
            public void onFailure(Throwable cause) {
                notifyError("统计数据保存数据库失败");
            }
        });
    }

    /**
     * 退出登录，重新登录后继续查询统计数据
     */
    private void startSyncTask() {
        // The session is cleared first; the callback registered below does its work when a later
        // login reaches onComplete.
        LoginHelper.getInstance().logOut();
        syncTask = new BaseLoginCallback(null) {
            @Override
            public void onComplete() {
                // 取消观察者
                syncTask.unregister();
                // 如果最后更新的时间为空，则查询所有的数据；否则增量查询数据
                if (lastSyncTime.isEmpty()) {
                    queryAllStatistics();
                } else {
                    queryStatisticsSince(lastSyncTime);
                }
            }

            @Override
            public void finishLoading() {
                // The base handling is kept, then the view is shown its empty state.
                super.finishLoading();
                notifyRefresh();
            }
        };
        syncTask.register();
    }

    /**
     * 通知界面刷新
     */
    private void notifyRefresh() {
        if (view != null) {
            view.showStatisticsEmpty();
        }
    }

    /**
     * 通知界面错误信息
     */
    private void notifyError(String msg) {
        if (view != null) {
            view.onStatisticsError(msg);
        }
    }

    public void onQueryAllStatistics(List objects, ParseException e) {
        if (null != objects) {
            LogUtils.i(tag, "queryAllStatisticOnParse parse 查询统计数据size:" + objects.size());
            // An empty list first reports an error and then still completes, so the view gets both
            // onStatisticsError and onStatisticsComplete.
            if (objects.size() == 0) {
                notifyError("parse 查询AllStatistic无数据");
                onSyncComplete();
            } else {
                // 多线程控制
                ThreadUtil.INST.excute(() -> saveStatisticsLocally(objects));
            }
        } else if (ParseException.INVALID_SESSION_TOKEN == e.getCode()) {
            LogUtils.e(tag, "queryAllStatisticOnParse parse，code: " + e.getCode() + ", " + Log.getStackTraceString(e));
            // 无效登录态
            startSyncTask();
        } else if (ParseException.OBJECT_NOT_FOUND == e.getCode()) {
            LogUtils.i(tag, "queryAllStatisticOnParse parse 查询AllStatistic无数据");
            onSyncComplete();
        } else {
            LogUtils.i(tag, "queryAllStatisticOnParse parse 查询失败，code: " + e.getCode() + ", "
                + Log.getStackTraceString(e));
            notifyError("parse 查询失败");
        }
    }

    /**
     * Handles results the same way as onQueryAllStatistics, except that other errors are reported
     * without being logged.
     */
    public void onQueryStatistics(List objects, ParseException e) {
        if (null != objects) {
            LogUtils.i(tag, "queryStatisticOnParse parse 查询统计数据size:" + objects.size());
            if (objects.size() == 0) {
                notifyError("parse 查询Statistic无数据");
                onSyncComplete();
            } else {
                ThreadUtil.INST.excute(() -> saveStatisticsLocally(objects));
            }
        } else if (ParseException.INVALID_SESSION_TOKEN == e.getCode()) {
            LogUtils.e(tag, "queryStatisticOnParse parse " + Log.getStackTraceString(e) + e.getCode());
            // 无效登录态
            startSyncTask();
        } else if (ParseException.OBJECT_NOT_FOUND == e.getCode()) {
            LogUtils.i(tag, "queryStatisticOnParse parse 查询Statistic无数据");
            onSyncComplete();
        } else {
            notifyError("parse 查询失败");
        }
    }

    /**
     * 查询最新统计数据
     */
    public void queryLastStatistic() {
        // The day of today's local record becomes the start of the incremental query; a null
        // result means nothing is stored locally, so everything is downloaded.
        LiverStatisticsManager.getInstance().loadTodayAsync(new ResultCallback2<LiverStatisticsBean>() {
            @Override
            public void onSuccess(LiverStatisticsBean result) {
                if (null != result) {
                    queryStatisticsSince(result.getDay());
                } else {
                    queryAllStatistics();
                }
            }

            @Override
            public void onFailure(Throwable cause) {
                notifyError("查询最后一条统计数据失败");
            }
        });
    }

    /**
     * 查询日间统计数据
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    public void searchStatisticsFromDb(long startTime, long endTime) {
        LogUtils.i(TAG, "startTime: " + TimeUtils.formatTime(startTime, "yyyy-MM-dd",
            "GMT+08:00") + "   endTime" + TimeUtils.formatTime(endTime, "yyyy-MM-dd",
            "GMT+08:00"));
        // Both bounds are reduced to days in GMT+08:00, so timestamps within one day give the same
        // bound. Example: two instants an hour apart on the same day yield an equal start and end
        // day.
        LiverStatisticsManager.getInstance()
            .loadByDayRangeAsync(TimeUtils.formatTime(startTime, "yyyy-MM-dd", "GMT+08:00"),
                TimeUtils.formatTime(endTime, "yyyy-MM-dd", "GMT+08:00"),
                new ResultCallback2<List<LiverStatisticsBean>>() {
                    @Override
                    public void onSuccess(List<LiverStatisticsBean> result) {
                        // 判断异常状态
                        if (view == null) {
                            LogUtils.e(TAG, "mView为空");
                            return;
                        }
                        // A null list and an empty list are both reported through onRecordError
                        // instead of showStatistics.
                        if (null == result || result.size() == 0) {
                            view.onRecordError("searchDataFromDB查询无数据");
                            return;
                        }
                        view.showStatistics(result);
                    }

                    @Override
                    public void onFailure(Throwable cause) {
                        if (view == null) {
                            LogUtils.e(TAG, "mView为空");
                            return;
                        }
                        view.onRecordError("searchDataFromDB数据库异常");
                    }
                });
    }

    /**
     * Does nothing when no retry was registered; otherwise it stops the pending re-login callback
     * from starting a query.
     */
    public void cancelSyncTask() {
        if (syncTask != null) {
            syncTask.unregister();
        }
    }
}
