package com.huawei.hms.push;

/**
 * Stand-in for HMS Core's received push message; the project only checks it for null.
 */
public class RemoteMessage {
}
