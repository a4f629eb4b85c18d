/*
 * Keeps a cache of algorithm history records keyed by index, one record per day, and turns it into
 * the valid-history list the algorithm reads. A measurement cycle calls getValidHistory, which
 * loads active records once from the DAO class of the same simple name. It then calls
 * addHistoryRecord, which places the new record into that cache and rolls the window once three
 * days are held. Finally flushHistory writes the cache back and drops it, so the next cycle
 * reloads. A break measurement instead deactivates every stored record through saveWeightData and
 * restarts history at index 0; records with isActive 0 count as active.
 */
package com.misanix.liverfatstudy.model.algorithm;

import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.TimeUtils;
import com.misanix.liverfatstudy.model.bean.alg.AlgValidHistoryData;
import com.misanix.liverfatstudy.model.bean.db.AlgHistoryBean;
import com.misanix.liverfatstudy.model.bean.db.WeightDataBean;
import com.misanix.liverfatstudy.util.ConfigHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 算法历史类
 *
 */
public class AlgHistoryManager {

    /**
     * The holder class is initialised only on the first getInstance call, so the single instance
     * is created lazily and exactly once by class loading.
     */
    private static class SingletonHolder {
        private static final AlgHistoryManager instance = new AlgHistoryManager();
    }

    public static AlgHistoryManager getInstance() {
        return AlgHistoryManager.SingletonHolder.instance;
    }

    // 数据缓存
    private Map<Integer, AlgHistoryBean> historyBeans;

    /**
     * Null, not an empty map, is what makes the next getValidHistory reload from the DAO; an empty
     * map would be treated as already loaded.
     */
    private void resetCache() {
        this.historyBeans = null;
    }

    /**
     * Looks beans up by position i from size-1 down to 0, so it relies on keys running
     * contiguously from 0, and the list starts with the newest slot. Each interval runs from a
     * bean's day to the next index's day, and for the last index to currentTime's day in
     * GMT+08:00. Example: indices 0,1,2 holding days D, D+1, D+3 with current day D+4 give, in
     * order, index 2 (D+3 to D+4), index 1 (D+1 to D+3) and index 0 (D to D+1).
     */
    private List<AlgValidHistoryData> buildValidHistoryData(long currentTime) {
        String curDay = TimeUtils.formatTime(currentTime, "yyyy-MM-dd", "GMT+08:00");
        List<AlgValidHistoryData> validHistory = new ArrayList<>(0);
        if (historyBeans != null && historyBeans.size() > 0) {
            for (int i = historyBeans.size() - 1; i >= 0; --i) {
                AlgHistoryBean algHistoryBean = historyBeans.get(i);
                if (algHistoryBean == null) {
                    LogUtils.i("AlgHistoryManager", "algHistoryBean is null");
                    continue;
                }
                AlgValidHistoryData vhItem = new AlgValidHistoryData();
                // Impedance is stored as a JSON string and parsed back into a double array here.
                vhItem.setImpedance(ConfigHolder.getInstance().fromJson(algHistoryBean.getImpedance(), double[].class));
                vhItem.setLiverFatLevel((float) algHistoryBean.getLiverFatLevel());
                vhItem.setWeight((float) algHistoryBean.getWeight());
                if (algHistoryBean.getIndex() == historyBeans.size() - 1) {
                    vhItem.setDayInterval(TimeUtils.getDayInterval(algHistoryBean.getDay(), curDay));
                } else {
                    if (historyBeans.get(algHistoryBean.getIndex() + 1) != null) {
                        vhItem.setDayInterval(TimeUtils.getDayInterval(algHistoryBean.getDay(),
                                historyBeans.get(algHistoryBean.getIndex() + 1).getDay()));
                    } else {
                        // With the next index missing, the interval stays unset but the item is
                        // still added to the list.
                        LogUtils.i("AlgHistoryManager", "3天有效历史数据计算错误");
                    }
                }
                vhItem.setCheckCode(algHistoryBean.getCheckCode());
                vhItem.setBreakCode(algHistoryBean.getBreakCode());
                vhItem.setBloodValid(algHistoryBean.getBloodValid());
                vhItem.setBloodRptRcdTime(algHistoryBean.getBloodRptRcdTime());
                validHistory.add(vhItem);
            }
        }
        LogUtils.d("AlgHistoryManager", "handleHistoryBean->" + ConfigHolder.getInstance().toJson(validHistory));
        return validHistory;
    }

    /**
     * Every record loaded from the DAO is marked isActive 1, which getValidHistory skips, and
     * isUpload 0. The new measurement becomes the only active record, at index 0. Putting it under
     * key 0 replaces the loaded bean with that index, so that bean is not passed to save. With
     * null weightData, only the deactivation is saved.
     */
    public void saveWeightData(WeightDataBean weightData) {
        Map<Integer, AlgHistoryBean> newHistoryCache = new HashMap<>(0);
        List<AlgHistoryBean> daoHistoryBean = com.misanix.liverfatstudy.model.dao.AlgHistoryManager.getInstance().loadAll();
        for (AlgHistoryBean dhItem : daoHistoryBean) {
            dhItem.setIsActive(1);
            dhItem.setIsUpload(0);
            newHistoryCache.put(dhItem.getIndex(), dhItem);
        }
        if (weightData != null) {
            String rcdDay = TimeUtils.formatTime(weightData.getStartTime(), "yyyy-MM-dd", "GMT+08:00");
            AlgHistoryBean normalBean = new AlgHistoryBean();
            normalBean.setDay(rcdDay);
            normalBean.setImpedance(weightData.getImpedance());
            normalBean.setLiverFatLevel(weightData.getLiverFatLvlSmth());
            normalBean.setWeight(weightData.getWeight());
            normalBean.setHealthCode(weightData.getHealthCode());
            normalBean.setCheckCode(weightData.getAlgResult());
            normalBean.setBreakCode(weightData.getBreakCode());
            normalBean.setBloodValid(weightData.getBloodValid());
            normalBean.setBloodRptRcdTime(weightData.getBloodRptRcdTime());
            normalBean.setIndex(0);
            normalBean.setDataUniqueId(weightData.getHealthCode() + "_" + normalBean.getIndex());
            normalBean.setIsActive(0);
            newHistoryCache.put(normalBean.getIndex(), normalBean);
        }
        com.misanix.liverfatstudy.model.dao.AlgHistoryManager.getInstance().save(newHistoryCache.values());
    }

