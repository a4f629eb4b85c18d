package com.huawei.agconnect.config;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for HMS Core's AppGallery Connect configuration: reads the app's
 * assets/agconnect-services.json and answers a value by its slash-separated path
 * (e.g. "client/app_id"), or null when the file or the path is missing.
 */
public final class AGConnectServicesConfig {

    private final JSONObject config;

    private AGConnectServicesConfig(JSONObject config) {
        this.config = config;
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        try (InputStream in = context.getAssets().open("agconnect-services.json")) {
            return new AGConnectServicesConfig(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (IOException | JSONException e) {
            return new AGConnectServicesConfig(new JSONObject());
        }
    }

    public String getString(String path) {
        JSONObject node = config;
        String[] keys = path.split("/");
        for (int i = 0; i < keys.length - 1; i++) {
            node = node.optJSONObject(keys[i]);
            if (node == null) {
                return null;
            }
        }
        return node.optString(keys[keys.length - 1], null);
    }
}
