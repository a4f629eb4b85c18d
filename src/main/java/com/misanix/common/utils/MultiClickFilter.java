package com.misanix.common.utils;

import android.view.View;

/**
 * 防止快速重复点击
 */
public final class MultiClickFilter {

    private static final long INTERVAL = 500L;
    private static final MultiClickFilter INSTANCE = new MultiClickFilter();
    private long lastClickTime;

    private MultiClickFilter() {
    }

    public static MultiClickFilter getInstance() {
        return INSTANCE;
    }

    /**
     * True when a click comes within 500 ms of the last accepted one, on any view; such a click
     * should be dropped.
     */
    public synchronized boolean mayFilter(View view) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
