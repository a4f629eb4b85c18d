/*
 * Base for a movable time window: subclasses keep a current instant, derive start and end millis
 * from it, and step the window back or forward.
 */
package com.misanix.liverfatstudy.daterange;

import java.util.Calendar;

/**
 * description ： 时间范围
 */
public abstract class DateRange {
    protected long currentTime;
    protected long startTime;
    protected long endTime;
    /**
     * Created once per instance and reused by subclasses as scratch space for date arithmetic.
     */
    protected Calendar calendar;

    public DateRange() {
        calendar = Calendar.getInstance();
    }

    /**
     * Only stores the value; startTime and endTime stay stale until updateRange is called.
     */
    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public abstract long getCurrentTime();

    public abstract long getEndTime();

    public abstract String getRangeText();

    public abstract long getStartTime();

    public abstract void updateRange();

    public abstract void previousRange();

    public abstract void nextRange();
}
