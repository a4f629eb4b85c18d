/*
 * Masks phone numbers: 12345678901 becomes 123******01. Non-empty input needs at least nine
 * characters.
 */
package com.misanix.liverfatstudy.util;

import android.text.TextUtils;

/**
 * 手机号脱敏
 */

public class PhoneMaskUtils {

    public static String maskPhone(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        return path.substring(0, 3) + "******" + path.substring(9);
    }
}