    /**
     * 获取3天有效历史数据
     *
     * @param weightStartTime 基准时间
     * @return 3天有效历史数据
     */
    public List<AlgValidHistoryData> getValidHistory(long weightStartTime) {
        // Loads only when no map exists; a map left by clearActiveCache or addHistoryRecord is
        // reused as is, even when empty.
        if (historyBeans == null) {
            historyBeans = new HashMap<>(0);
            List<AlgHistoryBean> daoHistoryBean = com.misanix.liverfatstudy.model.dao.AlgHistoryManager.getInstance().loadAll();
            // 取已激活的历史记录
            for (AlgHistoryBean dhItem : daoHistoryBean) {
                if (dhItem.getIsActive() == 0) {
                    historyBeans.put(dhItem.getIndex(), dhItem);
                }
            }
        }
        return buildValidHistoryData(weightStartTime);
    }

    /**
     * 历史激活失效
     */
    public void clearActiveCache() {
        // An empty map, unlike null, stops getValidHistory from reloading, so stored active
        // records are ignored until flushHistory resets the cache.
        historyBeans = new HashMap<>(0);
    }

    /**
     * 构造算法历史数据，保存
     *
     * @param weightData 称重数据
     */
    public void addHistoryRecord(WeightDataBean weightData) {
        // A negative algorithm result means no usable measurement, and nothing is cached or saved.
        if (weightData.getAlgResult() < 0) {
            LogUtils.i("AlgHistoryManager", "没有有效数据");
            return;
        }
        // A break measurement empties the cached history and persists this record at once as the
        // new index 0. With the cache emptied, the code below then caches the same record at index
        // 0 as well.
        if (1 == weightData.getIsBreakData()) {
            if (historyBeans != null) {
                historyBeans.clear();
            }
            saveWeightData(weightData);
        }
        String weightDate = TimeUtils.formatTime(weightData.getStartTime(), "yyyy-MM-dd", "GMT+08:00");
        // 构造新历史数据
        AlgHistoryBean algHistoryBean = new AlgHistoryBean();
        algHistoryBean.setDay(weightDate);
        algHistoryBean.setImpedance(weightData.getImpedance());
        algHistoryBean.setLiverFatLevel(weightData.getLiverFatLvlSmth());
        algHistoryBean.setWeight(weightData.getWeight());
        algHistoryBean.setHealthCode(weightData.getHealthCode());
        algHistoryBean.setCheckCode(weightData.getAlgResult());
        algHistoryBean.setBreakCode(weightData.getBreakCode());
        algHistoryBean.setBloodValid(weightData.getBloodValid());
        algHistoryBean.setBloodRptRcdTime(weightData.getBloodRptRcdTime());
        // An empty cache starts at index 0. A record on the same day as the last slot replaces
        // that slot. A new day appends at index size, except when three slots are full and the
        // window shifts. Example: days A,B,C at 0,1,2 plus a new day D give B at 0, C at 1 and D
        // at 2; A is dropped by being overwritten under key 0.
        if (historyBeans == null || historyBeans.size() == 0) {
            algHistoryBean.setIndex(0);
        } else if (historyBeans.get(historyBeans.size() - 1).getDay().equals(algHistoryBean.getDay())) {
            algHistoryBean.setIndex(historyBeans.size() - 1);
        } else {
            if (historyBeans.size() == 3) {
                algHistoryBean.setIndex(historyBeans.size() - 1);
                AlgHistoryBean secondBean = historyBeans.get(1);
                AlgHistoryBean thirdBean = historyBeans.get(2);
                // Shifted beans get a new dataUniqueId, because that id embeds the index.
                secondBean.setIndex(0);
                secondBean.setDataUniqueId(secondBean.getHealthCode() + "_" + secondBean.getIndex());
                thirdBean.setIndex(1);
                thirdBean.setDataUniqueId(thirdBean.getHealthCode() + "_" + thirdBean.getIndex());
                historyBeans.put(secondBean.getIndex(), secondBean);
                historyBeans.put(thirdBean.getIndex(), thirdBean);
            } else {
                algHistoryBean.setIndex(historyBeans.size());
            }
        }
        algHistoryBean.setDataUniqueId(weightData.getHealthCode() + "_" + algHistoryBean.getIndex());
        // The cache must exist by now; only getValidHistory or clearActiveCache creates it.
        historyBeans.put(algHistoryBean.getIndex(), algHistoryBean);
    }

    /**
     * 保存缓存的历史数据并清空缓存
     */
    public void flushHistory() {
        // isUpload is reset to 0 on every cached record before saving. A null cache saves nothing,
        // but the cache is still reset.
        if (historyBeans != null) {
            for (AlgHistoryBean historyBean : historyBeans.values()) {
                historyBean.setIsUpload(0);
            }
            com.misanix.liverfatstudy.model.dao.AlgHistoryManager.getInstance().save(historyBeans.values());
        }
        resetCache();
    }

}
