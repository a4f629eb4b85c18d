/*
 * Home screen callbacks: liver statistics for the fat chart, the latest weight record, a message
 * paired with an int user id, and the pull-to-refresh flag.
 */
package com.misanix.liverfatstudy.contract2;

import com.misanix.liverfatstudy.base.ViewContextProvider;
import com.misanix.liverfatstudy.model.bean.db.LiverStatisticsBean;
import com.misanix.liverfatstudy.model.bean.db.WeightDataBean;

import java.util.List;

public interface HomeDataView extends ViewContextProvider {
    /** 更新脂肪图表 */
    void showHomeStatistics(List<LiverStatisticsBean> result);

    void showHomeMessage(String errorMessage, int userId);

    /** 显示最新体重数据 */
    void showLatestWeight(WeightDataBean result);

    /** 设置下拉刷新状态 */
    void setRefreshing(boolean refreshing);
}
