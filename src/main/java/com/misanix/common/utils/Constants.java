/*
 * Holds app-wide static final constants: string keys for locally stored values, integer request,
 * flag and error codes, asset page paths, download links, device name prefixes, gender and
 * account-state values, and content identifiers. Other code refers to them by name, but the values
 * are what actually get stored, compared or sent, so changing a value breaks lookups of data saved
 * under the old one and any code matched against it. The private constructor keeps the class from
 * being instantiated.
 */
package com.misanix.common.utils;

/**
 * 常量
 */
public final class Constants {

    /**
     * App内部存储信息
     * 注册接口key
     */
    public static final String KEY_REGTIMER = "RegisterTime";
    /**
     * Same string as KEY_REGTIMER, so both names read and write the same stored entry.
     */
    public static final String KEY_REGISTER_TIME = "RegisterTime";
    public static final String KEY_PROJECT_CODE = "ProjectCode";
    public static final String KEY_LOGIN_ERR_CODE = "LoginErrorCode";
    public static final String KEY_LOGIN_ERR_MSG = "LoginErrorMsg";
    /**
     * Key values need not match their constant names, e.g. KEY_CONSENTS is stored as
     * LocalInformedConsents and KEY_CONSENT_HWIDS as SignedHwids.
     */
    public static final String KEY_CONSENTS = "LocalInformedConsents";
    public static final String KEY_CONSENT_HWIDS = "SignedHwids";
    public static final String KEY_LOGIN_INFO = "LoginInfo";
    public static final String KEY_PARSE_USER_VISIT = "USER_VISIT";
    /**
     * Key values mix naming styles; each must stay exactly as written to keep finding previously
     * stored data.
     */
    public static final String KEY_USER_HEALTH_CODE = "key_user_health_code";
    public static final String KEY_USER_UNION_ID = "key_user_union_id";
    /**
     * 是否同意服务协议
     */
    public static final String KEY_STATEMENT = "key_statement";
    public static final String KEY_AGREEMENT = "key_agreement";
    /**
     * 用户是否注册过。
     */
    public static final String KEY_REJOIN_FLAG = "rejoin_flag";
    /**
     * The identifier and its value are used as they stand; renaming the value would orphan data
     * already stored under it.
     */
    public static final String KEY_LOGIN_REIGIT = "login_reigit";
    public static final String KEY_DETECTED_ALREADY = "key_detect_already";
    public static final String KEY_MEDICAL_SHOW_WEEK = "key_medical_show_week";
    public static final String KEY_HOME_GUIDE = "show_home_guide";
    public static final String KEY_PUSH_TOKEN = "push_token";
    public static final String KEY_QUERY_DETECT_TIME = "key_query_detect_time";
    public static final String KEY_JOIN_STUDY = "join_study";
    /**
     * Two separate stored entries, one named for a fragment and one for an activity.
     */
    public static final String KEY_APP_IN_BACK_FRAGMENT = "key_app_in_back_fragment";
    public static final String KEY_APP_IN_BACK_ACTIVITY= "key_app_in_back_activity";
    public static final String KEY_CURRENT_ID = "key_current_id";
    public static final String KEY_CURRENT_TIME = "key_current_time";
    public static final String KEY_DAY_STATISTIC = "key_day_statistic";
    public static final String KEY_MEDICAL_LOAD_SUCCESS = "key_medical_load_success";

    public static final String KEY_JOIN_STUDY_TIME = "join_study_time";
    public static final String KEY_AGREE_PRIVACY = "key_agree_privacy";
    public static final String KEY_ALG_INVALID_DATA = "key_alg_invalid_data";
    public static final String KEY_AUTH_REQUESTED = "auth_requested";// 是否只有在申请授权后才上传数据
    public static final String MAX_SCOPE = "max_scope";// 最大权限
    public static final String KEY_PWV_INIT = "pwv_init";
    //测试版本数据清空
    public static final String KEY_AGREE_USE_TEST_VERSION = "key_agree_use_test_version";
    //是否完成了引导注册填写信息
    public static final String PUPOP_FILL_PERSIONAL_INFO="pupup_fill_persional_info";
    public static final String KEY_HAS_FIT_MEDICAL = "key_has_fit_medical";
    public static final String KEY_LAST_DEVICE = "last_device";
    public static final String KEY_GUIDE_DEVICE = "key_guide_device";
    public static final String KEY_WEEK_DETECT="key_week_detect";
    /**
     * The flag and request codes here sit in the 1000s: 1000, 1001, 1002 and the derived 1003
     * below.
     */
    public static final int FLAG_LOGIN = 1001;
    public static final int FLAG_MODIFY_ALCHOL = 1002;
    public static final int REQUEST_SIGN_IN_LOGIN = 1000;
    /**
     * Derived as 1000 + 3 = 1003, so it moves whenever REQUEST_SIGN_IN_LOGIN changes.
     */
    public static final int REQUEST_SIGN_IN_LOGIN_CODE = REQUEST_SIGN_IN_LOGIN + 3;

