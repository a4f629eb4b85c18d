/*
 * One-month window that steps by calendar month while keeping the day of month where it can.
 * previousRange and nextRange put the shared Calendar on the first of the target month, then
 * shiftMonthKeepingDay clamps the day and recomputes the bounds.
 */
package com.misanix.liverfatstudy.daterange;

import com.misanix.common.utils.TimeUtils;

import java.util.Calendar;

public class MonthDateRange extends DateRange {

    public MonthDateRange(long currentTime) {
        this.currentTime = currentTime;
        updateRange();

    }

    /** 按原始日来变化月份 */
    private void shiftMonthKeepingDay(int originDay) {
        //取偏移后月份的最大天数
        int lastDay = calendar.getActualMaximum(Calendar.DATE);
        //计算并且重新设定当前日期
        int targetDay = originDay > lastDay ? lastDay : originDay;
        // Clamp example: from March 31 going back lands on February 1; a 28-day February gives
        // targetDay 28, so the result is February 28.
        calendar.set(Calendar.DATE, targetDay);
        currentTime = calendar.getTimeInMillis();
        // Moving forward into the current month can land after now, for example the 31st when
        // today is the 10th, so the time is pulled back to now.
        if (currentTime > System.currentTimeMillis()) {
            currentTime = System.currentTimeMillis();
        }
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
        // Both bounds derive from currentTime, so this must run after every change to it.
        startTime = TimeUtils.getMonthStartTime(currentTime);
        endTime = TimeUtils.getLastDayOfMonth(currentTime);
    }

    @Override
    public void previousRange() {
        calendar.setTimeInMillis(currentTime);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        //更新上一月的时间
        if (month > 0) {
            // Months are zero-based: January (0) wraps to December (11) of the previous year.
            calendar.set(year, month - 1, 1, 0, 0, 0);
        } else {
            calendar.set(year - 1, 11, 1, 0, 0, 0);
        }
        shiftMonthKeepingDay(day);
    }

    @Override
    public void nextRange() {
        calendar.setTimeInMillis(currentTime);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        //更新下一月的时间
        if (month < 11) {
            // December (11) wraps to January (0) of the next year.
            calendar.set(year, month + 1, 1, 0, 0, 0);
        } else {
            calendar.set(year + 1, 0, 1, 0, 0, 0);
        }
        shiftMonthKeepingDay(day);
    }
}
