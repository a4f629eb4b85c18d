package com.misanix.liverfatstudy.util;

import com.bumptech.glide.load.q.g_2;
import com.bumptech.glide.load.q.h_2;
import com.misanix.common.log.LogUtils;

public class CustomCacheKey extends g_2 {

    private static final String TAG = "k";

    private String customKey;

    /**
     * signature and identifier go to the superclass unchanged.
     */
    public CustomCacheKey(String signature, h_2 identifier, String customKey) {
        super(signature, identifier);
        this.customKey = customKey;
    }

    /**
     * Overrides c() to return the customKey passed in, and logs it on every call.
     */
    @Override
    public String c() {
        LogUtils.d(TAG, "customKey: " + customKey);
        return customKey;
    }
}
