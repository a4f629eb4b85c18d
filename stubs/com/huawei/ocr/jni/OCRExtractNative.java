package com.huawei.ocr.jni;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.huawei.ocr.bean.ResultInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replacement of the extraction in the vendor's native library "ocr", to which stubs/native/ocr.c
 * hands OCREncap's native methods. init takes the indicator settings (assets/indicatorParam.json):
 * for each kind of report, named by the api key, its indicators, each with the label the app shows
 * and its class. extract reads the recognised lines of each image ({"0": [lines], "1": ...}), puts
 * the lines that stand on one row together from left to right, and takes the first number after an
 * indicator's label on a row as its value. It gives one ResultInfo for each indicator of the kind,
 * with the image's key as file name; an indicator found nowhere has an empty value and file name.
 */
public final class OCRExtractNative {
    private static final Pattern NUMBER = Pattern.compile("\\d+(?:\\.\\d+)?");

    private static JSONObject indicators;

    private OCRExtractNative() {
    }

    public static synchronized boolean init(String model) {
        try {
            indicators = JSON.parseObject(model);
        } catch (JSONException e) {
            indicators = null;
        }
        return indicators != null && !indicators.isEmpty();
    }

    public static synchronized void release() {
        indicators = null;
    }

    public static synchronized ArrayList<ResultInfo> extract(String input, String apiKey, int deviceType) {
        ArrayList<ResultInfo> results = new ArrayList<>();
        JSONArray kind = indicators == null ? null : indicators.getJSONArray(apiKey);
        if (kind == null) {
            return results;
        }
        // Each image's rows, in the images' order, made once for all indicators.
        Map<String, List<String>> images = new LinkedHashMap<>();
        for (Map.Entry<String, Object> image : JSON.parseObject(input, Feature.OrderedField).entrySet()) {
            images.put(image.getKey(), rows((JSONArray) image.getValue()));
        }
        for (int i = 0; i < kind.size(); i++) {
            JSONObject indicator = kind.getJSONObject(i);
            ResultInfo info = new ResultInfo();
            info.label = indicator.getString("label");
            info.metricClass = indicator.getString("metricClass");
            info.fileName = "";
            info.value = "";
            Pattern label = Pattern.compile("(?i)(?<![a-z])" + Pattern.quote(info.label) + "(?![a-z])");
            for (Map.Entry<String, List<String>> image : images.entrySet()) {
                String value = find(label, image.getValue());
                if (value != null) {
                    info.fileName = image.getKey();
                    info.value = value;
                    break;
                }
            }
            results.add(info);
        }
        return results;
    }

    /** The first number after the label on the first row that holds it, or null. */
    private static String find(Pattern label, List<String> rows) {
        for (String row : rows) {
            Matcher at = label.matcher(row);
            if (at.find()) {
                Matcher number = NUMBER.matcher(row);
                if (number.find(at.end())) {
                    return number.group();
                }
            }
        }
        return null;
    }

    /**
     * Lines whose vertical middle lies within the first line of a row join that row; rows go top to
     * bottom and lines within a row left to right.
     */
    private static List<String> rows(JSONArray lines) {
        List<JSONObject> boxes = new ArrayList<>();
        for (int i = 0; i < lines.size(); i++) {
            boxes.add(lines.getJSONObject(i));
        }
        boxes.sort(Comparator.comparingInt(OCRExtractNative::top));
        List<String> rows = new ArrayList<>();
        List<JSONObject> row = new ArrayList<>();
        for (JSONObject box : boxes) {
            if (!row.isEmpty() && (top(box) + bottom(box)) / 2 > bottom(row.get(0))) {
                rows.add(join(row));
                row.clear();
            }
            row.add(box);
        }
        if (!row.isEmpty()) {
            rows.add(join(row));
        }
        return rows;
    }

    private static String join(List<JSONObject> row) {
        row.sort(Comparator.comparingInt(box -> box.getJSONArray("points").getJSONObject(0).getIntValue("x")));
        StringBuilder text = new StringBuilder();
        for (JSONObject box : row) {
            text.append(text.length() > 0 ? " " : "").append(box.getString("label"));
        }
        return text.toString();
    }

    private static int top(JSONObject box) {
        return box.getJSONArray("points").getJSONObject(0).getIntValue("y");
    }

    private static int bottom(JSONObject box) {
        return box.getJSONArray("points").getJSONObject(2).getIntValue("y");
    }
}
