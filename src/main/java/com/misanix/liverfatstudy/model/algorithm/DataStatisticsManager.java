/*
 * Keeps liver-fat statistics for one GMT+08:00 calendar day and for the 7-day and 30-day windows
 * ending on it, and writes per-day summary rows to the store. The four public getters call
 * ensureDay, which loads that day's measurements and the last 30 days of stored day rows on first
 * use or after reset, then derives raw, smoothed, weekly and monthly AlgStatisRef values.
 * addWeightData then updates these cached results in memory one measurement at a time.
 * rebuildStatistics and updateStatistics write day rows to the store instead; updateStatistics
 * also clears the cache, so the next getter call reloads it.
 */
package com.misanix.liverfatstudy.model.algorithm;

import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.TimeUtils;
import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.model.dao.LiverStatisticsManager;
import com.misanix.liverfatstudy.model.dao.WeightDataManager;
import com.misanix.liverfatstudy.model.bean.alg.AlgStatisRef;
import com.misanix.liverfatstudy.model.bean.db.LiverStatisticsBean;
import com.misanix.liverfatstudy.model.bean.db.WeightDataBean;
import com.misanix.liverfatstudy.util.ConfigHolder;
import com.misanix.liverfatstudy.util.TextSpanUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A process-wide singleton whose cached lists and results are plain fields with no
 * synchronization, so every caller shares and replaces the same state.
 */
public class DataStatisticsManager {

    /**
     * Measurements of currentDay; computeWeightStatis trims it in place, so after any recompute it
     * holds only entries from the last break onward.
     */
    private List<WeightDataBean> weightDataList;
    /**
     * Stored day rows covering the 30 days up to the loaded day; computeDailyStatis trims it in
     * place to start at the last row with a positive algorithm count.
     */
    private List<LiverStatisticsBean> dailyStatisList;
    private AlgStatisRef weekStatis;
    private AlgStatisRef monthStatis;
    private AlgStatisRef rawStatis;
    private AlgStatisRef smthStatis;
    /**
     * Day key in yyyy-MM-dd form at GMT+08:00; the empty string means nothing is loaded, so any
     * real day differs from it.
     */
    private String currentDay = "";


    /**
     * Nulls both lists, which makes the next ensureDay take its full-load branch and read from the
     * store again.
     */
    private void reset() {
        weightDataList = null;
        dailyStatisList = null;

        smthStatis = null;
        rawStatis = null;
        weekStatis = null;
        monthStatis = null;

        currentDay = "";
    }


    /**
     * 在weightDataList中查找最后一个断点，只保留从该断点开始的数据
     */
    private void trimToLastBreak() {
        // A single forward pass that restarts the buffer at each entry flagged 1, so it keeps
        // everything from the last break onward, or the whole list when there is none. Example:
        // flags [0,1,0,1,0] keep the last two entries.
        List<WeightDataBean> breakDataList = new ArrayList<>(weightDataList.size());
        for (WeightDataBean weightDataBean : weightDataList) {
            if (1 == weightDataBean.getIsBreakData()) {
                breakDataList.clear();
                breakDataList.add(weightDataBean);
            } else {
                breakDataList.add(weightDataBean);
            }
        }
        weightDataList.clear();
        weightDataList.addAll(breakDataList);
    }


    /**
     * 在dailyStatisList中查找最后一个算法次数大于0的天，只保留从该天开始的数据
     */
    private void trimToLastAlgDay() {
        // The same restart pass as trimToLastBreak, keyed on algCount > 0. Example: counts
        // [0,2,0,1,0] keep the last two rows; if every count is 0, all rows are kept.
        List<LiverStatisticsBean> algDayList = new ArrayList<>(dailyStatisList.size());
        for (LiverStatisticsBean liverStatisticsBean : dailyStatisList) {
            if (liverStatisticsBean.getAlgCount() > 0) {
                algDayList.clear();
                algDayList.add(liverStatisticsBean);
            } else {
                algDayList.add(liverStatisticsBean);
            }
        }
        dailyStatisList.clear();
        dailyStatisList.addAll(algDayList);
    }