    public static final String TABLE_USER_PHOTO = "USER_PHOTO";
    public static final String KEY_HAS_AGREE = "is_agree";
    //第一次检测提示
    public static final String FIRST_DETECT_TIP="first_detect_tip";
    //第一次启动返回键提示
    public static final String FIRST_DETECT_BACK_TIP="first_detect_back_tip";
    //第一次结果页提示
    public static final String FIRST_DETECT_RESULT_TIP="first_detect_result_tip";
    /**
     * 新手引导批注
     */
    public static final String HAS_SHOW_GUIDE_DETECT = "has_show_guide_detect";

    /**
     * 问卷引导设置手环到哪边
     */
    public static final String SET_WEAR_HAND = "set_weare_hand";
    public static final String IS_FIRST_INSTALL = "isFirstInstall";
    public static final String REQUEST_BANNER = "request_banner";
    /**
     * 2000+蓝牙错误码
     */
    public static final int ENABLE = 2001;
    /**
     * Continues the 2000-range block after ENABLE: 2001, 2002, 2003.
     */
    public static final int DISABLE = 2002;
    public static final int BLUETOOTH_NOT_SUPPORT = 2003;

    /**
     * PROVINCE and CITY are plain string keys, while CHANGE_CITY between them is an integer code.
     */
    public static final String PROVINCE = "province";
    /**
     * ACCOUNT is 0, and MAIN_ACCOUNT and CHILD_ACCOUNT below are 1 and 2.
     */
    public static final int ACCOUNT = 0;
    /**
     * 主账号ID
     */
    public static final int MAIN_ACCOUNT = 0x1;
    /**
     * 子账号
     */
    public static final int CHILD_ACCOUNT = 0x2;

    /**
     * 0x136 is 310 in decimal.
     */
    public static final int CHANGE_CITY = 0x136;

    public static final String CITY = "city";
    /**
     * 连接华为健康app状态码
     */
    public static final int HMS_REQUEST_CODE = 0x22B7;



    /**
     * Private constructor: the class only exposes static constants.
     */
    private Constants() {
    }

    public static final String USERCODE = "userCode";
    public static final String TOKEN = "token";

    /**
     * 0x2711 is 10001.
     */
    public static final int ALL_PERMISSIONS_REQUEST_CODE = 0x2711;
    /**
     * 0x22B8 is 8888, one above the 0x22B7 (8887) request code declared earlier, so the two stay
     * distinct when results are matched.
     */
    public static final int LOGIN_REQUEST_CODE = 0x22B8;

    /*FAQ页面*/
    public static final String FAQ_NO_DATA = "file:////android_asset/FAQ_help/FAQ_Sync_NoData.html";
    /**
     * Further local help pages, one file per constant, under the same asset folder as FAQ_NO_DATA.
     */
    public static final String FAQ_SYNC_FAIL = "file:////android_asset/FAQ_help/FAQ_syncFiled_01.html";
    public static final String FAQ_MI = "file:////android_asset/FAQ_help/FAQ_keep_alive_xiaomi.html";
    public static final String FAQ_OPPO = "file:////android_asset/FAQ_help/FAQ_keep_alive_oppo.html";
    public static final String FAQ_VIVO = "file:////android_asset/FAQ_help/FAQ_keep_alive_vivo.html";
    public static final String FAQ_SUMSONG = "file:////android_asset/FAQ_help/FAQ_keep_alive_sumsong.html";
    /**
     * 证书链接
     */
    public static final String LICENSE_URL = "file:////android_asset/license.html";

