/*
 * Decides whether a list of values meets a condition against a list of comparison values.
 * matchByOperator sends EQUAL, NOTEQUAL, CONTAINS and NOTCONTAINS to set-style checks and treats
 * any other operator as an ordering test applied to every value pair. Every check that compares
 * two values goes through compareValues, except the contains checks, which use plain string and
 * list containment.
 */
package com.misanix.liverfatstudy.util;

import com.huawei.hiresearch.common.utli.TextUtil;
import com.huawei.hiresearch.common.utli.math.BigDecimalUtils;

import java.util.List;

/*  匹配指标的 Java 工具 */
public class ConditionMatcher {

    /* 比较两个值的大小 */
    private static int compareValues(String value1, String value2) {
        // When TextUtil.isDigits accepts both strings, the comparison goes to
        // BigDecimalUtils.compare2. Otherwise String.compareTo orders them lexicographically, so
        // "10" sorts before "9".
        if (TextUtil.isDigits(value1) && TextUtil.isDigits(value2)) {
            return BigDecimalUtils.compare2(value1, value2);
        } else {
            return value1.compareTo(value2);
        }
    }

    /* 判断值是否相等 */
    private static boolean equalsLists(List<String> list1, List<String> list2) {
        // Equality means equal sizes and every list1 value has an equal partner in list2; partners
        // are not used up, so [a, a] against [a, b] counts as equal.
        if (list1.size() != list2.size()) {
            return false;
        }
        for (String value : list1) {
            boolean found = false;
            for (String compareValue : list2) {
                if (compareValues(value, compareValue) == 0) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }


    /* 判断 list1 的值是否包含 list2 */
    private static boolean containsAll(List<String> list1, List<String> list2) {
        for (String compareValue : list2) {
            // With exactly one value in list1, containment is a substring test, so ["abc"]
            // contains "b". With any other size, it needs an exact element match through
            // List.contains, and an empty list2 gives true.
            if (1 == list1.size()) {
                if (!list1.get(0).contains(compareValue)) {
                    return false;
                }
            } else {
                if (!list1.contains(compareValue)) {
                    return false;
                }
            }
        }
        return true;
    }

    /* 判断 list1 的值是否不包含 list2 */
    private static boolean notContainsAll(List<String> list1, List<String> list2) {
        // Mirrors containsAll: one value means no comparison value may occur as a substring,
        // otherwise none may be an element, and an empty list2 gives true.
        for (String compareValue : list2) {
            if (1 == list1.size()) {
                if (list1.get(0).contains(compareValue)) {
                    return false;
                }
            } else {
                if (list1.contains(compareValue)) {
                    return false;
                }
            }
        }
        return true;
    }


    /* 比较结果 */
    private static boolean compareResult(int result, String conditionOperator) {
        // Maps a compareValues result to a verdict for the operator strings exactly as written;
        // any other string gives false.
        switch (conditionOperator) {
            case "LARGERTHAN":
                return result > 0;
            case "LAGEREQUAL":
                return result >= 0;
            case "LESSTHAN":
                return result < 0;
            case "LESSEQUAL":
                return result <= 0;
            case "EQUAL":
                return result == 0;
            default:
                return false;
        }
    }

    /* 比较所有值的大小 */
    private static boolean compareAllPairs(List<String> allValue, List<String> allCompareValue,
                                           String conditionOperator) {
        // Every pair must pass. For example, [5, 7] LARGERTHAN [3, 6] fails on 5 against 6, and an
        // empty list on either side gives true.
        for (String value : allValue) {
            for (String compareValue : allCompareValue) {
                int compareResult = compareValues(value, compareValue);
                if (!compareResult(compareResult, conditionOperator)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 对匹配逻辑和结果进行匹配
     */
    public static boolean matchByOperator(List<String> allValue, List<String> allCompareValue,
                                          String conditionOperator) {
        // Switching on a null operator throws NullPointerException.
        switch (conditionOperator) {
            case "EQUAL":
                return equalsLists(allValue, allCompareValue);
            case "NOTEQUAL":
                return !equalsLists(allValue, allCompareValue);
            case "CONTAINS":
                return containsAll(allValue, allCompareValue);
            case "NOTCONTAINS":
                return notContainsAll(allValue, allCompareValue);
            default:
                // Unlisted operators land here. An unknown one fails on the first pair, but still
                // returns true when either list is empty.
                return compareAllPairs(allValue, allCompareValue, conditionOperator);
        }
    }
}
