package com.huawei.hihealth.error;

/**
 * Stand-in for the HiHealth kit's error codes. The stand-in store answers with its own codes
 * only, so none needs mapping to a public one.
 */
public class HiHealthError {

    public static int filterResultCode(int code) {
        return code;
    }

    public static String getErrorMessage(int code) {
        return code == 0 ? "success" : "error " + code;
    }
}
