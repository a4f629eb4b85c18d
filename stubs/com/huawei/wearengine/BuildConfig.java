package com.huawei.wearengine;

/**
 * Stand-in for the WearEngine library's build flags: a release build.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
