/*
 * Holds the app's fixed configuration. The static fields are filled once, during class
 * initialization, by the resolve methods, while the getters work out their value on every call.
 * Most choices branch on isTestEnv, which picks between two project id strings and the consent
 * pages that go with them. Several values come from System.getProperty, so a system property with
 * the given key replaces the built-in default, but a property set after class initialization no
 * longer changes baseUrl.
 */
package com.misanix.liverfatstudy.util;

import com.misanix.common.BaseConfig;

/**
 * 配置类
 * 用于管理App配置信息
 */
public final class AppConfig extends BaseConfig {

    /**
     * 当前项目的projectId
     */
    public static final String projectId = resolveProjectId();

    /**
     * 当前项目的服务端Base Url
     * <p>
     * 参考示例：https://hiresearch-kit.cbg-app.huawei.com
     */
    public static final String baseUrl = resolveBaseUrl();

    /**
     * 当前项目的用户协议地址
     */
    public static final String userAgreementUrl = resolveUserAgreementUrl();

    /**
     * 当前项目的隐私协议地址
     */
    public static final String privacyUrl = resolvePrivacyUrl();

    /**
     * 相册
     */
    public static final String albumUrl = resolveAlbumUrl();

    /**
     * 文章
     */
    public static final String articleUrl = resolveArticleUrl();

    /**
     * Picks the privacy page whose path carries the same id string that resolveProjectId returns
     * for the same branch; resolveUserAgreementUrl pairs its page with the id in the same way.
     */
    private static String resolvePrivacyUrl() {
        if (isTestEnv()) {
            return "https://hiresearch.cbg-app.huawei.com/informedConsent/xesfqutj/4/privacyStatement.html";
        }
        return "https://hiresearch.cbg-app.huawei.com/informedConsent/zdubadmt/12/privacyStatement.html";
    }

    private static String resolveUserAgreementUrl() {
        if (isTestEnv()) {
            return "https://hiresearch.cbg-app.huawei.com/informedConsent/xesfqutj/3/userAgreement.html";
        }
        return "https://hiresearch.cbg-app.huawei.com/informedConsent/zdubadmt/7/userAgreement.html";
    }


    private static String resolveProjectId() {
        if (isTestEnv()) {
            return "xesfqutj";
        }
        return "zdubadmt";
    }

    /**
     * 当前项目的服务端Base Url
     * <p>
     * 参考示例：https://hiresearch-kit.cbg-app.huawei.com
     */
    protected static String resolveBaseUrl() {
        // The system property, when present, replaces the default. The result is captured once
        // into baseUrl.
        return System.getProperty("liverfatstudy.hiresearch.baseUrl", "https://hiresearch-kit.cbg-app.huawei.com");
    }

    /**
     * 相册
     */
    private static String resolveAlbumUrl() {
        if (isTestEnv()) {
            // 测试环境同样使用该相册地址
        }
        return "https://mp.weixin.qq.com/mp/appmsgalbum?__biz=MzI3NTQwMjk0OQ==&action=getalbum&album_id=1886312881181245441#wechat_redirect";
    }

    /**
     * 文章
     */
    private static String resolveArticleUrl() {
        return "https://mp.weixin.qq.com/s?__biz=MzI3NTQwMjk0OQ==&mid=100008213&idx=3&sn=a48b562eab84cd81d856a3718cf39fd6&chksm=6b07f8bf5c7071a93368f248ccf83d414dfe3d848436b33b9856c3171e1599871957c05848d9#rd";
    }

    /**
     * Returns a constant true, so every method here that branches on it takes its first return.
     */
    public static boolean isTestEnv() {
        return true;
    }

    public static String getClientKey() {
        if (isTestEnv()) {
            // The value is read from the liverfatstudy.parse.clientKey property, and the literal
            // default is used when that property is absent; getAppId does the same with its own
            // key.
            return System.getProperty("liverfatstudy.parse.clientKey", "YOUR_TEST_CLIENT_KEY");
        }
        return "clientKey";
    }

    public static String getAppId() {
        if (isTestEnv()) {
            return System.getProperty("liverfatstudy.parse.appId", "YOUR_TEST_APP_ID");
        }
        return "YOUR_APP_ID";
    }

    /**
     * 合作方咨询页面
     */
    public static String getMisanixUrl() {
        return System.getProperty("liverfatstudy.misanix.url", "https://web.liver-study.example/#/liverByConsulting/index");
    }

    /**
     * Read on every call, so a property changed at runtime takes effect on the next call, unlike
     * baseUrl.
     */
    public static String getParseServerUrl() {
        return System.getProperty("liverfatstudy.parse.server", "https://api.example/parse/");
    }

    public static String getBuildType(){
        return "RELEASE";
    }
}
