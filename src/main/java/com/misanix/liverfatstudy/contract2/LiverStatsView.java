/*
 * Liver statistics callbacks: a list of statistics, an empty state, a completion signal, and two
 * separate error callbacks, one for records and one for statistics.
 */
package com.misanix.liverfatstudy.contract2;

import com.misanix.liverfatstudy.base.ViewContextProvider;
import com.misanix.liverfatstudy.model.bean.db.LiverStatisticsBean;

import java.util.List;

public interface LiverStatsView  extends ViewContextProvider {

    /** 显示统计数据列表 */
    void showStatistics(List<LiverStatisticsBean> result);

    /** 显示无记录状态 */
    void showStatisticsEmpty();

    /** 通知加载完成 */
    void onStatisticsComplete();

    void onRecordError(String errorMessage);

    void onStatisticsError(String errorMessage);

}
