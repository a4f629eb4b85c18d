/*
 * Reads bundled asset files through the application's AssetManager: plain text, bitmaps, and the
 * province.json list of provinces with their cities. The province and city lookups call
 * readAssetText and then parseCityList, re-reading and re-parsing the whole asset on every call.
 * Read and parse errors are logged and produce an empty or null result instead of an exception.
 */
package com.misanix.liverfatstudy.util;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.IOUtils;
import com.misanix.common.utils.Utils;
import com.misanix.liverfatstudy.model.bean.CityJsonBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import com.google.gson.Gson;

public class AssetUtils {

    private static final String TAG = "i";

    /**
     * 从assets文件夹读取文本文件
     *
     * @param fileName 文件名
     * @return 文件内容
     */
    public static String readAssetText(String fileName) {
        StringBuilder stringBuilder = new StringBuilder(0);

        BufferedReader reader = null;
        try {
            AssetManager assetManager = Utils.getApp().getAssets();
            reader = new BufferedReader(new InputStreamReader(assetManager.open(fileName), "UTF-8"));
            String line;
            // readLine strips line terminators and nothing is appended between lines, so a file
            // with lines "a" and "b" comes back as "ab".
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // Text read before the error is still returned, and a missing file gives an empty
            // string.
            LogUtils.w(TAG, "读取文件失败，error:" + e.getMessage());
        } finally {
            IOUtils.close(reader);
        }
        return stringBuilder.toString();
    }


    public static Bitmap loadAssetBitmap(String path) {
        AssetManager mngr = Utils.getApp().getAssets();
        Bitmap image = null;
        try {
            InputStream is = mngr.open(path);
            // decodeStream returns null for data it cannot decode, so a null result means either a
            // missing file or an image that could not be decoded.
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (final IOException e) {
            e.printStackTrace();
        }

        // Logs true when no bitmap was produced.
        LogUtils.d(TAG, "getImageFromAssetsFile: " + (image == null));

        return image;
    }

    public static List<String> getProvinceNames() {
        String provinceJson = readAssetText("province.json");
        // A missing or unparsable province.json yields an empty bean list, so no names come back.
        List<CityJsonBean> provinceBeans = parseCityList(provinceJson);
        List<String> provinceNames = new ArrayList<>(provinceBeans.size());
        for (CityJsonBean provinceBean : provinceBeans) {
            provinceNames.add(provinceBean.getProvinceName());
        }

        return provinceNames;
    }

    public static List<String> getCityNames(String provinceName) {
        String provinceJson = AssetUtils.readAssetText("province.json");
        List<CityJsonBean> provinceBeans = parseCityList(provinceJson);
        List<String> cityNames = new ArrayList<>(provinceBeans.size());
        for (CityJsonBean provinceBean : provinceBeans) {
            // equals is called on provinceName, so a null name throws. The first province with a
            // matching name supplies the cities and stops the loop, and an unknown name returns an
            // empty list.
            if (provinceName.equals(provinceBean.getProvinceName())) {
                for (CityJsonBean.CitysBean citysBean : provinceBean.getCitys()) {
                    cityNames.add(citysBean.getCitysName());
                }
                break;
            }
        }

        return cityNames;
    }

    /**
     * Each array element is re-serialized and passed to Gson.fromJson with CityJsonBean.class. A JSON
     * error stops the loop and returns the beans parsed so far.
     */
    public static List<CityJsonBean> parseCityList(String cityListJson) {
        List<CityJsonBean> cityJsonBeans = new ArrayList<>(0);
        try {
            // An empty or non-array string throws JSONException here, which leads to an empty
            // result list.
            JSONArray cityArr = new JSONArray(cityListJson);
            Gson jsonBeanParser = new Gson();
            for (int i = 0; i < cityArr.length(); i++) {
                CityJsonBean cityJsonBean =
                        jsonBeanParser.fromJson(cityArr.optJSONObject(i).toString(), CityJsonBean.class);
                cityJsonBeans.add(cityJsonBean);
            }
        } catch (JSONException e) {
            LogUtils.w(TAG, "解析失败，error:" + e.getMessage());
        }

        return cityJsonBeans;
    }

}