    /**
     * 获取单例
     * @return DataStatisticsManager
     */
    public static DataStatisticsManager getInstance() {
        // The holder class is only initialized on first access, which gives a lazy singleton
        // without explicit locking.
        return InstanceHolder.INSTANCE;
    }


    /**
     * Replaces weightDataList and currentDay, then queries the store for that day's bounds and
     * recomputes the raw and smoothed results.
     */
    private void loadWeightDataOfDay(long measurTimeMillis) {
        weightDataList = new ArrayList<>(0);
        String day = TimeUtils.formatTime(measurTimeMillis,
                "yyyy-MM-dd", "GMT+08:00");
        currentDay = day;
        rawStatis = new AlgStatisRef();
        smthStatis = new AlgStatisRef();
        // Both bounds come from the same day string, so the query covers exactly one GMT+08:00
        // calendar day.
        long startTime = TimeUtils
                .getBJStartAndEndTime(day)[0];
        long endTime = TimeUtils
                .getBJStartAndEndTime(day)[1];
        List<WeightDataBean> beanList = WeightDataManager.getInstance()
                .loadBetween(startTime, endTime);
        if (beanList != null && beanList.size() > 0) {
            weightDataList.addAll(beanList);
        }
        computeWeightStatis();
    }


    /**
     * 2505600000 ms is 29 × 86400000, so the day range runs from 29 days before the measurement
     * day through that day: 30 days in all.
     */
    private void loadDailyStatis(long measurTimeMillis) {
        dailyStatisList = new ArrayList<>(0);
        // 向前29天
        String startTime = TimeUtils
                .formatTime(measurTimeMillis - 2505600000L,
                        "yyyy-MM-dd", "GMT+08:00");
        String endTime = TimeUtils.formatTime(measurTimeMillis,
                "yyyy-MM-dd", "GMT+08:00");
        List<LiverStatisticsBean> beanList = LiverStatisticsManager.getInstance()
                .loadByDayRange(startTime, endTime);
        if (beanList != null && beanList.size() > 0) {
            dailyStatisList.addAll(beanList);
        }
        computeDailyStatis(measurTimeMillis);
    }


    /**
     * 检查传入时间的日期是否与列表对应的日期一致，不一致的话会重算统计表，后续被调用直接返回
     * @param measurTimeMillis long
     */
    private void ensureDay(long measurTimeMillis) {
        String day = TimeUtils
                .formatTime(measurTimeMillis,
                        "yyyy-MM-dd", "GMT+08:00");
        // Checking both lists means that initEmpty, which sets both to empty lists, keeps the next
        // call from reading the store.
        if (weightDataList == null || dailyStatisList == null) {
            loadWeightDataOfDay(measurTimeMillis);
            loadDailyStatis(measurTimeMillis);
        } else if (!currentDay.equals(day)) {
            // When the day changes, the store is not queried again: weight results become empty
            // AlgStatisRef objects, and the week and month windows are re-filtered from the day
            // rows already held in memory.
            weightDataList.clear();
            currentDay = day;
            computeWeightStatis();
            computeDailyStatis(measurTimeMillis);
        }
    }


