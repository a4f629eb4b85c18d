/*
 * Feeds the home screen's liver-fat statistics. It asynchronously loads daily statistics for a
 * date range, today's weight entry and the latest medical result. Each result, or a message with
 * category 1 for history and 2 for weight, goes to the inherited view and is skipped when view is
 * null. Helper methods turn a list of daily beans into display text: the summed measure count, a
 * min-max range and a trend code from 1 to 5. checkMedicalResult combines a 30-day check with a
 * weekly preference timestamp and passes its decision to the view's setRefreshing.
 */
package com.misanix.liverfatstudy.presenter.data;

import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.TimeUtils;
import com.misanix.liverfatstudy.cloudsync.BaseLoginCallback;
import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.contract2.HomeDataPresenter;
import com.misanix.liverfatstudy.model.bean.db.LiverStatisticsBean;
import com.misanix.liverfatstudy.model.bean.db.MedicalResultBean;
import com.misanix.liverfatstudy.model.bean.db.WeightDataBean;
import com.misanix.liverfatstudy.model.callbacks.ResultCallback2;
import com.misanix.liverfatstudy.model.dao.LiverStatisticsManager;
import com.misanix.liverfatstudy.model.dao.MedicalResultManager;
import com.misanix.liverfatstudy.model.dao.WeightDataManager;
import com.misanix.liverfatstudy.util.PrefsUtils;

import java.util.List;

/**
 * @功能: 首页 脂肪肝统计Presenter(非收缩时)
 */
public class LiverFatStatisticsPresenter extends HomeDataPresenter {
    private static final String TAG = "k1";
    /**
     * Login callback that cancelRequest unregisters when it is set.
     */
    private BaseLoginCallback pendingRequest;

    /**
     * Sends the hint and category to showHomeMessage; does nothing when no view is attached.
     */
    private void showQueryError(String hint, int category) {
        if (view != null) {
            view.showHomeMessage(hint, category);
        }
    }

    private void setMedicalDialogShown(boolean visible) {
        if (view != null) {
            view.setRefreshing(visible);
        }
    }

    /**
     * @param checkRateMin 比较阈值，为 -0.5 时首尾等级不同判定为上升，否则为降低
     * @方法名: 判断趋势
     * @功能: 脂肪肝趋势，若中间数据的最大差值大于0.5，则认为波动，否则认为平稳
     */
    private int judgeTrend(List<LiverStatisticsBean> dailyTrendBeans, int dataSize, double max, double min, double checkRateMin) {
        // Reached only when d, the last level minus the first, is strictly between -0.5 and 0.5;
        // max holds the last level and min the first. If the two fall under different
        // UserInfoManager level indexes, checkRateMin sets the direction: -0.5, passed for
        // negative d, gives 1 and anything else gives 2.
        if (UserInfoManager.getInstance().getLevelIndex(max) != UserInfoManager.getInstance().getLevelIndex(min)) {
            if (checkRateMin == -0.5) {
                LogUtils.i(TAG, "趋势为上升");
                return 1;
            } else {
                LogUtils.i(TAG, "趋势为降低");
                return 2;
            }
        }
        // Otherwise only the interior beans, index 1 to dataSize-2, are scanned. With exactly two
        // beans the loop never runs, both bounds stay at element 1, the spread is 0 and the result
        // is 3.
        double maxLiverFatLevel = dailyTrendBeans.get(1).getLiverFatLevel();
        double minLiverFatLevel = dailyTrendBeans.get(1).getLiverFatLevel();
        for (int i = 1; i < dataSize - 1; i++) {
            if (maxLiverFatLevel < dailyTrendBeans.get(i).getLiverFatLevel()) {
                maxLiverFatLevel = dailyTrendBeans.get(i).getLiverFatLevel();
            }
            if (minLiverFatLevel > dailyTrendBeans.get(i).getLiverFatLevel()) {
                minLiverFatLevel = dailyTrendBeans.get(i).getLiverFatLevel();
            }
        }
        // This value is the interior max minus min, not a mean. Example: interior levels 1.0, 1.8
        // and 1.2 give 0.8, which is above 0.5, so the result is 4.
        double averageLiverFatLevel = maxLiverFatLevel - minLiverFatLevel;
        LogUtils.i(TAG, "max: " + maxLiverFatLevel + "  min: " + minLiverFatLevel + "  average: " + averageLiverFatLevel);
        if (averageLiverFatLevel > 0.5) {
            LogUtils.i(TAG, "趋势为波动");
            return 4;
        } else {
            LogUtils.i(TAG, "趋势为平稳");
            return 3;
        }
    }

