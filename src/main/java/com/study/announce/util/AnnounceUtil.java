package com.study.announce.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.misanix.common.log.LogUtils;

/**
 * 公告操作
 */
public final class AnnounceUtil {

    private AnnounceUtil() {
    }

    /**
     * The update notice's commit button: opens this app's page in the app market, where the
     * required version can be installed.
     */
    public static void handleCommit(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.w("AnnounceUtil", "no app market: " + e.getMessage());
        }
    }
}
