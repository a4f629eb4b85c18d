package com.huawei.wearengine.auth;

/**
 * Stand-in for WearEngine's answer to a permission request: granted permissions, or cancelled.
 */
public interface AuthCallback {
    void onOk(Permission[] permissions);

    void onCancel();
}
