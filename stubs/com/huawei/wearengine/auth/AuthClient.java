package com.huawei.wearengine.auth;

import com.huawei.hmf.tasks.Task;

/**
 * Stand-in for WearEngine's permission requests. No user is asked: the permissions are granted
 * unless a test or run said they are refused (setRefused), which the callback hears as a cancel.
 */
public class AuthClient {
    private static boolean refused;

    public static void setRefused(boolean isRefused) {
        refused = isRefused;
    }

    public Task<Void> requestPermission(AuthCallback callback, Permission... permissions) {
        if (refused) {
            callback.onCancel();
        } else {
            callback.onOk(permissions);
        }
        return Task.forResult(null);
    }
}