    /**
     * @方法名: 检查每周弹窗
     * @功能: 根据本周是否弹出过，决定是否弹出体检提示
     */
    private void checkWeeklyPopup() {
        //获取本周起始时间
        long[] dayWeek = TimeUtils.getDayWeek(System.currentTimeMillis());
        //一周内显示过一次
        long diffTime = PrefsUtils.getLong("key_medical_show_week", 0L) - dayWeek[0];
        // dayWeek[0] is the start of the current week. A stored show time at or after it means the
        // prompt was already shown this week. With the default of 0, diffTime is negative, so the
        // prompt is allowed.
        if (diffTime >= 0) {
            LogUtils.d(TAG, "一周内弹出过一次");
            setMedicalDialogShown(false);
        } else {
            LogUtils.d(TAG, "可以弹");
            setMedicalDialogShown(true);
        }
    }

    /**
     * 功能: 返回测量总次数 String数据
     **/
    public String countMeasureText(List<LiverStatisticsBean> dailyTrendBeans) {
        int dataSize;
        int measureCount = 0;
        // A null list gives "- -", but an empty list gives "0". Example: counts 3 and 2 give "5".
        if (dailyTrendBeans == null) {
            return "- -";
        } else {
            for (int i = 0; i < dailyTrendBeans.size(); i++) {
                measureCount += dailyTrendBeans.get(i).getMeasureCount();
            }
            dataSize = measureCount;
        }
        return String.valueOf(dataSize);
    }

    /**
     * 功能: 比较首尾两个测量平均值，判断趋势
     **/
    public int getTrendState(List<LiverStatisticsBean> dailyTrendBeans) {
        // 5 means fewer than two beans. With d as last minus first, d ≤ -0.5 gives 1 and d ≥ 0.5
        // gives 2; smaller differences go to judgeTrend. Example: first 2.0 and last 1.2 give d =
        // -0.8, so the result is 1.
        int trendState = 5;
        if (dailyTrendBeans == null || dailyTrendBeans.size() <= 1) {
            LogUtils.i(TAG, "无数据或只有一个数据");
            return trendState;
        } else {
            int dataSize = dailyTrendBeans.size();
            double lastAverage = dailyTrendBeans.get(dataSize - 1).getLiverFatLevel();
            double firstAverage = dailyTrendBeans.get(0).getLiverFatLevel();
            double d = lastAverage - firstAverage;
            LogUtils.i(TAG, "data size: " + dataSize + "  lastAverage: " + lastAverage + "  firstAverage: " + firstAverage + "  d: " + d);
            if (d <= -0.5) {
                LogUtils.i(TAG, "趋势为上升");
                trendState = 1;
            } else if (d >= 0.5) {
                LogUtils.i(TAG, "趋势为降低");
                trendState = 2;
            } else if (d < 0 && d > -0.5) {
                trendState = judgeTrend(dailyTrendBeans, dataSize, lastAverage, firstAverage, -0.5);
            } else if (d >= 0 && d < 0.5) {
                trendState = judgeTrend(dailyTrendBeans, dataSize, lastAverage, firstAverage, 0.5);
            }
        }
        return trendState;
    }

