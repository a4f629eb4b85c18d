/*
 * Calendar-year window that steps one year at a time, keeping month and day where the target month
 * allows. shiftYearKeepingDay moves the shared Calendar, clamps the day, and hands off to
 * updateRange, which caps the time at now and derives the year bounds.
 */
package com.misanix.liverfatstudy.daterange;

import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.TimeUtils;

import java.util.Calendar;

/**
 * description ： 年时间范围
 */
public class YearDateRange extends DateRange {
    private static final String TAG = "YearDateRange";

    public YearDateRange(long currentTime) {
        this.currentTime = currentTime;
        updateRange();
    }

    private void shiftYearKeepingDay(int yearOffset) {
        calendar.setTimeInMillis(currentTime);
        int originDay = calendar.get(Calendar.DATE);
        int year = calendar.get(Calendar.YEAR) + yearOffset;
        int month = calendar.get(Calendar.MONTH);
        // Setting day 1 first lets getActualMaximum read the target month's length; February 29,
        // 2024 plus one year gives a 28-day February 2025, so the day becomes 28.
        calendar.set(year, month, 1, 0, 0, 0);
        int lastDay = calendar.getActualMaximum(Calendar.DATE);
        int targetDay = originDay > lastDay ? lastDay : originDay;
        calendar.set(Calendar.DATE, targetDay);
        LogUtils.i(TAG, " loadData mCurrentTime " + currentTime + " lastDay " + lastDay + " day " + targetDay);
        currentTime = calendar.getTimeInMillis();
        LogUtils.i(TAG, " loadData mCurrentTime " + currentTime + " lastDay " + lastDay + " day " + targetDay);
        updateRange();
    }

    @Override
    public long getCurrentTime() {
        return currentTime;
    }

    @Override
    public long getEndTime() {
        return endTime;
    }

    @Override
    public String getRangeText() {
        // Text shows only the year, taken from endTime.
        return TimeUtils.formatTime(endTime, "yyyy年");
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public void updateRange() {
        // Capping at now keeps nextRange from moving into a future year.
        if (currentTime > System.currentTimeMillis()) {
            currentTime = System.currentTimeMillis();
        }
        startTime = TimeUtils.getYearStartTime(currentTime);
        endTime = TimeUtils.getYearEndTime(currentTime);
    }

    @Override
    public void previousRange() {
        shiftYearKeepingDay(-1);
    }

    @Override
    public void nextRange() {
        shiftYearKeepingDay(1);
    }
}