    /**
     * 一天的统计
     * @param day String
     * @param oneDayList List|WeightDataBean|
     * @return LiverStatisticsBean，与已存的统计相同时返回null
     */
    private LiverStatisticsBean oneDayStatistics(String day, List<WeightDataBean> oneDayList) {
        // Builds one day row from that day's measurements, which are expected in start-time order,
        // and returns it only when it differs from the stored row under
        // LiverStatisticsBean.equals.
        LogUtils.i("DataStatisticsManager", "oneDayStatistics, day:" + day +", size:"+oneDayList.size());
        LiverStatisticsBean liverStatisticsBean = new LiverStatisticsBean();
        liverStatisticsBean.setDay(day);
        liverStatisticsBean.setHealthCode(UserInfoManager.getInstance().getHealthCode());
        liverStatisticsBean.setDataUniqueId(UserInfoManager.getInstance().getHealthCode()+"_"+day);
        // This provisional zero is overwritten by the real count after the loop.
        int measureTimes = 0;
        liverStatisticsBean.setMeasureCount(measureTimes);
        liverStatisticsBean.setIsUpload(0);
        int validTimes = 0;
        // algDay stays 0 until a valid record flagged as a break sets it to 1; after that, each
        // further valid record adds 1. Example: valid records flagged [0,1,0,0] give 0, 1, 2, 3,
        // so the count stored is 3.
        int algDay = 0;
        for (WeightDataBean weightDataBean : oneDayList) {
            //统计测量次数
            measureTimes++;

            if(weightDataBean.getAlgResult() >= 0){
                validTimes++;

                double lfl = weightDataBean.getLiverFatLvlSmth();
                // Overwritten on each valid record, so the row keeps the smoothed level of the
                // last valid measurement of the day.
                liverStatisticsBean.setLiverFatLevel(lfl);

                if (algDay > 0) {
                    algDay++;
                }
                if (1 == weightDataBean.getIsBreakData()) {
                    algDay = 1;
                }
            }
        }
        liverStatisticsBean.setMeasureCount(measureTimes);//测量次数
        liverStatisticsBean.setValidCount(validTimes);//有效次数
        liverStatisticsBean.setAlgCount(algDay);//算法次数

        // Equal rows yield null, so rebuildStatistics saves only days whose summary actually
        // changed.
        LiverStatisticsBean existedStatis = LiverStatisticsManager.getInstance().findByDay(day);
        if (!liverStatisticsBean.equals(existedStatis)) {
            LogUtils.i("DataStatisticsManager", "需要更新统计数据，day:" + day +", getLiverFatLevel:"+ liverStatisticsBean.getLiverFatLevel()+", "+liverStatisticsBean.getValidCount());
            LogUtils.d("DataStatisticsManager", "需要更新统计数据，day:" + day +", "+ ConfigHolder.getInstance().toJson(liverStatisticsBean));
            return liverStatisticsBean;
        } else {
            LogUtils.i("DataStatisticsManager", "不需要更新统计数据，day:" + day);
            return null;
        }
    }


    /**
     * 计算测量数据的统计信息
     */
    private void computeWeightStatis() {
        // Fresh result objects are created before the emptiness check, so an empty or null list
        // leaves both results with no values set rather than carrying over the previous day's
        // results.
        rawStatis = new AlgStatisRef();
        smthStatis = new AlgStatisRef();
        int num = 0;
        float minLvlOrig = 0.0f, maxLvlOrig = 0.0f, sumLevelOrig = 0.0f, standardDeviationOrig;
        float minLvlSmth = 0.0f, maxLvlSmth = 0.0f, sumLevelSmth = 0.0f, standardDeviationSmth;
        if (null != weightDataList && weightDataList.size() > 0) {
            //丢弃最后一个断点前的数据
            trimToLastBreak();

            // num is taken after trimming, so the count and the average cover only the span since
            // the last break.
            num = weightDataList.size();
            rawStatis.setNum(num);
            smthStatis.setNum(num);
            List<Float> levelListOrig = new ArrayList<>(0), levelListSmth = new ArrayList<>(0);
            for (WeightDataBean weightDataBean : weightDataList) {
                //原始数据规整
                double levelOrig = weightDataBean.getLiverFatLvlOrig();

                sumLevelOrig += levelOrig;
                // 0.0f doubles as "not yet set", so the first level always initialises both min
                // and max.
                if (0.0f == minLvlOrig || minLvlOrig > levelOrig) {
                    minLvlOrig = (float) levelOrig;
                }
                if (0.0f == maxLvlOrig || maxLvlOrig < levelOrig) {
                    maxLvlOrig = (float) levelOrig;
                }
                levelListOrig.add((float) levelOrig);

                //平滑数据规整
                double levelSmth = weightDataBean.getLiverFatLvlSmth();

                sumLevelSmth += levelSmth;
                if (0.0f == minLvlSmth || minLvlSmth > levelSmth) {
                    minLvlSmth = (float) levelSmth;
                }
                if (0.0f == maxLvlSmth || maxLvlSmth < levelSmth) {
                    maxLvlSmth = (float) levelSmth;
                }
                levelListSmth.add((float) levelSmth);
            }

            //原始数据统计结果更新
            rawStatis.setMinLvl(minLvlOrig);
            rawStatis.setMaxLvl(maxLvlOrig);
            // Dividing by getNum is safe here because this branch is only reached with at least
            // one entry.
            rawStatis.setAvrgLvl(sumLevelOrig / rawStatis.getNum());
            standardDeviationOrig = TextSpanUtils.standardDeviation(levelListOrig);
            rawStatis.setStdDev(standardDeviationOrig);

            //平滑数据统计结果更新
            smthStatis.setMinLvl(minLvlSmth);
            smthStatis.setMaxLvl(maxLvlSmth);
            smthStatis.setAvrgLvl(sumLevelSmth / smthStatis.getNum());
            standardDeviationSmth = TextSpanUtils.standardDeviation(levelListSmth);
            smthStatis.setStdDev(standardDeviationSmth);
        }
    }


