package com.huawei.hiresearch.common.utli.math;

import java.math.BigDecimal;

/**
 * Stand-in for the HiResearch SDK's decimal arithmetic.
 */
public final class BigDecimalUtils {
    private BigDecimalUtils() {
    }

    /** Compares two numbers given as text: negative, zero or positive. */
    public static int compare2(String value1, String value2) {
        return new BigDecimal(value1).compareTo(new BigDecimal(value2));
    }
}
