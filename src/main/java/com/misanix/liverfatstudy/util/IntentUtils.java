package com.misanix.liverfatstudy.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 关于Intent的一些工具方法
 */
public class IntentUtils {

    /**
     * 开启Activity
     * @param context     Context
     * @param intent      Intent
     */
    public static void startActivityNewTask(Context context, Intent intent) {
        // NEW_TASK lets a non-Activity context start an Activity; the flag is added to the
        // caller's own Intent object.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 开启Activity
     * @param context           Context
     * @param cls               Class
     */
    public static void startActivity(Context context, Class<? extends Activity> cls) {
        Intent intent = new Intent(context, cls);
        startActivityNewTask(context, intent);
    }

    /**
     * 开启Activity
     * @param context           Context
     * @param cls               Class
     * @param bundle            Bundle
     */
    public static void startActivityWithBundle(Context context, Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        // The target must read this with getBundleExtra("bundle"); any other key finds nothing.
        intent.putExtra("bundle", bundle);
        startActivityNewTask(context, intent);
    }

}
