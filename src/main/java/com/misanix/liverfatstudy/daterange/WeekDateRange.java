/*
 * Week window that moves in fixed seven-day steps; each move recomputes start and end from
 * TimeUtils.getDayWeek for the new current time.
 */
package com.misanix.liverfatstudy.daterange;

import com.misanix.common.utils.TimeUtils;

public class WeekDateRange extends DateRange {
    public WeekDateRange(long currentTime) {
        this.currentTime = currentTime;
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
        return TimeUtils.formatTime(startTime, "yyyy/MM/dd", "GMT+08:00") + "-" +
                TimeUtils.formatTime(endTime, "yyyy/MM/dd", "GMT+08:00");
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public void updateRange() {
        // A future current time is clamped to now, so nextRange cannot step past the current week.
        if (currentTime > System.currentTimeMillis()) {
            currentTime = System.currentTimeMillis();
        }
        long[] range = TimeUtils.getDayWeek(currentTime);
        startTime = range[0];
        endTime = range[1];
    }

    @Override
    public void previousRange() {
        // 7 * 24 * 3600 * 1000L is 604,800,000 ms; the L makes the final product a long.
        currentTime -= 7 * 24 * 3600 * 1000L;
        updateRange();
    }

    @Override
    public void nextRange() {
        currentTime += 7 * 24 * 3600 * 1000L;
        updateRange();
    }
}