    /***
     * @方法名: 查询历史数据
     * @功能: 查询历史数据
     */
    public void loadHistoryData(long startMillis, long endMillis) {
        // Both bounds are cut to yyyy-MM-dd in GMT+08:00, so the query covers whole calendar days
        // in that zone.
        LogUtils.d(TAG, "startTime: " + TimeUtils.formatTime(startMillis, "yyyy-MM-dd", "GMT+08:00")
                + "   endTime" + TimeUtils.formatTime(endMillis, "yyyy-MM-dd", "GMT+08:00"));
        LiverStatisticsManager.getInstance().loadByDayRangeAsync(TimeUtils.formatTime(startMillis, "yyyy-MM-dd", "GMT+08:00"),
                TimeUtils.formatTime(endMillis, "yyyy-MM-dd", "GMT+08:00"), new ResultCallback2<List<LiverStatisticsBean>>() {
                    @Override
                    public void onSuccess(List<LiverStatisticsBean> result) {
                        // The query completes later, so the view may have detached by then; a null
                        // or empty list is reported as category 1.
                        if (view == null) {
                            LogUtils.e(TAG, "mView为空");
                            return;
                        }
                        if (result != null && result.size() != 0) {
                            view.showHomeStatistics(result);
                        } else {
                            showQueryError("queryHistoryData查询无数据", 1);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        showQueryError("queryHistoryData数据库异常", 1);
                    }
                });
    }

    public void loadLastWeightData() {
        ResultCallback2<WeightDataBean> callback = new ResultCallback2<WeightDataBean>() {
            @Override
            public void onSuccess(WeightDataBean weightDataBean) {
                if (view == null) {
                    LogUtils.e(TAG, "mView为空");
                    return;
                }
                // A bean counts as found only if it has a non-null data unique id.
                if (weightDataBean != null && weightDataBean.getDataUniqueId() != null) {
                    view.showLatestWeight(weightDataBean);
                } else {
                    showQueryError("queryLastData查询无数据", 2);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                showQueryError("queryLastData数据库异常", 2);
            }
        };
        WeightDataManager.getInstance().loadTodayWithoutResultAsync(callback);
    }

    /**
     * @方法名: 获取范围
     * @功能: 获取范围
     */
    public String getLiverFatRange(List<LiverStatisticsBean> dailyTrendBeans) {
        // The list must not be null. A single scan seeded with the first bean builds "min-max".
        // Example: 1.5, 2.5 and 1.0 give "1.0-2.5".
        int dataSize = dailyTrendBeans.size();
        if (dataSize == 0) {
            return "- -";
        } else {
            double maxLiverFatLevel = dailyTrendBeans.get(0).getLiverFatLevel();
            double minLiverFatLevel = dailyTrendBeans.get(0).getLiverFatLevel();
            if (dataSize > 1) {
                for (int i = 1; i < dailyTrendBeans.size(); i++) {
                    LiverStatisticsBean currenBean = dailyTrendBeans.get(i);
                    if (maxLiverFatLevel < currenBean.getLiverFatLevel()) {
                        maxLiverFatLevel = currenBean.getLiverFatLevel();
                    }
                    if (minLiverFatLevel > currenBean.getLiverFatLevel()) {
                        minLiverFatLevel = currenBean.getLiverFatLevel();
                    }
                }
            }
            return minLiverFatLevel + "-" + maxLiverFatLevel;
        }
    }

    /***
     * 功能: 检查体检数据是否需要更新 1个月
     **/
    public void checkMedicalResult() {
        MedicalResultManager.getInstance().loadLatestAsync(new ResultCallback2<MedicalResultBean>() {
            @Override
            public void onSuccess(MedicalResultBean medicalResultBean) {
                if (medicalResultBean == null) {
                    LogUtils.d(TAG, "查询无数据");
                    checkWeeklyPopup();
                } else if (medicalResultBean.getSubmitTime() + 30L * 24L * 60L * 60L * 1000L >= System.currentTimeMillis()) {
                    LogUtils.d(TAG, "一个月内填写过体检信息");
                    setMedicalDialogShown(false);
                } else {
                    checkWeeklyPopup();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A database error hides the prompt.
                LogUtils.e(TAG, "checkMedicalResultData 出错了");
                setMedicalDialogShown(false);
            }
        });
    }

    /**
     * 功能: 停止登录的事件监听
     **/
    public void cancelRequest() {
        // Reading the field once keeps the null check and the unregister on the same reference.
        BaseLoginCallback sender = pendingRequest;
        if (sender != null) {
            sender.unregister();
        }
    }

    /**
     * 功能: 获取测量总次数 String数据
     **/
    public String getAllCountText() {
        // Runs synchronously on the caller's thread; a null or empty list gives "- -".
        List<LiverStatisticsBean> lsb = LiverStatisticsManager.getInstance().loadAll();
        String msg;
        if (lsb == null) {
            msg = "null";
        } else {
            msg = String.valueOf(lsb.size());
        }
        LogUtils.i(TAG, "getAllCount: " + msg);
        if (lsb == null || lsb.size() <= 0) {
            return "- -";
        } else {
            return sumMeasureCount(lsb);
        }
    }

    /**
     * 功能: 获取测量总次数 String数据，实际处理
     **/
    private String sumMeasureCount(List<LiverStatisticsBean> lsb) {
        int count = 0;
        for (LiverStatisticsBean bean : lsb) {
            count += bean.getMeasureCount();
        }
        LogUtils.i(tag, "getAllCount:" + count);
        return String.valueOf(count);
    }
}
