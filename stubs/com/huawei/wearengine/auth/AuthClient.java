package com.huawei.wearengine.auth;

import com.huawei.hmf.tasks.Task;

/**
 * Stand-in for WearEngine's permission requests. No user is asked: the permissions are granted.
 */
public class AuthClient {
    public Task<Void> requestPermission(AuthCallback callback, Permission... permissions) {
        callback.onOk(permissions);
        return Task.forResult(null);
    }
}
