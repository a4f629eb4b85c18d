/*
 * Holds analytics event and key names, and maps an event name to the name that is reported.
 */
package com.misanix.liverfatstudy.model.statistics;

import com.misanix.liverfatstudy.util.AppConfig;

public final class AnalyticsType {
    private AnalyticsType() {}

    public static final String ENTER_HOME = "ENTER_HOME_PAGE";
    public static final String VIEW_CONTENT = "VIEW_CONTENT";
    //key
    public static final String ARTICLE_TYPE = "ARTICLE_TYPE";
    public static final String ARTICLE_ID = "ARTICLE_ID";

    /**
     * In the test environment the name passes through unchanged; otherwise the build type is
     * prefixed, so a build type of debug turns VIEW_CONTENT into debug_VIEW_CONTENT.
     */
    public static String map(String type) {
        if (AppConfig.isTestEnv()) {
            return type;
        }
        return AppConfig.getBuildType() + "_" + type;
    }
}