    /**
     * Requires dailyStatisList to be non-null, as set by loadDailyStatis or initEmpty. Fresh
     * results are created first, so a window with no rows yields an empty AlgStatisRef.
     */
    private void computeDailyStatis(long measurTimeMillis) {
        weekStatis = new AlgStatisRef();
        monthStatis = new AlgStatisRef();
        int week = 0, month = 0;
        float minLvlWeek = 0.0f, maxLvlWeek = 0.0f, sumLevelWeek = 0.0f, standardDeviationWeek;
        float minLvlMonth = 0.0f, maxLvlMonth = 0.0f, sumLevelMonth = 0.0f, standardDeviationMonth;

        //由于含测量当天，向前减少6天，才是一周
        String startDayWeek = TimeUtils
                .formatTime(measurTimeMillis - 518400000L, "yyyy-MM-dd",
                        "GMT+08:00");
        //由于含测量当天，向前减少29天，才是一个月
        String startDayMonth = TimeUtils
                .formatTime(measurTimeMillis - 2505600000L,
                        "yyyy-MM-dd", "GMT+08:00");

        if (dailyStatisList.size() > 0) {
            //丢弃最后一个算法测量点前的数据
            trimToLastAlgDay();
            List<Float> levelListWeek = new ArrayList<>(0), levelListMonth = new ArrayList<>(0);
            for (LiverStatisticsBean liverFatDailyStatis : dailyStatisList) {
                // Window membership compares day strings; zero-padded yyyy-MM-dd sorts in date
                // order, so for example 2 Jan sorts before 10 Jan. Only a lower bound is applied.
                String day = liverFatDailyStatis.getDay();
                double liverFatLevel = liverFatDailyStatis.getLiverFatLevel();
                //本周
                if (day.compareTo(startDayWeek) >= 0) {
                    //数据规整
                    if (0.0f == minLvlWeek || minLvlWeek > liverFatLevel) {
                        minLvlWeek = (float) liverFatLevel;
                    }
                    if (0.0f == maxLvlWeek || maxLvlWeek < liverFatLevel) {
                        maxLvlWeek = (float) liverFatLevel;
                    }
                    sumLevelWeek += liverFatLevel;
                    levelListWeek.add((float) liverFatLevel);
                    week++;
                }
                //本月
                if (day.compareTo(startDayMonth) >= 0) {
                    //数据规整
                    if (0.0f == minLvlMonth || minLvlMonth > liverFatLevel) {
                        minLvlMonth = (float) liverFatLevel;
                    }
                    if (0.0f == maxLvlMonth || maxLvlMonth < liverFatLevel) {
                        maxLvlMonth = (float) liverFatLevel;
                    }
                    sumLevelMonth += liverFatLevel;
                    levelListMonth.add((float) liverFatLevel);
                    month++;
                }
            }

            //周平均详情
            if (week > 0) {
                // Week stats are only filled when at least one row fell in the 7-day window, which
                // also keeps the division below from using zero.
                weekStatis.setNum(week);
                weekStatis.setMinLvl(minLvlWeek);
                weekStatis.setMaxLvl(maxLvlWeek);
                weekStatis.setAvrgLvl(sumLevelWeek / week);
                standardDeviationWeek = TextSpanUtils.standardDeviation(levelListWeek);
                weekStatis.setStdDev(standardDeviationWeek);
            }

            //月平均详情
            if (month > 0) {
                // The month window holds the week window, so every row counted for the week is
                // counted here too.
                monthStatis.setNum(month);
                monthStatis.setMinLvl(minLvlMonth);
                monthStatis.setMaxLvl(maxLvlMonth);
                monthStatis.setAvrgLvl(sumLevelMonth / month);
                standardDeviationMonth = TextSpanUtils.standardDeviation(levelListMonth);
                monthStatis.setStdDev(standardDeviationMonth);
            }
        }
    }


