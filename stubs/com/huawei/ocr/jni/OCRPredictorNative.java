package com.huawei.ocr.jni;

import android.app.ActivityThread;
import android.graphics.Bitmap;
import android.util.Log;

import com.huawei.ocr.bean.OcrResultModel;
import com.huawei.ocr.utils.Constants;

import net.sourceforge.tess4j.ITessAPI.TessPageIteratorLevel;
import net.sourceforge.tess4j.Tesseract;
import net.sourceforge.tess4j.Word;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the vendor's native OCR predictor (a JNI library over its own detection and
 * recognition models, which no registry serves). It hands the original image to Tesseract (Debian's
 * libtesseract and its English data, through tess4j) and gives one result per recognised line:
 * the corners of the line's box, clockwise from the top left, its confidence from 0 to 1, and its
 * characters as indices into the app's label file (Constants.LABEL_PATH) as Predictor reads it,
 * index 0 being "blank"; a character the file lacks gets -1. The model files named in Config are
 * not read, nor the normalised input.
 */
public class OCRPredictorNative {
    private static final String TAG = "OCRPredictorNative";
    private static final String TESSDATA = "/usr/share/tesseract-ocr/5/tessdata";

    /** The settings Predictor fills in; Tesseract needs none of them. */
    public static class Config {
        public int cpuThreadNum;
        public String cpuPower;
        public String detModelFilename;
        public String recModelFilename;
        public String clsModelFilename;
    }

    private final Tesseract tesseract = new Tesseract();
    private final List<String> labels = new ArrayList<>();

    public OCRPredictorNative(Config config) {
        tesseract.setDatapath(TESSDATA);
        tesseract.setLanguage("eng");
        labels.add("blank");
        try (InputStream in = ActivityThread.currentApplication().getAssets().open(Constants.LABEL_PATH)) {
            labels.addAll(Arrays.asList(new String(in.readAllBytes()).split("\n")));
        } catch (IOException e) {
            Log.e(TAG, "no label file: " + e.getMessage());
        }
    }

    public ArrayList<OcrResultModel> runImage(float[] inputData, int width, int height, int channels,
                                              Bitmap originalImage) {
        int w = originalImage.getWidth();
        int h = originalImage.getHeight();
        int[] pixels = new int[w * h];
        originalImage.getPixels(pixels, 0, w, 0, 0, w, h);
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, w, h, pixels, 0, w);

        ArrayList<OcrResultModel> results = new ArrayList<>();
        for (Word line : tesseract.getWords(image, TessPageIteratorLevel.RIL_TEXTLINE)) {
            String text = line.getText().trim();
            if (text.isEmpty()) {
                continue;
            }
            OcrResultModel result = new OcrResultModel();
            Rectangle box = line.getBoundingBox();
            result.addPoints(box.x, box.y);
            result.addPoints(box.x + box.width, box.y);
            result.addPoints(box.x + box.width, box.y + box.height);
            result.addPoints(box.x, box.y + box.height);
            result.setConfidence(line.getConfidence() / 100f);
            text.codePoints().forEach(c -> result.addWordIndex(labels.indexOf(new String(Character.toChars(c)))));
            results.add(result);
        }
        return results;
    }

    public void destory() {
    }
}
