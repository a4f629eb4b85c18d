/*
 * Converts between epoch milliseconds, formatted date strings and calendar boundaries: the start
 * and end of a day, week, month or year. Each method builds its own SimpleDateFormat or Calendar
 * per call, and the class holds only constants, so calls share no state. Most boundary helpers use
 * the device's default time zone. getDayTime, getBJStartAndEndTime and getDayInterval pin the zone
 * to GMT+08:00, so mixing the two families can shift results by the zone offset. String parsing
 * goes through the parseTime overloads, which return 0 for empty or unparseable input; getYearDays
 * and getDaysByYearMonth are built on the year and month boundary helpers.
 */
package com.misanix.common.utils;

import android.text.TextUtils;
import android.util.Log;

import com.misanix.common.log.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 时间工具类
 */
public class TimeUtils {

    /**
     * 一天的毫秒数
     **/
    public static final long DAY_MS = 24 * 60 * 60 * 1000;
    /**
     * 北京时间
     */
    public static final String TIME_ZONE_BJ = "GMT+08:00";

    /* yyyy/MM/dd HH:mm */
    public static final String ACTIVITY_MONTH_TIME_FORMAT = "yyyy/MM/dd HH:mm";
    /*yyyy-MM-dd HH:mm:ss*/
    public static final String DATE_FORMAT_TWO = "yyyy-MM-dd HH:mm:ss";
    /* yyyy-MM-dd HH:mm */
    public static final String MINUTES_TIME_FORMAT = "yyyy-MM-dd HH:mm";
    /**
     * Log tag for getDayTime's boundary log and for the stack traces parseTime logs on failure.
     */
    private static final String TAG = "TimeUtils";
    public static final String MONTH_FORMAT = "yyyy-MM-dd";

    public static final String SIMPLE_MONTH_FORMAT = "yyyy-MM";
    // yyyy-MM-dd_HH-mm-ss
    public static final String INTEGRAL_TIME = "yyyy-MM-dd_HH-mm-ss";
    // HH:mm:ss:SSS
    public static final String TIME = "HH:mm:ss:SSS";

    //yyyy-MM-dd
    public static final String YYYY_MM_DD = "yyyy-MM-dd";

    //yyyy/MM/dd
    public static final String YYYY_MM_DD_ = "yyyy/MM/dd";

    //yyyy年
    public static final String YYYY = "yyyy年";

    //MM月
    public static final String MM = "MM月";

    //分享的yyyy年MM月dd日
    public static final String MONTH_FORMAT_SHARE = "yyyy年MM月dd日";

    //MM/dd
    public static final String MM_DD = "MM/dd";

    private static final int NUMBER_2 = 2;
    private static final int NUMBER_6 = 6;
    private static final int NUMBER_8 = 8;
    private static final int NUMBER_23 = 23;
    private static final int NUMBER_59 = 59;
    private static final int NUMBER_999 = 999;

    /**
     * Every member is static, so the class is never instantiated.
     */
    private TimeUtils() {
    }

    /**
     * 根据指定时间返回指定格式的时间String
     *
     * @param timeMillis 时间毫秒值
     * @param format     时间格式
     * @return 时间String
     */
    public static String formatTime(long timeMillis, String format) {
        // No locale is passed, so the default locale is used; an invalid pattern throws
        // IllegalArgumentException here, before any formatting.
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        formatter.setTimeZone(TimeZone
                .getDefault());
        return formatter.format(new Date(timeMillis));
    }

    /**
     * 获取当前年份的第几天
     */
    public static int getCurDayInYear() {

        // DAY_OF_YEAR counts from 1 in the default zone, so 1 February returns 32.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));
        return calendar.get(Calendar.DAY_OF_YEAR);

    }

    /**
     * 格式化时间转换成MM/dd格式
     *
     * @param time 标准时间格式
     * @return 返回指定日期的时间timeMilles的MM/dd格式
     */
    public static String getDateOfMonth(long time) {
        // A Long argument is treated by DateFormat as epoch millis in the default zone. Example:
        // "03/05" loses its leading zero to become "3/05", then the check below turns it into
        // "3/5".
        String date = new SimpleDateFormat("MM/dd").format(time);
        if (date.startsWith("0")) {
            date = date.substring(1);
        }
        // Takes the tens digit of the day; only when it is "0" is "/0" replaced, so "12/10" stays
        // unchanged while "12/05" becomes "12/5".
        String str = date.substring(date.length() - 2, date.length() - 1);
        if (str.equals("0")) {
            date = date.replace("/0", "/");
        }
        return date;
    }

    /**
     * 获取时间yyyyMMdd
     *
     * @param timeMillis 标准时间
     * @return yyyyMMdd
     */
    public static String getDateByTime(long timeMillis) {
        // Formats in the default zone, e.g. 5 March 2024 gives "20240305".
        return new SimpleDateFormat("yyyyMMdd").format(timeMillis);
    }