    private void sortByStartTime(List<WeightDataBean> dataList) {
        // Sorts in place by ascending start time, so the caller's own list is reordered.
        Collections.sort(dataList, (left, right) -> {
            if (left.getStartTime() == right.getStartTime()) {
                return 0;
            } else {
                return left.getStartTime() > right.getStartTime() ? 1 : -1;
            }
        });
    }


    /**
     *
     * @param graphDataList List|WeightDataBean|
     * @param dayList List|String|
     */
    private void updateStatisticsByDays(List<WeightDataBean> graphDataList, List<String> dayList) {
        // For each listed day, adds the matching measurements onto that day's stored row, or onto
        // a new row if none exists, and saves every row built.
        List<LiverStatisticsBean> liverStatisticsBeanList = new ArrayList<>(dayList.size());

        LogUtils.i("DataStatisticsManager", "updateStatisticsByDay:" + new com.google.gson.Gson().toJson(dayList));

        for (String day : dayList) {
            LiverStatisticsBean existedStatisBean = LiverStatisticsManager.getInstance()
                    .findByDay(day);
            // Reusing the stored row means its existing measure, valid and algorithm counts are
            // the starting point, and this call's records are added to them.
            LiverStatisticsBean liverStatisticsBean = existedStatisBean == null
                    ? new LiverStatisticsBean() : existedStatisBean;

            if (existedStatisBean == null) {

                liverStatisticsBean.setDay(day);
                liverStatisticsBean.setHealthCode(UserInfoManager.getInstance().getHealthCode());
                liverStatisticsBean.setDataUniqueId(UserInfoManager.getInstance().getHealthCode()+"_"+day);

                liverStatisticsBean.setMeasureCount(0);
            }
            // Every row touched is written with isUpload 0, whether or not its counts changed.
            liverStatisticsBean.setIsUpload(0);

            int measureTimes = liverStatisticsBean.getMeasureCount();
            int validTimes = liverStatisticsBean.getValidCount();
            int algDay = liverStatisticsBean.getAlgCount();

            // Sorting keeps records in start-time order, which the break-based algorithm count
            // needs, and the last valid record then sets the day's level and blood validity.
            sortByStartTime(graphDataList);

            for (WeightDataBean weightDataBean : graphDataList) {
                // Records flagged 2 are left out of every count and level, as in
                // rebuildStatistics.
                if (2 == weightDataBean.getIsBreakData()) {
                    continue;
                }
                String dayOfMeasure = TimeUtils
                        .formatTime(weightDataBean.getStartTime(),
                                "yyyy-MM-dd", "GMT+08:00");
                if (!dayOfMeasure.equals(day)) {
                    //跳过非指定day的数据
                    continue;
                }

                measureTimes++;
                if(weightDataBean.getAlgResult() >= 0){
                    validTimes++;
                    double lfl = weightDataBean.getLiverFatLvlSmth();
                    liverStatisticsBean.setLiverFatLevel(lfl);
                    liverStatisticsBean.setBloodValid(weightDataBean.getBloodValid());

                    if (algDay > 0) {
                        algDay++;
                    }
                    if (1 == weightDataBean.getIsBreakData()) {
                        algDay = 1;
                    }
                }
            }

            //设置统计结果
            liverStatisticsBean.setMeasureCount(measureTimes);//测量次数
            liverStatisticsBean.setValidCount(validTimes);//有效次数
            liverStatisticsBean.setAlgCount(algDay);//算法次数

            liverStatisticsBeanList.add(liverStatisticsBean);
        }

        LogUtils.i("DataStatisticsManager", "updateStatisticsByDay->liverStatisticsBeanList:" + liverStatisticsBeanList.size());
        LogUtils.d("DataStatisticsManager", "updateStatisticsByDay->data:" + ConfigHolder.getInstance().toJson(liverStatisticsBeanList));

        // Skips the store call entirely when dayList was empty.
        if (liverStatisticsBeanList.size() > 0) {
            LiverStatisticsManager.getInstance().saveAll(liverStatisticsBeanList);
        }
    }


