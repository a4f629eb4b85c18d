/*
 * Shows Android toasts, either with text, with a string resource, or with a view built by the
 * caller. The toastLong, toastShort and customToast methods take their context from
 * Utils.getApp(), so they need no Activity. The two toast overloads use the Context passed in
 * instead. Each call creates and shows a new Toast and keeps no reference to it.
 */
package com.misanix.common.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * 显示Toast
 */
public class ToastUtils {
    private ToastUtils() {
    }

    /**
     * 自定义View的布局
     */
    public static void customToast(View view) {
        Toast toast = new Toast(Utils.getApp());
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * 自定义View的布局
     */
    public static void customToastCenter(View view, int duration) {
        Toast toast = new Toast(Utils.getApp());
        toast.setView(view);
        // duration is passed straight to Toast, so it is expected to be Toast.LENGTH_SHORT or
        // LENGTH_LONG.
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void toastLong(int resId) {
        Toast.makeText(Utils.getApp(), resId, Toast.LENGTH_LONG).show();
    }

    public static void toastShort(int resId) {
        Toast.makeText(Utils.getApp(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void toastLong(String msg) {
        Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_LONG).show();
    }

    public static void toastShort(String msg) {
        Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void toast(Context context, int resId) {
        Toast.makeText(context, context.getString(resId), Toast.LENGTH_SHORT).show();
    }
}