    /**
     * 获取yyyy-MM-dd_HH-mm-ss时间
     *
     * @param timeMillis 标准时间
     * @return yyyy-MM-dd_HH-mm-ss时间
     */
    public static String getFullDate(long timeMillis) {
        String format = "yyyy-MM-dd_HH-mm-ss";
        return new SimpleDateFormat(format).format(timeMillis);
    }

    /**
     * 获取月份
     *
     * @param timeMillis 标准时间
     * @return 月份
     */
    public static int getMonth(long timeMillis) {
        String format = "MM";
        String timeMonth = new SimpleDateFormat(format).format(timeMillis);
        int month;
        if (timeMonth.startsWith("0")) {
            timeMonth = timeMonth.substring(1);
        }
        month = Integer.parseInt(timeMonth);
        return month;
    }

    /**
     * 获取MM月时间(去掉月份前导0)
     *
     * @param timeMillis 标准时间
     * @return MM月时间
     */
    public static String getMonthStr(long timeMillis) {
        String time = "MM月";
        // Strips the month's leading zero, so "03月" becomes "3月" while "11月" is kept.
        time = new SimpleDateFormat(time).format(timeMillis);
        if (time.startsWith("0")) {
            time = time.substring(1);
        }
        return time;
    }

    /**
     * 获取时间HH:mm
     *
     * @param timeMillis 标准时间
     * @return HH:mm
     */
    public static String getTime(long timeMillis) {
        String format = "HH:mm";
        return new SimpleDateFormat(format).format(timeMillis);
    }

