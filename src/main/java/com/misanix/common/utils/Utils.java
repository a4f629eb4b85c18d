package com.misanix.common.utils;

import android.app.Application;

/**
 * Holds the application, so helpers without a context of their own can reach it.
 */
public final class Utils {

    private static Application app;

    private Utils() {
    }

    /**
     * Called once from Application.onCreate.
     */
    public static void init(Application application) {
        app = application;
    }

    /**
     * Null until init has run.
     */
    public static Application getApp() {
        return app;
    }
}
