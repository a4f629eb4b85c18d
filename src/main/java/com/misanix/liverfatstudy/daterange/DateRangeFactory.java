/*
 * Maps the checked view id for week, month or year to the matching DateRange seeded with the given
 * time.
 */
package com.misanix.liverfatstudy.daterange;

import com.misanix.liverfatstudy.R;

public class DateRangeFactory {
    public static DateRange create(int type, long currentTime) {
        switch (type) {
            case R.id.ctv_week:
                return new WeekDateRange(currentTime);
            case R.id.ctv_month:
                return new MonthDateRange(currentTime);
            case R.id.ctv_year:
                return new YearDateRange(currentTime);
            // Any other id yields null, so callers must check the result.
            default:
                return null;
        }
    }
}