    /**
     * @param millis long
     * @return AlgStatisRef
     */
    public AlgStatisRef getRawStatis(long millis) {
        // All four getters share this pattern: align the cache to the requested day, then return
        // the current shared result object, which a later recompute replaces rather than updates.
        ensureDay(millis);
        return rawStatis;
    }


    /**
     * @param millis long
     * @return AlgStatisRef
     */
    public AlgStatisRef getSmthStatis(long millis) {
        ensureDay(millis);
        return smthStatis;
    }


    /**
     * @param millis long
     * @return AlgStatisRef
     */
    public AlgStatisRef getMonthStatis(long millis) {
        ensureDay(millis);
        return monthStatis;
    }


    /**
     * @param millis long
     * @return AlgStatisRef
     */
    public AlgStatisRef getWeekStatis(long millis) {
        ensureDay(millis);
        return weekStatis;
    }


    /**
     * 清空成员变量
     */
    public void initEmpty() {
        // currentDay is left unchanged, so a following getter call with a different day recomputes
        // from these empty lists without querying the store.
        weightDataList = new ArrayList<>(0);
        dailyStatisList = new ArrayList<>(0);
        monthStatis = new AlgStatisRef();
        weekStatis = new AlgStatisRef();
        rawStatis = new AlgStatisRef();
        smthStatis = new AlgStatisRef();
    }


    /**
     * 按照gmt+8的天把所有的测量数据分开，逐天统计并保存
     * @param weightDataList List|WeightDataBean|
     */
    public void rebuildStatistics(List<WeightDataBean> weightDataList) {
        // Sorting first puts each day's list in start-time order, which oneDayStatistics needs for
        // its break-based algorithm count.
        sortByStartTime(weightDataList);

        //List|WeightDataBean| 以天为key的分天数据
        Map<String, List<WeightDataBean>> dayListMap = new HashMap<>(0);

        //分天存储
        for (WeightDataBean weightDataBean : weightDataList) {
            //包含有效和无效记录
            if (2 == weightDataBean.getIsBreakData()) {
                continue;
            }

            String day = TimeUtils
                    .formatTime(weightDataBean.getStartTime(), "yyyy-MM-dd",
                            "GMT+08:00");
            // Days are grouped by their GMT+08:00 date; records flagged 2 are left out, while
            // invalid measurements are kept so they still count toward the day's measure total.
            if (dayListMap.containsKey(day)) {
                List<WeightDataBean> list = dayListMap.get(day);
                list.add(weightDataBean);
                LogUtils.i("DataStatisticsManager", "reStatistics day:" + day +", size:"+list.size());
            } else {
                List<WeightDataBean> list = new ArrayList<>(1);
                list.add(weightDataBean);
                dayListMap.put(day, list);
                LogUtils.i("DataStatisticsManager", "reStatistics new day, day:" + day);
            }
        }

        //List|LiverStatisticsBean| 分天统计数据
        List<LiverStatisticsBean> liverStatisticsBeanList = new ArrayList<>(0);
        // HashMap iteration order is unspecified, so rows reach saveAll in no particular day
        // order; stored days missing from the input are not touched.
        for (Map.Entry<String, List<WeightDataBean>> entry : dayListMap.entrySet()) {
            String dayOfData = entry.getKey();
            List<WeightDataBean> dayData = entry.getValue();
            LiverStatisticsBean statis = oneDayStatistics(dayOfData, dayData);
            if (statis != null) {
                liverStatisticsBeanList.add(statis);
            }
        }

        if (liverStatisticsBeanList.size() > 0) {
            LogUtils.i("DataStatisticsManager", "保存至本地数据库 size: "+liverStatisticsBeanList.size());
            LogUtils.d("DataStatisticsManager", "保存至本地数据库 data: "+ ConfigHolder.getInstance().toJson(liverStatisticsBeanList));
            LiverStatisticsManager.getInstance().saveAll(liverStatisticsBeanList);
        }
    }


