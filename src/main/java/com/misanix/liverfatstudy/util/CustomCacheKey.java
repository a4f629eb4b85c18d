package com.misanix.liverfatstudy.util;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.misanix.common.log.LogUtils;

public class CustomCacheKey extends GlideUrl {

    private static final String TAG = "k";

    private String customKey;

    /**
     * signature and identifier go to the superclass unchanged.
     */
    public CustomCacheKey(String signature, Headers identifier, String customKey) {
        super(signature, identifier);
        this.customKey = customKey;
    }

    /**
     * Overrides getCacheKey() to return the customKey passed in, and logs it on every call.
     */
    @Override
    public String getCacheKey() {
        LogUtils.d(TAG, "customKey: " + customKey);
        return customKey;
    }
}