    //试剂购买链接
    public static final String BUY_URL = "https://m.vmall.com/product/10086519336720.html?cid=134994";

    /*下载*/
    public static final String DOWNLOAD_HMS_URL = "http://a.vmall.com/appdl/C10132067";
    public static final String DOWNLOAD_HEALTH_URL = "http://a.vmall.com/appdl/C10414141";



    /**
     * 华为穿戴设备的前缀
     */
    public static final String DEVICE_NAME_PREFIX = "Hagrid-B29";
    /**
     * Second device name prefix alongside DEVICE_NAME_PREFIX.
     */
    public static final String DEVICE_NAME_PREFIX_2 = "HUAWEI Scale 3 Pro";
    public static final int DEVICE_CONNECT_TYPE = 30000;
    /**
     * 匹配最大允许50次
     */
    public static final int MAX_COUNT = 50;
    /**
     * 女
     */
    public static final int FEMALE = 0;
    /**
     * 男
     */
    public static final int MALE = 1;
    /**
     * 保密
     */
    public static final int SECRECY = 2;
    public static final String LOGIN = "login";
    public static final String REGISTERED = "registered";
    /**
     * ALBUM_REQUEST_CODE is 1, apart from the 1000-range and hexadecimal request codes above; the
     * value 1 is also used by MAIN_ACCOUNT.
     */
    public static final int ALBUM_REQUEST_CODE = 1;
    /**
     * 用户有效状态
     */
    public static final int USER_VALID_STATE = 0;
    /**
     * 用户失效状态(无效用户）
     */
    public static final int USER_INVALID_STATE = 1;
    /**
     * Key for the user state, whose values are USER_VALID_STATE 0 and USER_INVALID_STATE 1.
     */
    public static final String USER_STATE = "userState";

    //用户填写调查问卷结果
    public static final int QUESTIONNAIRE_SUBMIT_SUCCESS = 61001;

    /*常识*/
    public static final String COMMON_SENSE = "2cljgTOR";
    /*常识*/
    public static final String COMMON_SENSE_RELEASE = "REUuJlx2";
    /*饮食*/
    public static final String DIET  = "eqchs3y5";
    /*饮食*/
    public static final String DIET_RELEASE  = "TByRUpFq";
    /*问题*/
    public static final String QUESTIONNAIRE = "questionnaire";
    /*问题 title*/
    public static final String QUESTIONNAIRE_TITLE = "questionnaire_title";
    /*问题 result*/
    public static final String QUESTIONNAIRE_RESULT = "questionnaire_result";
    /*问题 list 数据的类型*/
    public static final int VIEW_TYPE_QUESTIONNAIRE = 1;
    /*恢复体检*/
    public static final String RECOVERY  = "cBlSTtQU";
    /*恢复体检*/
    public static final String RECOVERY_RELEASE  = "Ajg850Yf";



    //城市json数据
    public static final String CITY_DATA = "province.json";
    /**
     * CITY_DATA just above is a file name rather than a key; LAST_ADDRESS returns to key strings.
     */
    public static final String LAST_ADDRESS = "last_address";
    /**
     * A count limit of 3, not a key.
     */
    public static final int HISTORY_DATA_MAX_SIZE = 3;
    /**
     * 一天的毫秒数
     */
    public static final long ONE_DAY = 24 * 60 * 60 * 1000L;
    /**
     * ONE_DAY above is 24 × 60 × 60 × 1000 = 86,400,000 ms; the L suffix makes the product long,
     * though it would also fit in an int.
     */
    public static final int COLLECTATION_DEFAULT_SIZE = 10;

    /**
     * 第三方错误  objectNotFound : object not found for assignment
     * from this user have not been synchronized. Please try again later.
     */
    public static final int PARSE_ERROR_OBJECT_NOT_FOUND = 101;

    /**
     * 专家咨询scope有关的状态
     */
    public static final String SCOPE_GUIDE = "scope_guide";
    public static final String UPLOAD_LOCATION_TIME = "upload_location_time";

    /**
     * This value is upper case, unlike most keys here, and must stay so to match stored data.
     */
    public static final String HAS_QUERY_ACCOUNT = "QUERY_ACCOUNT";
    public static final String CURRENT_ACCOUNT = "current_account";
    public static final String PHONE_NUM = "phone_num";

}