    public void addWeightData(WeightDataBean weightDataBean) {
        // Measurements with a negative algorithm result are dropped here, so they never reach the
        // cached lists or the counts.
        if (weightDataBean.getAlgResult() < 0) {
            LogUtils.i("DataStatisticsManager", "没有有效数据");
            return;
        }
        // Needs weightDataList and dailyStatisList to be non-null (after a getter or initEmpty);
        // appending and then recomputing reapplies trimToLastBreak, so a new break discards the
        // earlier entries.
        weightDataList.add(weightDataBean);
        computeWeightStatis();


        LiverStatisticsBean algStatis = null;
        // The current day's row is only found when it is the last element, which holds because
        // rows are kept in day order; it is removed here and added back at the end after updating.
        if (dailyStatisList.size() > 0) {
            LiverStatisticsBean algPrevStatis = dailyStatisList.get(dailyStatisList.size() - 1);
            if (algPrevStatis.getDay().equals(currentDay)) {
                algStatis = algPrevStatis;
                dailyStatisList.remove(dailyStatisList.size() - 1);
            }
        }
        // A row created here belongs to currentDay, not to the measurement's own date, and is only
        // held in memory; this method never writes to the store.
        if (algStatis == null) {
            algStatis = new LiverStatisticsBean();
            algStatis.setDay(currentDay);
            algStatis.setHealthCode(UserInfoManager.getInstance().getHealthCode());
            algStatis.setDataUniqueId(UserInfoManager.getInstance().getHealthCode()+"_"+currentDay);
            algStatis.setMeasureCount(0);
        }


        // Counts continue from the cached row; measure and valid counts both rise by one because
        // only valid measurements reach this point.
        int mCount = algStatis.getMeasureCount();
        int vCount = algStatis.getValidCount();
        int algDay = algStatis.getAlgCount();

        double lfl = weightDataBean.getLiverFatLvlSmth();

        // Same counting as in oneDayStatistics, so trimToLastAlgDay sees a new break.
        if (algDay > 0) {
            algDay++;
        }
        if (1 == weightDataBean.getIsBreakData()) {
            algDay = 1;
        }

        algStatis.setLiverFatLevel(lfl);
        algStatis.setMeasureCount(mCount + 1);
        algStatis.setValidCount(vCount + 1);
        algStatis.setAlgCount(algDay);

        // Adding the row as the last element keeps dailyStatisList in day order for the next
        // addWeightData call and for trimToLastAlgDay.
        dailyStatisList.add(algStatis);

        // The week and month windows are based on the measurement's start time, so they can differ
        // from those of currentDay if the two fall on different days.
        computeDailyStatis(weightDataBean.getStartTime());
    }


    public void updateStatistics(List<WeightDataBean> weightDataList) {
        // A null or empty list changes nothing and keeps the cache.
        if (weightDataList == null || weightDataList.size() == 0) {
            return;
        }
        LogUtils.i("DataStatisticsManager", "updateStatistics->"+weightDataList.size());

        List<String> dayList = new ArrayList<>(0);
        String last = "";
        // A day is added only when it differs from the previous record's day, so each day appears
        // once only when the input is grouped by day.
        for (WeightDataBean weightDataBean : weightDataList) {
            String day = TimeUtils
                    .formatTime(weightDataBean.getStartTime(), "yyyy-MM-dd",
                            "GMT+08:00");
            if (!day.equals(last)) {
                dayList.add(day);
                last = day;
            }
        }

        updateStatisticsByDays(weightDataList, dayList);

        // The cache is cleared after the store is updated, so the next getter call reloads both
        // the measurements and the day rows.
        reset();
    }


    /**
     * Holds the single instance that getInstance returns.
     */
    private static class InstanceHolder {

        private static final DataStatisticsManager INSTANCE = new DataStatisticsManager();
    }
}
