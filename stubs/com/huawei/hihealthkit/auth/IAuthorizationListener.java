package com.huawei.hihealthkit.auth;

/**
 * Stand-in for the HiHealth kit's authorisation result listener: a status and its message or
 * result list.
 */
public interface IAuthorizationListener {
    void onResult(int resultCode, Object result);
}
