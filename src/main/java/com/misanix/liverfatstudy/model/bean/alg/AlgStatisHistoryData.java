/*
 * Holds four AlgStatisRef summaries named for a day (in two variants), a week and a month. Each is
 * set and read on its own, and all are null until set.
 */
package com.misanix.liverfatstudy.model.bean.alg;

/**
 * 用户体脂各项lvl 在一段时间内的统计信息
 */
public class AlgStatisHistoryData {
    /**
     * statisDayOrg and statisDaySmt share a type, but nothing links them, so each needs its own
     * setter call.
     */
    private AlgStatisRef statisDayOrg;
    private AlgStatisRef statisDaySmt;
    private AlgStatisRef statisMonth;
    private AlgStatisRef statisWeek;

    public AlgStatisRef getStatisDayOrg() {
        return statisDayOrg;
    }

    public AlgStatisRef getStatisDaySmt() {
        return statisDaySmt;
    }

    public AlgStatisRef getStatisMonth() {
        return statisMonth;
    }

    public AlgStatisRef getStatisWeek() {
        return statisWeek;
    }

    public void setStatisDayOrg(AlgStatisRef statisDayOrg) {
        this.statisDayOrg = statisDayOrg;
    }

    public void setStatisDaySmt(AlgStatisRef statisDaySmt) {
        this.statisDaySmt = statisDaySmt;
    }

    public void setStatisMonth(AlgStatisRef statisMonth) {
        this.statisMonth = statisMonth;
    }

    public void setStatisWeek(AlgStatisRef statisWeek) {
        this.statisWeek = statisWeek;
    }
}
