/*
 * Mutable holder for one OCR result: a polygon built point by point, a confidence, a label and a
 * list of word indices.
 */
package com.huawei.ocr.bean;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

public class OcrResultModel {
    private List<Point> points = new ArrayList<>();
    private float confidence;
    private String label;
    private List<Integer> wordIndex = new ArrayList<>();

    /**
     * Points are appended in call order, and duplicates are kept.
     */
    public void addPoints(int x, int y) {
        Point p = new Point(x, y);
        this.points.add(p);
    }

    public void addWordIndex(int index) {
        this.wordIndex.add(index);
    }

    public float getConfidence() {
        return this.confidence;
    }

    public void setConfidence(float confidence) {
        this.confidence = confidence;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Returns the live list, not a copy, so changes made by callers alter this model.
     */
    public List<Point> getPoints() {
        return this.points;
    }

    public List<Integer> getWordIndex() {
        return this.wordIndex;
    }
}
