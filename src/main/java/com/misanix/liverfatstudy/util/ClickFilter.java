/*
 * Detects repeated taps so callers can ignore them: a tap on the same view, and for lists the same
 * position, within 500 ms of the previous call counts as a repeat. One shared instance keeps the
 * last view, position and time, and both public methods update them on every call. The view is
 * held weakly, so a collected view counts as a new target. Each method returns true for a repeat
 * and false for a tap to handle.
 */
package com.misanix.liverfatstudy.util;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * 点击事件过滤
 *
 */
public final class ClickFilter {

    private static ClickFilter instance;
    private long lastClickTime;
    private WeakReference<View> lastView;
    /**
     * -1 means no position is recorded; onSingleClick stores -1, so a following onItemClick on the
     * same view is always treated as a new tap.
     */
    private int lastPosition = -1;

    private ClickFilter() {

    }

    private static long now() {
        return System.currentTimeMillis();
    }
    public static ClickFilter getInstance() {
        if (null == instance) {
            synchronized (ClickFilter.class) {
                if (null == instance) {
                    instance = new ClickFilter();
                }
            }
        }
        return instance;
    }

    private boolean shouldBlock(View view, int position) {
        //不同条目的点击
        if (isDifferentView(view)) {
            return true;
        }
        //同条目不同位置
        if (isDifferentPosition(position)) {
            return true;
        }
        //超时
        if (isTimeout()) {
            return true;
        }
        return false;
    }

    private boolean isDifferentView(View view) {
        return (lastView == null
                || lastView.get() == null
                || lastView.get() != view);
    }
    private boolean isDifferentPosition(int position) {
        return lastPosition < 0 || lastPosition != position;
    }
    private boolean isTimeout() {
        return (now() - lastClickTime > 500L);
    }
    private void updateTime() {
        lastClickTime = now();
    }
    private void setPosition(int position) {
        lastPosition = position;
    }

    private void resetTarget(View view) {
        recordClick(view, -1);
    }
    private void recordClick(View view, int position) {
        if (view == null) {
            lastView = null;
        } else {
            lastView = new WeakReference<>(view);
        }
        setPosition(position);
        updateTime();
    }

    /**
     * 重复点击检测 - 单独使用
     *
     * @param view V
     */
    public boolean onSingleClick(View view) {
        if (isDifferentView(view)) {
            resetTarget(view);
            return false;
        }
        boolean isTimeOut = isTimeout();
        // The time is refreshed even for a repeat, so taps arriving every 300 ms keep counting as
        // repeats with no end.
        updateTime();
        return !isTimeOut;
    }

    /**
     * 重复点击检测 - 列表
     *
     * @param view V
     * @param position Int
     */
    public boolean onItemClick(View view, int position) {
        // Example: view A at position 2 at t=0 returns false; again at t=300 returns true; again
        // at t=900, 600 ms after the last call, returns false and starts a new window.
        if (shouldBlock(view, position)) {
            recordClick(view, position);
            return false;
        }
        updateTime();
        return true;
    }

}
