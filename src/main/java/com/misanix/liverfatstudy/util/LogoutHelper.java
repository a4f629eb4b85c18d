/*
 * Tears down the signed-in state in two strengths. loginOut cancels sync, logs out, resets user
 * info, stops polling, marks the user as logged out, clears preferences and signs out of
 * HealthBridgeManager, leaving the app running. processLoginOut then finishes every tracked
 * activity and opens LoginActivity. quitProject runs the same teardown, also clears the database
 * and the bridge session, and then exits the app.
 */
package com.misanix.liverfatstudy.util;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hiresearch.bridge.BridgeManager2;
import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.cloudsync.ActivityStackManager;
import com.misanix.liverfatstudy.cloudsync.LoginHelper;
import com.misanix.liverfatstudy.cloudsync.PollingManager;
import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.model.algorithm.DataSyncManager;
import com.misanix.liverfatstudy.model.database.DatabaseManager;
import com.misanix.liverfatstudy.network.HealthBridgeManager;
import com.misanix.liverfatstudy.ui.activity.LoginActivity;

public class LogoutHelper {

    private static final String TAG = "w";

    public static void loginOut() {
        LogUtils.i(TAG, "loginOut");
        DataSyncManager.getInstance().cancelSync();
        LoginHelper.getInstance().logOut();
        clearLocalData();
        UserInfoManager.getInstance().reset();

        PollingManager.getInstance().disable();
        LoginStatus.setLogin(false);
        LogUtils.i(TAG, "loginOut isLogin " + LoginStatus.isLogin());
        PrefsUtils.clear2();
        HealthBridgeManager.getInstance().signOut();
    }

    public static void processLoginOut(Activity activity) {
        LogUtils.i(TAG, "processLoginOut");
        ActivityStackManager.getInstance().finishAllActivities();
        Intent intent = new Intent(activity, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK makes LoginActivity the root of a fresh task, so Back cannot
        // return to an earlier screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /**
     * 退出项目并清除数据
     */
    public static void quitProject() {
        LogUtils.i(TAG, "quitProject");
        DataSyncManager.getInstance().cancelSync();
        clearLocalData();
        LoginHelper.getInstance().logOut();
        HealthBridgeManager.getInstance().signOut();
        PollingManager.getInstance().disable();
        // Unlike loginOut, this also wipes all stored database data and ends the BridgeManager2
        // session for AppConfig.projectId.
        DatabaseManager.getInstance().clearAllData();
        UserInfoManager.getInstance().reset();
        LoginStatus.setLogin(false);
        LogUtils.i(TAG, "quitProject isLogin " + LoginStatus.isLogin());
        BridgeManager2.getInstance(AppConfig.projectId).getAuthenticationProvider().onClearSession();

        PrefsUtils.clear2();
        // Runs last, after every store above has been cleared.
        ActivityStackManager.getInstance().exitApp();
    }

    private static void clearLocalData() {
    }


}
