package com.huawei.hiresearch.common.utli;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the HiResearch SDK's date text: yyyy-MM-dd HH:mm:ss.
 */
public final class DateUtil {
    private DateUtil() {
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }

    public static String getCurrentDate() {
        return formatDate(new Date());
    }
}
