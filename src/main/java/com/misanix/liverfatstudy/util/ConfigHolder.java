/*
 * Lazily builds one shared Gson that pretty-prints, leaves characters such as < and & unescaped
 * and writes null fields as JSON nulls; later calls return the same instance.
 */
package com.misanix.liverfatstudy.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 统一的 JSON 序列化单例。
 */
public class ConfigHolder {

    private static Gson instance;

    /**
     * 获取单例实例。
     *
     * @return {@link Gson} 实例
     */
    public static Gson getInstance() {
        if (instance == null) {
            GsonBuilder builder = new GsonBuilder();
            builder.setPrettyPrinting();
            builder.disableHtmlEscaping();
            builder.serializeNulls();
            instance = builder.create();
        }
        return instance;
    }
}
