package com.misanix.liverfatstudy.util;

import b.e.c.f_2;
import b.e.c.g_2;

/**
 * 统一的 JSON 序列化单例。
 */
public class ConfigHolder {

    private static f_2 instance;

    /**
     * 获取单例实例。
     *
     * @return {@link f_2} 实例
     */
    public static f_2 getInstance() {
        // Created on the first call, then the same instance is returned to every caller.
        if (instance == null) {
            g_2 builder = new g_2();
            builder.f();
            builder.c();
            builder.e();
            instance = builder.b();
        }
        return instance;
    }
}
