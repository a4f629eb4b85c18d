package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

import java.util.UUID;

/**
 * Stand-in for HMS Core's push token source: the token is made here once per process, as no push
 * server is reached.
 */
public class HmsInstanceId {
    private static String token;

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public synchronized String getToken(String appId, String scope) throws ApiException {
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        return token;
    }
}
