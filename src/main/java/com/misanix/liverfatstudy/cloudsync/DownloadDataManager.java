/*
 * Pulls a user's liver statistics, weight measurements and algorithm history from Parse into the
 * local stores, one stage after another. downloadDetectData starts the chain unless the
 * week-detect flag is already set. The statistics stage's success starts the weight stage, whose
 * success starts the algorithm-history stage, and only that last stage's success sets the flag and
 * reaches the caller. Session-invalid and failure results from any stage go straight to the
 * caller's callback. Queries are paged: a full page triggers another query from its last key, and
 * the accumulated list is saved when a shorter, non-empty page ends the run.
 */
package com.misanix.liverfatstudy.cloudsync;

import android.util.Log;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.ThreadUtil;
import com.misanix.common.utils.TimeUtils;
import com.misanix.liverfatstudy.model.algorithm.DataStatisticsManager;
import com.misanix.liverfatstudy.model.bean.db.AlgHistoryBean;
import com.misanix.liverfatstudy.model.bean.db.AlgHistoryBeanDao;
import com.misanix.liverfatstudy.model.bean.db.LiverStatisticsBean;
import com.misanix.liverfatstudy.model.bean.db.LiverStatisticsBeanDao;
import com.misanix.liverfatstudy.model.bean.db.WeightDataBean;
import com.misanix.liverfatstudy.model.bean.db.WeightDataBeanDao;
import com.misanix.liverfatstudy.model.callbacks.ResultCallback2;
import com.misanix.liverfatstudy.model.dao.AlgHistoryManager;
import com.misanix.liverfatstudy.model.dao.LiverStatisticsManager;
import com.misanix.liverfatstudy.model.dao.WeightDataManager;
import com.misanix.liverfatstudy.util.ConfigHolder;
import com.misanix.liverfatstudy.util.PrefsUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class DownloadDataManager {

    /**
     * Outcome of a download run: a Parse session-token error, any other failure, or completion,
     * which also covers finding nothing to download.
     */
    public interface DownloadCallback {
        void onSessionInvalid();

        void onQueryFail();

        void onSuccess();
    }

    /**
     * Holder idiom: INSTANCE is created when InstanceHolder is first touched, and class
     * initialization makes that thread-safe without locking.
     */
    public static DownloadDataManager getInstance() {
        return DownloadDataManager.InstanceHolder.INSTANCE;
    }

    /**
     * Last stage wrapper. On success it sets key_week_detect so later downloadDetectData calls
     * return at once, then notifies the caller; the other two outcomes are only logged and
     * forwarded.
     */
    private DownloadCallback getAlgHistoryCallback(DownloadCallback callback) {
        return new DownloadCallback() {
            @Override
            public void onSessionInvalid() {
                LogUtils.i("DownloadDataManager", "getAlgHistoryCallback onSessionInValid");
                if (callback != null) {
                    callback.onSessionInvalid();
                }

            }

            @Override
            public void onQueryFail() {
                LogUtils.i("DownloadDataManager", "getAlgHistoryCallback onQueryFail");
                if (callback != null) {
                    callback.onQueryFail();
                }

            }

            @Override
            public void onSuccess() {
                LogUtils.i("DownloadDataManager", "getAlgHistoryCallback onSuccess");
                PrefsUtils.putBoolean("key_week_detect", true);
                LogUtils.d("DownloadDataManager", "getAlgHistoryCallback callback:" + callback);
                if (callback != null) {
                    callback.onSuccess();
                }

            }
        };
    }

    /**
     * First stage wrapper. On success it records key_day_statistic and moves on to the weight
     * download, handing the caller's callback down the chain instead of notifying it here.
     */
    private DownloadCallback getStatisticCallback(DownloadCallback callback) {
        return new DownloadCallback() {
            @Override
            public void onSessionInvalid() {
                LogUtils.i("DownloadDataManager", "getStatsticDataCallback onSessionInValid");
                if (callback != null) {
                    callback.onSessionInvalid();
                }

            }

            @Override
            public void onQueryFail() {
                LogUtils.i("DownloadDataManager", "getStatsticDataCallback onQueryFail");
                if (callback != null) {
                    callback.onQueryFail();
                }

            }

            @Override
            public void onSuccess() {
                LogUtils.i("DownloadDataManager", "getStatsticDataCallback onSuccess");
                PrefsUtils.putBoolean("key_day_statistic", true);
                LogUtils.d("DownloadDataManager", "getStatsticDataCallback callback:" + callback);
                DownloadDataManager.this.downloadWeightData(DownloadDataManager.this.getWeightDataCallback(callback));
            }
        };
    }

    /**
     * Middle stage wrapper: success starts the algorithm-history query, and the other outcomes are
     * forwarded unchanged.
     */
    private DownloadCallback getWeightDataCallback(DownloadCallback callback) {
        return new DownloadCallback() {
            @Override
            public void onSessionInvalid() {
                LogUtils.i("DownloadDataManager", "getWeightDataCallback onSessionInValid");
                if (callback != null) {
                    callback.onSessionInvalid();
                }

            }

            @Override
            public void onQueryFail() {
                LogUtils.i("DownloadDataManager", "getWeightDataCallback onQueryFail");
                if (callback != null) {
                    callback.onQueryFail();
                }

            }

            @Override
            public void onSuccess() {
                LogUtils.i("DownloadDataManager", "getWeightDataCallback onSuccess");
                DownloadDataManager.this.queryAlgHistory(DownloadDataManager.this.getAlgHistoryCallback(callback));
            }
        };
    }

    /**
     * Reloads every local measurement from day up to now and has DataStatisticsManager rebuild
     * statistics from them, so the rebuilt statistics include the rows just saved; the caller
     * hears success only after that rebuild call.
     */
    private void rebuildStatisticsForDay(long day, final DownloadCallback callback) {
        WeightDataManager.getInstance().loadBetweenAsync(day, System.currentTimeMillis(), new ResultCallback2<List<WeightDataBean>>() {
            @Override
            public void onFailure(Throwable throwable) {
                LogUtils.w("DownloadDataManager", "reStatistics 查询失败");
                if (callback != null) {
                    callback.onQueryFail();
                }

            }

            @Override
            public void onSuccess(List<WeightDataBean> data) {
                DataStatisticsManager.getInstance().rebuildStatistics(data);
                LogUtils.i("DownloadDataManager", "reStatistics 成功");
                if (callback != null) {
                    callback.onSuccess();
                }

            }
        });
    }

    /**
     * Converts each Parse row to an AlgHistoryBean in order and saves the whole list in one call.
     * No callback is passed to the save, and handleAlgHistoryQueryResult reports success right
     * after this returns.
     */
    private void saveAlgHistory(List<ParseObject> algHistoryParse) {
        List<AlgHistoryBean> algHistoryBeans = new ArrayList<>(algHistoryParse.size());
        for (ParseObject algHistoryObj : algHistoryParse) {
            algHistoryBeans.add(DataParseManager.toAlgHistoryBean(algHistoryObj));
        }

        LogUtils.i("DownloadDataManager", "saveAlgHistory 覆盖本地历史数据");
        AlgHistoryManager.getInstance().save(algHistoryBeans);
    }

    /**
     * Duplicates are removed first, and an empty result counts as success. Otherwise rows are
     * converted, sorted, saved, and statistics are rebuilt from the day of the earliest
     * measurement.
     */
    private void saveDetectDataInLocal(List<ParseObject> detectDatas, DownloadCallback callback) {
        detectDatas = DataParseManager.removeDuplicateWeightData(detectDatas);
        if (detectDatas.isEmpty()) {
            LogUtils.w("DownloadDataManager", "过滤后没有测量数据");
            if (callback != null) {
                callback.onSuccess();
            }

        } else {
            List<WeightDataBean> weightBeans = new ArrayList<>(detectDatas.size());
            for (ParseObject detectData : detectDatas) {
                weightBeans.add(DataParseManager.getInstance().toWeightDataBean(detectData));
            }
            // Sorting makes index 0 the earliest measurement, which the reload range and the
            // stored query time below depend on.
            sortByStartTime(weightBeans);
            // Element 0 of getDayTime for the earliest start time becomes the lower bound of the
            // reload in rebuildStatisticsForDay.
            final long[] dayTime = TimeUtils.getDayTime(weightBeans.get(0).getStartTime());
            WeightDataManager.getInstance().saveAllAsync(weightBeans, new ResultCallback2() {
                @Override
                public void onSuccess(Object o) {
                    // Completion is left to rebuildStatisticsForDay, which calls the caller's
                    // onSuccess or onQueryFail.
                    rebuildStatisticsForDay(dayTime[0], callback);
                    // Replaces the request time stored by downloadDetectData with the earliest
                    // downloaded start time.
                    PrefsUtils.putLong("key_query_detect_time", weightBeans.get(0).getStartTime());
                    LogUtils.i("DownloadDataManager", "saveDetectDataInLocal KEY_QUERY_DETECT_TIME:" + weightBeans.get(0).getStartTime());
                    LogUtils.i("DownloadDataManager", "saveDetectDataInLocal data, startTime: " + weightBeans.get(0).getStartTime() + ", endTime:" + weightBeans.get(weightBeans.size() - 1).getStartTime());
                }

                @Override
                public void onFailure(Throwable throwable) {
                    LogUtils.w("DownloadDataManager", "测量数据保存数据库失败");
                    if (callback != null) {
                        callback.onQueryFail();
                    }

                }
            });
        }
    }

    /**
     * Only the values of the map built by mapLiverStatisticsByDay are converted and saved, so the
     * boundary day that paging fetches twice passes through that map first.
     */
    private void saveStatisticInLocal(List<ParseObject> statisticData, final DownloadCallback callback) {
        Collection<ParseObject> originStatistics = DataParseManager.mapLiverStatisticsByDay(statisticData).values();
        List<LiverStatisticsBean> currentStatistics = new ArrayList<>(originStatistics.size());
        for (ParseObject parseObject : originStatistics) {
            currentStatistics.add(DataParseManager.getInstance().toLiverStatisticsBean(parseObject));
        }

        LogUtils.i("DownloadDataManager", "saveStatisticInLocal data, startTime: " + currentStatistics.get(0).getDay() + ", endTime:" + currentStatistics.get(currentStatistics.size() - 1).getDay());
        LogUtils.d("DownloadDataManager", "saveStatisticInLocal data: " + ConfigHolder.getInstance().toJson(currentStatistics));
        // In the chain from downloadDetectData, success here ends the statistics stage and the
        // wrapper from getStatisticCallback starts the weight download.
        LiverStatisticsManager.getInstance().saveAllAsync(currentStatistics, new ResultCallback2() {
            @Override
            public void onFailure(Throwable throwable) {
                LogUtils.w("DownloadDataManager", "统计数据保存数据库失败");
                if (callback != null) {
                    callback.onQueryFail();
                }

            }

            @Override
            public void onSuccess(Object o) {
                if (callback != null) {
                    callback.onSuccess();
                }

            }
        });
    }

    /**
     * Ascending by start time. Comparing with > and < rather than subtracting keeps a long
     * difference from being narrowed to an int and flipping sign.
     */
    private void sortByStartTime(List<WeightDataBean> weightBeans) {
        Collections.sort(weightBeans, (o1, o2) -> {
            if (o2.getStartTime() > o1.getStartTime()) {
                return -1;
            } else {
                return o2.getStartTime() < o1.getStartTime() ? 1 : 0;
            }
        });
    }

    /**
     * Entry point. The first branch calls callback without a null check, so callers must pass one.
     */
    public void downloadDetectData(DownloadCallback callback) {
        if (PrefsUtils.getBoolean("key_week_detect", false)) {
            LogUtils.i("DownloadDataManager", "downloaded.");
            callback.onSuccess();
        } else {
            // The request time goes into key_query_detect_time; saveDetectDataInLocal overwrites
            // it if measurements are saved.
            long time = System.currentTimeMillis();
            PrefsUtils.putLong("key_query_detect_time", time);
            LogUtils.i("DownloadDataManager", "KEY_QUERY_DETECT_TIME:" + time);
            LogUtils.d("DownloadDataManager", "download callback:" + callback);
            this.downloadStatisticData(this.getStatisticCallback(callback));
        }
    }

    /**
     * Fetches the ALG_HISTORY_BEAN rows for the current health code; no limit or ordering is set
     * on this query, unlike the two paged queries.
     */
    public void queryAlgHistory(final DownloadCallback callback) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("ALG_HISTORY_BEAN");
        query.whereEqualTo(AlgHistoryBeanDao.Properties.HealthCode.name, UserInfoManager.getInstance().getHealthCode());
        query.findInBackground(new ListQueryCallback(this, callback));
    }

    /**
     * Resumes statistics from the day of today's local record, fetching that day again because the
     * range is inclusive. The initial capacity of 300 matches the page size.
     */
    public void downloadStatisticData(final DownloadCallback callback) {
        LiverStatisticsManager.getInstance().loadTodayAsync(new ResultCallback2<LiverStatisticsBean>() {
            @Override
            public void onFailure(Throwable throwable) {
                LogUtils.i("DownloadDataManager", "查询最后一条统计数据失败");
                if (callback != null) {
                    callback.onQueryFail();
                }

            }

            @Override
            public void onSuccess(LiverStatisticsBean data) {
                if (data != null) {
                    List<ParseObject> statisticDatas = new ArrayList<>(300);
                    DownloadDataManager.this.queryStatisticData(data.getDay(), statisticDatas, callback);
                } else {
                    LogUtils.i("DownloadDataManager", "downloadStatsticData 本地没有统计数据");
                    // formatTime(0L) in GMT+08:00 gives the day of epoch zero, so the query covers
                    // every stored day. yyyy-MM-dd strings sort the same as the dates, which the
                    // range filter relies on.
                    String finalStartTime = TimeUtils.formatTime(0L, "yyyy-MM-dd", "GMT+08:00");
                    DownloadDataManager.this.queryStatisticData(finalStartTime, new ArrayList<>(300), callback);
                }

            }
        });
    }

    /**
     * Chooses where the measurement download starts: right after the latest local measurement if
     * it is under seven days (604800000 ms) old, otherwise from the statistics day through
     * downloadWeightDataByStatisticsDay.
     */
    public void downloadWeightData(final DownloadCallback callback) {
        LogUtils.i("DownloadDataManager", "downloadWeightData enter");
        WeightDataManager.getInstance().loadLatestTodayAsync(new ResultCallback2<WeightDataBean>() {
            @Override
            public void onFailure(Throwable throwable) {
                LogUtils.i("DownloadDataManager", "downloadWeightData 查询最后一条测量数据失败");
                if (callback != null) {
                    callback.onQueryFail();
                }

            }

            @Override
            public void onSuccess(WeightDataBean lastDetectBean) {
                if (lastDetectBean != null) {
                    long startTimeTag = lastDetectBean.getStartTime();
                    // Example: a measurement eight days old exceeds 604800000 ms and falls back to
                    // the statistics-based start. One three days old is resumed right after its
                    // start time, which queryDetectData excludes.
                    if (System.currentTimeMillis() - lastDetectBean.getStartTime() > 604800000L) {
                        DownloadDataManager.this.downloadWeightDataByStatisticsDay(callback);
                    } else {
                        DownloadDataManager.this.queryDetectData(startTimeTag, new ArrayList<>(100), callback);
                    }
                } else {
                    DownloadDataManager.this.downloadWeightDataByStatisticsDay(callback);
                }

            }
        });
    }

    /**
     * Without any local statistics record there is nothing to anchor the range, so the stage ends
     * with success and no query.
     */
    public void downloadWeightDataByStatisticsDay(final DownloadCallback callback) {
        LogUtils.i("DownloadDataManager", "downloadWeightDataByStatisticsDay enter");
        LiverStatisticsManager.getInstance().loadTodayAsync(new ResultCallback2<LiverStatisticsBean>() {
            @Override
            public void onFailure(Throwable e) {
                LogUtils.i("DownloadDataManager", "downloadWeightData 查询最后一条统计数据失败");
                if (callback != null) {
                    callback.onQueryFail();
                }

            }

            @Override
            public void onSuccess(LiverStatisticsBean data) {
                if (data != null) {
                    LogUtils.i("DownloadDataManager", "downloadWeightData last day:" + data.getDay());
                    long startTimeTag = 0L;
                    // Both values used are element 0, so the gap below is measured between two day
                    // starts rather than from the current time of day.
                    long[] todayArray = TimeUtils.getDayTime(System.currentTimeMillis());
                    long[] lastDataArray = TimeUtils.getBJStartAndEndTime(data.getDay());
                    startTimeTag = lastDataArray[0];
                    // More than seven days old: start from the day a week before the last statistics day
                    if (todayArray[0] - lastDataArray[0] > 604800000L) {
                        LogUtils.i("DownloadDataManager", "downloadWeightData 最后一条数据离当前时间大于7天");
                        // Example: a last statistics day ten days before today gives a gap above
                        // 604800000 ms. The start then moves back seven days from that day, and
                        // getDailyStartTime aligns it to a day start.
                        startTimeTag = lastDataArray[0] - 604800000L;
                        startTimeTag = TimeUtils.getDailyStartTime(startTimeTag);
                    }

                    DownloadDataManager.this.queryDetectData(startTimeTag, new ArrayList<>(100), callback);
                } else {
                    LogUtils.i("DownloadDataManager", "downloadWeightData 查询最后一条测量数据无数据");
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

            }
        });
    }

    /**
     * Rows present: duplicates are removed, any that remain are saved, and success follows even
     * for an empty list. Otherwise the exception decides. An invalid session token calls
     * onSessionInvalid, object-not-found counts as success with nothing saved, and any other code
     * or a missing exception calls onQueryFail.
     */
    public void handleAlgHistoryQueryResult(DownloadCallback callback, List<ParseObject> objects, ParseException e) {
        if (objects != null) {
            LogUtils.i("DownloadDataManager", "parse查询算法历史数据，size:" + objects.size());
            List<ParseObject> algHistoryList = DataParseManager.removeDuplicateAlgHistory(objects);
            if (!algHistoryList.isEmpty()) {
                this.saveAlgHistory(algHistoryList);
            }

            if (callback != null) {
                callback.onSuccess();
            }
        } else if (e != null) {
            LogUtils.i("DownloadDataManager", "parse查询算法历史数据，code: " + e.getCode() + ", " + Log.getStackTraceString(e));
            if (ParseException.INVALID_SESSION_TOKEN == e.getCode()) {
                LogUtils.w("DownloadDataManager", "parse查询算法历史数据， session token 失效");
                if (callback != null) {
                    callback.onSessionInvalid();
                }
            } else if (ParseException.OBJECT_NOT_FOUND == e.getCode()) {
                LogUtils.i("DownloadDataManager", "parse查询算法历史数据无数据");
                if (callback != null) {
                    callback.onSuccess();
                }
            } else if (callback != null) {
                callback.onQueryFail();
            }
        } else {
            LogUtils.i("DownloadDataManager", "parse查询算法历史数据未知错误");
            if (callback != null) {
                callback.onQueryFail();
            }
        }

    }

    /**
     * Handles one page of the query built in queryDetectData. detectDatas accumulates pages across
     * calls, and exceptions map to callbacks as in handleAlgHistoryQueryResult.
     */
    public void handleDetectQueryResult(final List <ParseObject> detectDatas, final DownloadCallback callback, List <ParseObject> objects, ParseException e) {
        if (objects != null) {
            LogUtils.i("DownloadDataManager", "queryDetectOnParse parse 查询体重测量数据，size:" + objects.size());
            // An empty page ends paging, and whatever was accumulated earlier, possibly nothing,
            // is saved through ThreadUtil.INST.
            if (objects.size() == 0) {
                ThreadUtil.INST.excute(() -> {
                    saveDetectDataInLocal(detectDatas, callback);
                });

            } else if (objects.size() == 100) {
                // Full page: continue after the last start time received
                detectDatas.addAll(objects);
                // The next query uses a strict greater-than on this start time, so the row just
                // received is not fetched again.
                long startTime = objects.get(objects.size() - 1).getLong(WeightDataBeanDao.Properties.StartTime.name);
                queryDetectData(startTime, detectDatas, callback);
            } else {
                // A page of 1 to 99 rows is the last one; it is appended before the whole list is
                // saved.
                detectDatas.addAll(objects);
                ThreadUtil.INST.excute(() -> {
                    saveDetectDataInLocal(detectDatas, callback);
                });

            }
        } else if (e != null) {
            if (ParseException.INVALID_SESSION_TOKEN == e.getCode()) {
                LogUtils.w("DownloadDataManager", "parse " + Log.getStackTraceString(e) + e.getCode());
                if (callback != null) {
                    callback.onSessionInvalid();
                }
            } else if (ParseException.OBJECT_NOT_FOUND == e.getCode()) {
                LogUtils.i("DownloadDataManager", "queryDetectOnParse parse 查询体重测量数据无数据");
                if (callback != null) {
                    callback.onSuccess();
                }
            } else {
                LogUtils.w("DownloadDataManager", "queryDetectOnParse parse code:" + e.getCode() + ", " + Log.getStackTraceString(e));
                if (callback != null) {
                    callback.onQueryFail();
                }
            }
        } else if (callback != null) {
            callback.onQueryFail();
        }

    }

    /**
     * Statistics counterpart of handleDetectQueryResult, with pages of 300 and statisticDatas
     * accumulating across calls. An empty page reports success straight away.
     */
    public void handleStatisticQueryResult(DownloadCallback callback, List<ParseObject> statisticDatas, List<ParseObject> objects, ParseException e) {
        if (objects != null) {
            LogUtils.i("DownloadDataManager", "queryStatisticOnParse parse 查询统计数据size:" + objects.size());
            if (objects.size() == 0) {
                if (callback != null) {
                    callback.onSuccess();
                }
            } else if (objects.size() == 300) {
                // Full page: continue from the last day received
                statisticDatas.addAll(objects);
                // queryStatisticData filters with >= on the day, so the next page starts again
                // with rows of this last day.
                String lastDay = objects.get(objects.size() - 1).getString(LiverStatisticsBeanDao.Properties.Day.name);
                this.queryStatisticData(lastDay, statisticDatas, callback);
            } else {
                // A page of 1 to 299 rows ends paging, and the accumulated list is saved through
                // ThreadUtil.INST.
                statisticDatas.addAll(objects);
                ThreadUtil.INST.excute(() -> {
                    saveStatisticInLocal(statisticDatas, callback);
                });
            }
        } else if (e != null) {
            if (ParseException.INVALID_SESSION_TOKEN == e.getCode()) {
                LogUtils.w("DownloadDataManager", "queryStatisticOnParse parse session token 失效");
                if (callback != null) {
                    callback.onSessionInvalid();
                }
            } else if (ParseException.OBJECT_NOT_FOUND == e.getCode()) {
                LogUtils.i("DownloadDataManager", "queryStatisticOnParse parse 查询Statistic无数据");
                if (callback != null) {
                    callback.onSuccess();
                }
            } else {
                LogUtils.w("DownloadDataManager", "queryStatisticOnParse parse code:" + e.getCode() + ", " + Log.getStackTraceString(e));
                if (callback != null) {
                    callback.onQueryFail();
                }
            }
        } else {
            LogUtils.i("DownloadDataManager", "parse查询统计数据未知错误");
            if (callback != null) {
                callback.onQueryFail();
            }
        }

    }

    /**
     * One page of up to 100 WEIGHT_DATA_BEAN rows for the current health code, whose start time
     * lies strictly between startTime and now, oldest first. The ascending order lets a full
     * page's last row serve as the next startTime.
     */
    public void queryDetectData(long startTime, List<ParseObject> detectDatas, DownloadCallback callback) {
        LogUtils.i("DownloadDataManager", "queryDetectOnParse startTime:" + startTime);
        ParseQuery<ParseObject> query = ParseQuery.getQuery("WEIGHT_DATA_BEAN");
        query.whereEqualTo(WeightDataBeanDao.Properties.HealthCode.name, UserInfoManager.getInstance().getHealthCode());
        query.whereGreaterThan(WeightDataBeanDao.Properties.StartTime.name, startTime);
        query.whereLessThan(WeightDataBeanDao.Properties.StartTime.name, System.currentTimeMillis());
        query.orderByAscending(WeightDataBeanDao.Properties.StartTime.name);
        query.setLimit(100);
        query.findInBackground(new ProductListCallback(this, detectDatas, callback));
    }

    /**
     * Up to 300 LIVER_STATISTICS_BEAN rows for the current health code, from day startTime through
     * today in GMT+08:00 with both ends inclusive. The rows are ordered by day so that a full
     * page's last row can seed the next query.
     */
    public void queryStatisticData(String startTime, List<ParseObject> statisticDatas, DownloadCallback callback) {
        LogUtils.i("DownloadDataManager", "queryStatisticOnParse day：" + startTime);
        String endTime = TimeUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd", "GMT+08:00");
        ParseQuery<ParseObject> query = ParseQuery.getQuery("LIVER_STATISTICS_BEAN");
        query.whereEqualTo(LiverStatisticsBeanDao.Properties.HealthCode.name, UserInfoManager.getInstance().getHealthCode());
        query.whereGreaterThanOrEqualTo(LiverStatisticsBeanDao.Properties.Day.name, startTime);
        query.whereLessThanOrEqualTo(LiverStatisticsBeanDao.Properties.Day.name, endTime);
        query.orderByAscending(LiverStatisticsBeanDao.Properties.Day.name);
        query.setLimit(300);
        query.findInBackground(new ListFindCallback(this, callback, statisticDatas));
    }

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private DownloadDataManager() {
    }

    private static final class InstanceHolder {
        private static final DownloadDataManager INSTANCE = new DownloadDataManager();
    }
}
