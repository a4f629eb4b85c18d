/*
 * Shared static values: asset paths, integer request and error codes, lists of device model
 * strings and accepted image MIME types, and a byte limit for bitmaps.
 */
package com.huawei.ocr.utils;

import java.util.Arrays;
import java.util.List;

public class Constants {
    public static final String LABEL_PATH = "labels/alphabet_v1.txt";
    public static final String MODEL_PATH = "models/ocr_inference_model";
    public static final String WARM_UP_IMG_PATH = "warmup/init.jpg";
    public static final int REQUEST_LOAD_MODEL = 0;
    public static final int REQUEST_RUN_MODEL = 1;
    public static final int RUN_MODEL_ERROR = 2;
    public static final int ANALYSIS_ERROR = 3;
    public static final int TAKE_PHOTO_REQUEST_CODE = 1;
    public static final String WARM_UP_SUCCESS_FLAG = "1314";
    /**
     * Arrays.asList gives a fixed-size list, so add or remove throws
     * UnsupportedOperationException.
     */
    public static final List<String> DEVICE_LIST = Arrays.asList("LSA-AN00", "TNA-AN00", "JLH-AN00", "NTH-AN00",
            "RNA-AN00", "ELZ-AN00", "ELZ-AN10", "ELZ-AN20");
    public static final List<String> IMAGE_TYPE_LIST = Arrays.asList("image/jpg", "image/jpeg", "image/png", "image/bmp");
    /**
     * 240 * 1024 * 1024 is computed as an int, 251,658,240, which fits before widening to long.
     * The field is not final and can be reassigned.
     */
    public static long MAX_BITMAP_BYTE_COUNT = 240 * 1024 * 1024;
}
