package com.huawei.hiresearch.common.utli;

/**
 * Stand-in for the HiResearch SDK's text checks.
 */
public final class TextUtil {
    private TextUtil() {
    }

    /** A number: optional sign, digits, optional decimals ("12", "-3.5"). */
    public static boolean isDigits(String text) {
        return text != null && text.matches("[-+]?\\d+(\\.\\d+)?");
    }
}
