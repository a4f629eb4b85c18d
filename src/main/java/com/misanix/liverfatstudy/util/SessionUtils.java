/*
 * Treats four server result codes as a lost session and shows the offline dialog at most once.
 * dialogShowing blocks further attempts until setDialogShowing(false) is called, and
 * showReLoginDialog also goes ahead only while LoginStatus says logged in, switching it to false
 * first.
 */
package com.misanix.liverfatstudy.util;

import android.app.Activity;

import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.ui.activity.OffLineDialogActivity;

import java.util.Arrays;
import java.util.List;

/**
 * 校验是否掉线
 */
public class SessionUtils {

    private static final String TAG = "v";
    private static final List<String> invalidCodes = Arrays.asList("14444", "12000", "-1", "12006");
    private static boolean dialogShowing = false;


    public static boolean checkSession(Activity activity, String code) {
        // A null code, or any code not in the list, counts as a valid session and returns true.
        if (code != null && invalidCodes.contains(code)) {
            LogUtils.i(TAG, "checkSessionStatus ");
            onInvalidSession(activity);
            return false;
        }
        return true;
    }

    public static List<String> getInvalidCodes() {
        return invalidCodes;
    }

    public static void onInvalidSession(Activity activity) {
        LogUtils.i(TAG, "onInvalidSession isShowing " + dialogShowing);
        if (!dialogShowing) {
            // The flag is set before posting to the UI thread, so calls that arrive while the post
            // is pending are dropped.
            dialogShowing = true;
            activity.runOnUiThread(()->SessionUtils.showReLoginDialog(activity));
        }
    }

    public static void setDialogShowing(boolean shwoing) {
        dialogShowing = shwoing;
    }

    public static void showReLoginDialog(Activity activity) {
        if (!LoginStatus.isLogin()) {
            LogUtils.i(TAG, "showReLoginDialog isLogin false");
            return;
        }
        LoginStatus.setLogin(false);
        LogUtils.i(TAG, "showReLoginDialog isLogin() " + LoginStatus.isLogin());
        OffLineDialogActivity.showOffLineDialog(activity, "");
    }

}
