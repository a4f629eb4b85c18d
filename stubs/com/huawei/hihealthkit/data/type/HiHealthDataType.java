package com.huawei.hihealthkit.data.type;

/**
 * Stand-in for the HiHealth kit's data types. The stand-in store serves the scale's weighing
 * sets alone, so that is the one type it knows as a SET; any other counts as a point reading.
 */
public class HiHealthDataType {
    public static final int WEIGHING_SET = 10006;

    public enum Category {
        POINT, SEQUENCE, SET, SESSION
    }

    public static Category getCategory(int type) {
        return type == WEIGHING_SET ? Category.SET : Category.POINT;
    }
}
