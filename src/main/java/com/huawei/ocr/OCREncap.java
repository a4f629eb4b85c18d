/*
 * Wraps a native OCR library, loaded from "ocr" when the class initializes, behind a lazily
 * created singleton. Each public entry point checks its string argument in Java and returns false
 * or null, without any native call, when that argument is null or longer than MAX_JSON_LEN
 * characters.
 */
package com.huawei.ocr;

import com.huawei.ocr.bean.ResultInfo;

import java.util.ArrayList;

public class OCREncap {
    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile OCREncap instance;
    private final String ALG_VERSION = "1.0.2.5";
    private final int MAX_JSON_LEN = 600000;

    private OCREncap() {
    }

    public static OCREncap getInstance() {
        if (instance == null) {
            synchronized (OCREncap.class) {
                if (instance == null) {
                    instance = new OCREncap();
                }
            }
        }
        return instance;
    }

    public boolean InitOCR(String ocrModel) {
        if (ocrModel == null || ocrModel.length() > MAX_JSON_LEN) {
            return false;
        }
        return InitOCRExtract(ocrModel);
    }

    public void ReleaseOCR() {
        ReleaseOCRExtract();
    }

    public ArrayList<ResultInfo> getOCRSimpleOutPutRstFromC(String inputJson, String apiKey, int deviceType) {
        // apiKey is passed on unchecked, while an empty input or a deviceType of 0 or below also
        // yields null.
        if (inputJson == null || deviceType <= 0 || inputJson.length() == 0 || inputJson.length() > MAX_JSON_LEN) {
            return null;
        }
        return getOCRExtractOutPutRstFromC(inputJson, apiKey, deviceType);
    }

    public String getAlgVersion() {
        return ALG_VERSION;
    }

    private native boolean InitOCRExtract(String ocrModel);

    private native void ReleaseOCRExtract();

    private native ArrayList<ResultInfo> getOCRExtractOutPutRstFromC(String inputJson, String apiKey, int deviceType);

    static {
        System.loadLibrary("ocr");
    }
}