    // 根据具体时间获取当天时间戳(毫秒)
    public static long[] getDayTime(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        // The zone is fixed to GMT+08:00 whatever the device zone is, so the returned day is the
        // Beijing calendar day that contains timeMillis.
        calendar.setTimeZone(TimeZone.getTimeZone(TIME_ZONE_BJ));
        calendar.setTimeInMillis(timeMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long start = calendar.getTimeInMillis();

        // Reuses the same calendar, which is already on that day's midnight. GMT+08:00 has no
        // daylight saving, so end is always start + 86,399,999.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        long end = calendar.getTimeInMillis();
        LogUtils.i(TAG, "getDayTime start::" + start + ", end::" + end);
        return new long[]{start, end};
    }

    public static long[] getBJStartAndEndTime(String time) {
        // Expects a yyyy-MM-dd date; if it does not parse, the matching element comes back as 0
        // from parseTime.
        return new long[]{parseTime(time + " 00:00:00", DATE_FORMAT_TWO, "GMT+08:00"),
                parseTime(time + " 23:59:59", DATE_FORMAT_TWO, "GMT+08:00")};
    }

    // 按默认时区解析时间(毫秒)
    public static long parseTime(String time, String format) {
        // Null or empty input returns 0, as does a parse failure. 0 is also the epoch instant, so
        // a caller cannot tell failure apart from 1970-01-01T00:00Z.
        if (!TextUtils.isEmpty(time)) {
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            formatter.setTimeZone(TimeZone.getDefault());
            try {
                return formatter.parse(time).getTime();
            } catch (ParseException e) {
                LogUtils.e(TAG, Log.getStackTraceString(e));
                return 0;
            }
        }

        return 0;
    }

    // 按yyyy-MM-dd格式解析时间(毫秒)
    public static long parseTime(String time) {
        // For example, "2024-03-05" gives local midnight at the start of that date.
        return parseTime(time, YYYY_MM_DD);
    }

    // 格式化时间(毫秒)
    public static long parseTime(String time, String format, String timeZone) {
        if (!TextUtils.isEmpty(time)) {
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            // TimeZone.getTimeZone falls back to GMT for an unrecognised ID, so a misspelt zone
            // parses as UTC rather than failing.
            formatter.setTimeZone(TimeZone.getTimeZone(timeZone));
            try {
                return formatter.parse(time).getTime();
            } catch (ParseException e) {
                LogUtils.e(TAG, Log.getStackTraceString(e));
                return 0;
            }
        }

        return 0;
    }

    // 根据具体时间获取当天开始时间戳(毫秒)
    public static long getDailyStartTime(Long timeStamp) {
        String timeZoneId = TimeZone.getDefault().getID();

        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        // The Long parameter is auto-unboxed here, so a null timeStamp throws
        // NullPointerException; the same holds in every helper below that takes a Long.
        cal.setTimeInMillis(timeStamp);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return (cal.getTimeInMillis());
    }

    // 根据具体时间获取当天结束时间戳(毫秒)
    public static long getDailyEndTime(Long timeStamp) {
        String timeZoneId = TimeZone.getDefault().getID();

        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        cal.setTimeInMillis(timeStamp);
        // Clears to the last millisecond of the local day, the mirror of getDailyStartTime.
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        return (cal.getTimeInMillis());
    }

    /**
     * @param timeStamp
     * @return 格式化得到结束时间戳(毫秒)
     */
    public static long getMonthEndTime(Long timeStamp) {
        String timeZoneId = TimeZone.getDefault().getID();

        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        cal.setTimeInMillis(timeStamp);
        cal.add(Calendar.YEAR, 0);
        cal.add(Calendar.MONTH, 0);
        // The time is moved to the last day of the month, but the clock is then set to
        // 00:00:00.000, not end of day. getMonthEndTimeV2 and getLastDayOfMonth return
        // 23:59:59.999 instead.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        return cal.getTimeInMillis();
    }

    /**
     * @param timeStamp
     * @return 月底最后一天23.59.59.999这一秒的最后一毫秒
     */
    public static long getMonthEndTimeV2(Long timeStamp) {
        String timeZoneId = TimeZone.getDefault().getID();

        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        cal.setTimeInMillis(timeStamp);
        cal.add(Calendar.YEAR, 0);
        cal.add(Calendar.MONTH, 0);
        // getActualMaximum follows the month and leap year, e.g. 31 for March and 29 for February
        // 2024.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        cal.set(Calendar.HOUR_OF_DAY, NUMBER_23);
        cal.set(Calendar.MINUTE, NUMBER_59);
        cal.set(Calendar.SECOND, NUMBER_59);
        cal.set(Calendar.MILLISECOND, NUMBER_999);

        return cal.getTimeInMillis();
    }

    // 根据具体时间获取当月开始时间戳
    public static long getMonthStartTime(Long timeStamp) {
        String timeZoneId = TimeZone.getDefault().getID();

        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        cal.setTimeInMillis(timeStamp);
        cal.add(Calendar.YEAR, 0);
        cal.add(Calendar.MONTH, 0);
        // First day of the month at local midnight.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        return cal.getTimeInMillis();
    }

    // 根据具体时间获取当年开始时间戳
    public static long getYearStartTime(Long timeStamp) {
        String timeZoneId = TimeZone.getDefault().getID();

        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        cal.setTimeInMillis(timeStamp);
        cal.add(Calendar.YEAR, 0);
        cal.add(Calendar.DAY_OF_MONTH, 0);
        cal.add(Calendar.MONTH, 0);
        // Day 1 of the year is 1 January; the clock fields below then bring it to midnight.
        cal.set(Calendar.DAY_OF_YEAR, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        return cal.getTimeInMillis();
    }

    // 根据具体时间获取当年结束时间戳
    public static long getYearEndTime(Long timeStamp) {
        String timeZoneId = TimeZone.getDefault().getID();

        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        cal.setTimeInMillis(timeStamp);

        // The year is read in the default zone before clear() wipes the fields; clear() keeps the
        // calendar's zone.
        int year = cal.get(Calendar.YEAR);
        cal.clear();
        cal.add(Calendar.YEAR, year);
        // This set overrides the year left by the add above, so the calendar holds 1 January of
        // the read year.
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        // roll wraps within the year without changing YEAR. For 2024, 1 January 23:59:59.999 rolls
        // back to day 366, giving 31 December 2024 23:59:59.999.
        cal.roll(Calendar.DAY_OF_YEAR, -1);

        return cal.getTimeInMillis();
    }

    //  获取当月天数
    public static int getDaysByYearMonth(long timeStamp) {
        String format = "dd";
        // Formats that midnight's day of month, e.g. February 2024 gives "29", so the result is
        // 29.
        String timeDay = new SimpleDateFormat(format).format(getMonthEndTime(timeStamp));
        return Integer.parseInt(timeDay);
    }

    //计算时间间隔天数(timeStamp - otherDatTime)
    public static int getDays(Long timeStamp, long otherDatTime) {
        // Integer division truncates toward zero: a gap of 1.5 days gives 1, and -1.5 days gives
        // -1. The time of day of otherDatTime is kept, so only timeStamp is cut to its day.
        long days = (getDailyStartTime(timeStamp) - otherDatTime) / (DAY_MS);
        return Long.valueOf(days).intValue();
    }

    /**
     * 计算时间间隔天数
     *
     * @param startTime 时间格式：yyyy-MM-dd
     * @param endTime   时间格式：yyyy-MM-dd
     * @return
     */
    public static int getDayInterval(String startTime, String endTime) {
        long startTimeMillis = parseTime(startTime, MONTH_FORMAT, "GMT+08:00");
        long endTimeMillis = parseTime(endTime, MONTH_FORMAT, "GMT+08:00");
        // Both dates parse to Beijing midnight, so the difference is a whole number of days, e.g.
        // "2024-03-01" to "2024-03-05" gives 4; an unparseable side counts as 0 ms.
        long days = (endTimeMillis - startTimeMillis) / (DAY_MS);
        return Long.valueOf(days).intValue();
    }

    /**
     * Returns the Monday-to-Sunday week containing decideTime in the default zone, as [Monday
     * 00:00:00.000, Sunday 23:59:59.999].
     */
    public static long[] getDayWeek(long decideTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(decideTime);
        long weekStart, weekEnd;

        int todayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        if (todayOfWeek == Calendar.SUNDAY) {
            // The six-argument set leaves MILLISECOND alone, which is why it is set on the next
            // line.
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DATE), 23, 59, 59);
            calendar.set(Calendar.MILLISECOND, 999);
            weekEnd = calendar.getTimeInMillis();

            // Sunday ends the week, so Monday is six days back.
            calendar.add(Calendar.DATE, -NUMBER_6);
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DATE), 0, 0, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            weekStart = calendar.getTimeInMillis();
        } else {
            // DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7, so for Wednesday (4) the bias is 2-4 =
            // -2, moving back two days to Monday.
            int mondayBias = Calendar.MONDAY - todayOfWeek;
            calendar.add(Calendar.DATE, mondayBias);
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DATE), 0, 0, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            weekStart = calendar.getTimeInMillis();

