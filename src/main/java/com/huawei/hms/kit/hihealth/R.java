package com.huawei.hms.kit.hihealth;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int hwid_button_theme = 2130968993;
        public static final int hwid_color_policy = 2130968994;
        public static final int hwid_corner_radius = 2130968995;

        private attr() {
        }
    }

    public static final class color {
        public static final int emui_color_gray_1 = 2131099817;
        public static final int emui_color_gray_10 = 2131099818;
        public static final int emui_color_gray_7 = 2131099819;
        public static final int hwid_auth_button_color_black = 2131099831;
        public static final int hwid_auth_button_color_blue = 2131099832;
        public static final int hwid_auth_button_color_border = 2131099833;
        public static final int hwid_auth_button_color_gray = 2131099834;
        public static final int hwid_auth_button_color_red = 2131099835;
        public static final int hwid_auth_button_color_text_black = 2131099836;
        public static final int hwid_auth_button_color_text_white = 2131099837;
        public static final int hwid_auth_button_color_white = 2131099838;
        public static final int upsdk_color_gray_1 = 2131099990;
        public static final int upsdk_color_gray_10 = 2131099991;
        public static final int upsdk_color_gray_7 = 2131099992;

        private color() {
        }
    }

    public static final class dimen {
        public static final int upsdk_margin_l = 2131165687;
        public static final int upsdk_margin_m = 2131165688;
        public static final int upsdk_margin_xs = 2131165689;
        public static final int upsdk_master_body_2 = 2131165690;
        public static final int upsdk_master_subtitle = 2131165691;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int healthkit_back_icon = 2131230907;
        public static final int hwid_auth_button_background = 2131230908;
        public static final int hwid_auth_button_normal = 2131230909;
        public static final int hwid_auth_button_round_black = 2131230910;
        public static final int hwid_auth_button_round_normal = 2131230911;
        public static final int hwid_auth_button_round_white = 2131230912;
        public static final int hwid_auth_button_white = 2131230913;
        public static final int upsdk_cancel_bg = 2131231200;
        public static final int upsdk_cancel_normal = 2131231201;
        public static final int upsdk_cancel_pressed_bg = 2131231202;
        public static final int upsdk_third_download_bg = 2131231203;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action = 2131361849;
        public static final int allsize_textview = 2131361877;
        public static final int appsize_textview = 2131361883;
        public static final int cancel_bg = 2131361922;
        public static final int cancel_imageview = 2131361924;
        public static final int content_layout = 2131361958;
        public static final int content_textview = 2131361965;
        public static final int divider = 2131362004;
        public static final int download_info_progress = 2131362005;
        public static final int enable_service_text = 2131362018;
        public static final int healthkit_auth_back_icon = 2131362067;
        public static final int healthkit_auth_title = 2131362068;
        public static final int healthkit_webView = 2131362069;
        public static final int hms_message_text = 2131362074;
        public static final int hms_progress_bar = 2131362075;
        public static final int hms_progress_text = 2131362076;
        public static final int hwid_button_theme_full_title = 2131362082;
        public static final int hwid_button_theme_no_title = 2131362083;
        public static final int hwid_color_policy_black = 2131362084;
        public static final int hwid_color_policy_blue = 2131362085;
        public static final int hwid_color_policy_gray = 2131362086;
        public static final int hwid_color_policy_red = 2131362087;
        public static final int hwid_color_policy_white = 2131362088;
        public static final int hwid_color_policy_white_with_border = 2131362089;
        public static final int hwid_corner_radius_large = 2131362090;
        public static final int hwid_corner_radius_medium = 2131362091;
        public static final int hwid_corner_radius_small = 2131362092;
        public static final int name_layout = 2131362292;
        public static final int name_textview = 2131362293;
        public static final int scroll_layout = 2131362387;
        public static final int size_layout = 2131362408;
        public static final int third_app_dl_progress_text = 2131362485;
        public static final int third_app_dl_progressbar = 2131362486;
        public static final int third_app_warn_text = 2131362487;
        public static final int version_layout = 2131362698;
        public static final int version_textview = 2131362699;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_endisable_service = 2131558442;
        public static final int healthkit_waitting = 2131558516;
        public static final int healthkit_webview = 2131558517;
        public static final int hms_download_progress = 2131558518;
        public static final int upsdk_app_dl_progress_dialog = 2131558643;
        public static final int upsdk_ota_update_view = 2131558644;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886170;
        public static final int hms_abort = 2131886359;
        public static final int hms_abort_message = 2131886360;
        public static final int hms_bindfaildlg_message = 2131886361;
        public static final int hms_bindfaildlg_title = 2131886362;
        public static final int hms_cancel = 2131886363;
        public static final int hms_check_failure = 2131886364;
        public static final int hms_checking = 2131886365;
        public static final int hms_confirm = 2131886366;
        public static final int hms_download_failure = 2131886367;
        public static final int hms_download_no_space = 2131886368;
        public static final int hms_download_retry = 2131886369;
        public static final int hms_downloading_loading = 2131886370;
        public static final int hms_install = 2131886371;
        public static final int hms_install_message = 2131886372;
        public static final int hms_is_spoof = 2131886373;
        public static final int hms_retry = 2131886378;
        public static final int hms_spoof_hints = 2131886379;
        public static final int hms_update = 2131886380;
        public static final int hms_update_continue = 2131886381;
        public static final int hms_update_message = 2131886382;
        public static final int hms_update_message_new = 2131886383;
        public static final int hms_update_nettype = 2131886384;
        public static final int hms_update_title = 2131886385;
        public static final int hwid_huawei_login_button_text = 2131886393;
        public static final int upsdk_app_download_info_new = 2131886837;
        public static final int upsdk_app_download_installing = 2131886838;
        public static final int upsdk_app_size = 2131886839;
        public static final int upsdk_app_version = 2131886840;
        public static final int upsdk_appstore_install = 2131886841;
        public static final int upsdk_cancel = 2131886842;
        public static final int upsdk_checking_update_prompt = 2131886843;
        public static final int upsdk_choice_update = 2131886844;
        public static final int upsdk_detail = 2131886845;
        public static final int upsdk_getting_message_fail_prompt_toast = 2131886846;
        public static final int upsdk_mobile_dld_warn = 2131886847;
        public static final int upsdk_no_available_network_prompt_toast = 2131886848;
        public static final int upsdk_ota_app_name = 2131886849;
        public static final int upsdk_ota_cancel = 2131886850;
        public static final int upsdk_ota_force_cancel_new = 2131886851;
        public static final int upsdk_ota_notify_updatebtn = 2131886852;
        public static final int upsdk_ota_title = 2131886853;
        public static final int upsdk_storage_utils = 2131886854;
        public static final int upsdk_store_url = 2131886855;
        public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131886856;
        public static final int upsdk_third_app_dl_install_failed = 2131886857;
        public static final int upsdk_third_app_dl_sure_cancel_download = 2131886858;
        public static final int upsdk_update_check_no_new_version = 2131886859;

        private string() {
        }
    }

    public static final class style {
        public static final int Base_Translucent = 2131951843;
        public static final int healthkit_auth_nav_icon = 2131952368;
        public static final int healthkit_auth_nav_title = 2131952369;

        private style() {
        }
    }

    public static final class styleable {
        public static final int HuaweiIdAuthButton_hwid_button_theme = 0;
        public static final int HuaweiIdAuthButton_hwid_color_policy = 1;
        public static final int HuaweiIdAuthButton_hwid_corner_radius = 2;
        public static final int[] HuaweiIdAuthButton = {R.attr.hwid_button_theme, R.attr.hwid_color_policy, R.attr.hwid_corner_radius};

        private styleable() {
        }
    }
}
