/*
 * Reads the app's own version name and opens a URI in whatever activity handles ACTION_VIEW for
 * it, showing a toast when no activity can.
 */
package com.misanix.liverfatstudy.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.ToastUtils;
import com.misanix.liverfatstudy.R;

public class AppUtils {

    private static final String TAG = "f";


    /**
     * 获取应用程序版本名称信息
     *
     * @param context 上下文
     * @return 当前应用的版本名称
     */
    public static String getVersionName(Context context) {
        // Stays empty when the package lookup throws, so callers get an empty string instead of an
        // exception.
        String versionName = "";
        try {
            PackageInfo packageInfo =
                    context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.w(TAG, "获取版本号名称失败，error:" + Log.getStackTraceString(e));
        }
        return versionName;
    }

    public static void openUri(Context context, Uri uri) {
        Intent defaultIntent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK lets the start succeed from a non-activity context, such as the application
        // context.
        defaultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Checking for a handler first means a URI that nothing can open shows the toast instead
        // of throwing ActivityNotFoundException.
        if (defaultIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(defaultIntent);
        } else {
            ToastUtils.toastShort(context.getString(R.string.open_uri_no_brower));
        }
    }

    public static void openUrl(Context context, String url) {
        Uri uri = Uri.parse(url);
        openUri(context, uri);
    }

}