            calendar.add(Calendar.DATE, NUMBER_6);
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DATE), NUMBER_23, NUMBER_59, NUMBER_59);
            calendar.set(Calendar.MILLISECOND, NUMBER_999);
            weekEnd = calendar.getTimeInMillis();
        }

        return new long[]{weekStart, weekEnd};
    }

    /**
     * 获取指定时间所在的周开始时间
     * @param timeStamp
     * @return
     */
    public static long getWeekStart(long timeStamp){
        String timeZoneId = TimeZone.getDefault().getID();
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        cal.setTimeInMillis(timeStamp);
        cal.add(Calendar.YEAR, 0);
        cal.add(Calendar.MONTH, 0);
        // The Monday week start is set before DAY_OF_WEEK, so Calendar resolves the weekday
        // against weeks that begin on Monday.
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.set(Calendar.DAY_OF_MONTH, 0);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * 获取指定时间所在的年
     * @param timeMillis
     * @return int
     */
    public static int getYear(long timeMillis) {
        String format = "yyyy-MM-dd";
        String currentYear = new SimpleDateFormat(format).format(timeMillis);
        // Takes the year from the first "-" separated part of the default-zone date.
        return Integer.parseInt(currentYear.split("-")[0]);
    }

    /**
     * 获取指定时间所在月最后一天的结束时间戳
     * @param timeStamp
     * @return
     */
    public static long getLastDayOfMonth(long timeStamp) {
        String timeZoneId = TimeZone.getDefault().getID();
        final Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        cal.setTimeInMillis(timeStamp);

        cal.add(Calendar.YEAR, 0);
        cal.add(Calendar.MONTH, 0);
        // Last day of the month, e.g. 28 for February 2023, then moved to its final millisecond.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));

        cal.set(Calendar.HOUR_OF_DAY, NUMBER_23);
        cal.set(Calendar.MINUTE, NUMBER_59);
        cal.set(Calendar.SECOND, NUMBER_59);
        cal.set(Calendar.MILLISECOND, NUMBER_999);


        return cal.getTimeInMillis();
    }

    /**
     * @return 一天的毫秒数
     */
    public static long getOneDayTimeMillis() {
        return DAY_MS;
    }

    /**
     * 根据指定时间返回指定格式的时间String
     *
     * @param timeMillis 时间毫秒值
     * @param format
     * @return 时间String
     */
    public static String formatTime(long timeMillis, String format, String timeZone) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        formatter.setTimeZone(TimeZone
                .getTimeZone(timeZone));
        return formatter.format(new Date(timeMillis));
    }

    /**
     * 根据指定时间返回yyyy-MM-dd_HH-mm-ss格式的时间String
     *
     * @param timeMillis 时间毫秒值
     * @return 时间String
     */
    public static String formatTime(long timeMillis) {
        // Fixed file-name-style pattern, e.g. "2024-03-05_14-30-00".
        SimpleDateFormat formatter = new SimpleDateFormat(INTEGRAL_TIME);
        formatter.setTimeZone(TimeZone
                .getDefault());
        return formatter.format(new Date(timeMillis));
    }

    /**
     * 获取指定时间所在年份的天数
     * @param timeStamp
     * @return
     */
    public static long getYearDays(long timeStamp){
        long start = getYearStartTime(timeStamp);
        long end = getYearEndTime(timeStamp);
        // Adding 1 ms makes the span a whole year; 1000 * 3600 * 24 = 86,400,000 fits an int. For
        // example 2024 gives 366 and 2023 gives 365.
        return ((end+1L) - start)/(1000 * 3600 * 24);
    }
}
