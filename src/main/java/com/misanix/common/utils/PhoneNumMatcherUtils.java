package com.misanix.common.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 手机号校验
 */
public final class PhoneNumMatcherUtils {

    /**
     * Mainland mobile numbers: 11 digits, 1 then 3 to 9.
     */
    private static final Pattern CHINA_PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern CELLPHONE = Pattern.compile("^1\\d{10}$");

    private PhoneNumMatcherUtils() {
    }

    public static boolean isChinaPhoneLegal(String phone) {
        return !TextUtils.isEmpty(phone) && CHINA_PHONE.matcher(phone).matches();
    }

    /**
     * The looser check used while typing: 11 digits starting with 1.
     */
    public static boolean isCellphone(String phone) {
        return !TextUtils.isEmpty(phone) && CELLPHONE.matcher(phone).matches();
    }
}
