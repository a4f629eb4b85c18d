/*
 * Tracks open activities in a last-in stack so callers can find the foreground one, drop finished
 * ones, or finish them all at once. pushActivity and removeActivity keep the stack in step with
 * activity lifetimes, and getTopActivity reads the most recent push. exitApp finishes every
 * tracked activity, then clears a health-intent flag. The stack is shared static state built by
 * the singleton's constructor, so getInstance must run before it is used.
 */
package com.misanix.liverfatstudy.cloudsync;

import android.app.Activity;

import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.AppApplicationUtils;

import java.util.Stack;

/**
 * Activity栈管理类
 */
public class ActivityStackManager {
    private static volatile ActivityStackManager instance;
    private static boolean enabled = false;
    /**
     * Static, but assigned only in the private constructor, so it stays null until getInstance
     * first builds the instance.
     */
    private static Stack<Activity> activityStack;

    private ActivityStackManager() {
        activityStack = new Stack<>();
    }

    /**
     * 单例模式
     */
    public static ActivityStackManager getInstance() {
        if (instance == null) {
            synchronized (ActivityStackManager.class) {
                if (instance == null) {
                    instance = new ActivityStackManager();
                }
            }
        }
        return instance;
    }

    public static boolean getEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    /**
     * 将Activity加入栈中
     */
    public void pushActivity(Activity activity) {
        // Adds at the top. Pushing the same activity twice keeps two entries.
        activityStack.add(activity);
    }

    /**
     * 获取栈顶Activity，栈为空时返回null
     */
    public Activity getTopActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        // Stack API: 返回此堆栈顶部的对象，而不从堆栈中删除它。
        return activityStack.peek();
    }

    /**
     * 退出整个应用程序
     */
    public void exitApp() {
        finishAllActivities();
        AppApplicationUtils.setIsHuaWeiHealthIntent(false);
    }

    /**
     * 从栈中删除指定的Activity
     */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            // Removes only the first equal entry, counting from the bottom. An activity that was
            // never pushed leaves the stack unchanged.
            activityStack.remove(activity);
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivities() {
        LogUtils.i("ActivityManager", "ActivityManager->finishAllActivity");
        if (activityStack == null || activityStack.isEmpty()) {
            return;
        }

        // Iterates bottom to top, so the oldest activity is finished first. Clearing afterwards
        // drops every reference even though finish only asks each activity to close.
        for (Activity activity : activityStack) {
            if (activity != null) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
