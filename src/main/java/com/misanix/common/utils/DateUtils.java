/*
 * Reads current date parts from Calendar in the default time zone; getAge compares only years,
 * while calculateAge also compares month and day.
 */
package com.misanix.common.utils;

import android.text.TextUtils;

import java.util.Calendar;

public final class DateUtils {

    private DateUtils() {
    }


    public static int getCurrYear() {
        Calendar localCalendar = Calendar.getInstance();
        return localCalendar.get(Calendar.YEAR);
    }

    public static int getCurrDay() {
        Calendar localCalendar = Calendar.getInstance();
        return localCalendar.get(Calendar.DAY_OF_MONTH);
    }

    public static int getCurrMonth() {
        Calendar localCalendar = Calendar.getInstance();
        // Calendar months start at 0, so January returns 1.
        return localCalendar.get(Calendar.MONTH) + 1;
    }

    public static int getAge(String birth) {
        // A null or empty birth gives 18; otherwise the text before the first '-' must parse as an
        // integer year.
        return !TextUtils.isEmpty(birth) ? (getCurrYear() - Integer.parseInt(birth.split("-")[0])) : 18;
    }

    public static int calculateAge(int y, int m, int d) {
        int currY = getCurrYear();
        int currM = getCurrMonth();
        int currD = getCurrDay();
        if (currY == y) {
            return currY - y;
        }

        // Born in month 5 on day 20: during month 5 on day 19 this returns one less than the year
        // difference.
        if (currM <= m) {
            return currM == m ? (currD >= d ? currY - y : currY - y - 1) : (currY - y - 1);
        } else {
            return currY - y;
        }
    }

}
