package com.huawei.ocr.jni;

import android.graphics.Bitmap;
import android.util.Log;

import com.huawei.ocr.bean.OcrResultModel;

import java.util.ArrayList;

/**
 * Plain stand-in for the vendor's native OCR predictor (a JNI library over its own detection and
 * recognition models, which no registry serves). It loads no model and recognises no text: every
 * image gives an empty result list, which Predictor turns into "[]". Its results would be indices
 * into the vendor's label alphabet (labels/alphabet_v1.txt), which the project does not ship.
 */
public class OCRPredictorNative {

    /** The settings Predictor fills in; the stand-in has no model to apply them to. */
    public static class Config {
        public int cpuThreadNum;
        public String cpuPower;
        public String detModelFilename;
        public String recModelFilename;
        public String clsModelFilename;
    }

    public OCRPredictorNative(Config config) {
    }

    public ArrayList<OcrResultModel> runImage(float[] inputData, int width, int height, int channels,
                                              Bitmap originalImage) {
        Log.i("OCRPredictorNative", "no OCR engine: " + width + "x" + height + "x" + channels
                + " image gives no text");
        return new ArrayList<>();
    }

    public void destory() {
    }
}
