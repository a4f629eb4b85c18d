/*
 * Turns connection and authorization result codes into non-cancelable notice dialogs on a given
 * activity. showWEErrorDialog picks a message for each code and a button action that opens an
 * external page or app, the network dialog, or the authorization prompt. The authorization prompt
 * registers an ErrorDialogCallback with DevicesManager, so a later connect error comes back into
 * showWEErrorDialog for the same activity. Codes it does not list are only logged.
 */
package com.misanix.liverfatstudy.cloudsync;

import android.app.Activity;
import android.view.View;

import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.NetworkUtils;
import com.misanix.common.utils.OpenLinkUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.model.connect.DevicesManager;
import com.misanix.liverfatstudy.model.connect.ScopeErrorCenter;
import com.misanix.liverfatstudy.util.AppUtils;
import com.misanix.liverfatstudy.util.StringBoolPrefs;
import com.obrora.extra.dialog.AlertDialogBuilder;

public class ErrorDialogHelper {
    private static ErrorDialogHelper instance;
    private static final String TAG = "ErrorDialogHelper";

    private ErrorDialogHelper() {
    }

    /**
     * Created lazily on the first call; the synchronized block with a second null check keeps
     * concurrent first calls from each creating an instance.
     */
    public static ErrorDialogHelper getInstance() {
        if (instance == null) {
            synchronized (ErrorDialogHelper.class) {
                if (instance == null) {
                    instance = new ErrorDialogHelper();
                }
            }
        }

        return instance;
    }

    /**
     * The button registers a new ErrorDialogCallback for this activity with DevicesManager, so
     * later connect errors reach showWEErrorDialog again.
     */
    private void showAuthDialog(final Activity activity) {
        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(activity);
        builder.setTitle(R.string.health_auth_title);
        builder.setMessage(R.string.health_auth_message);
        builder.setCancelable(false);
        builder.setPositiveListener((v) -> {
            DevicesManager.getInstance().addStatusListener(new ErrorDialogCallback(this, activity));
        });
        // The activity's local class name serves as the fragment tag.
        builder.create().show(activity.getFragmentManager(), activity.getLocalClassName());
    }

    /**
     * Shared layout for the error dialogs: a fixed notice title, the given message, and an OK
     * button that runs listener.
     */
    public void showErrorDialog(Activity activity, int msgId, View.OnClickListener listener) {
        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(activity);
        builder.setTitle(R.string.dialog_title_notice);
        builder.setMessage(msgId);
        builder.setPositiveText(R.string.dialog_ok);
        builder.setCancelable(false);
        builder.setPositiveListener(listener);
        builder.create().show(activity.getFragmentManager(), activity.getLocalClassName());
    }

    /**
     * resultCode chooses the dialog. Code 1001 is refined by ScopeErrorCenter.getScopeErrorCode(),
     * and only its values 1006, 1007 and 1008 show anything.
     */
    public void showWEErrorDialog(final Activity activity, int resultCode) {
        LogUtils.w(TAG, "showWEErrorDialog error:" + resultCode);
        switch(resultCode) {
            case -2:
                LogUtils.e(TAG, "未处理错误 code: " + resultCode);
                this.showErrorDialog(activity, R.string.error_msg_health_unknown, (v) -> {
                    OpenLinkUtils.jumpToHwHealth(activity);
                });
                break;
            case 1000:
                LogUtils.e(TAG, "用户未在运动健康APP授权 code: " + resultCode);
                // Clears the stored max_scope flag before asking for authorization again; case
                // 1008 below does the same.
                StringBoolPrefs.putBoolean("max_scope", false);
                this.showAuthDialog(activity);
                break;
            case 1001:
                LogUtils.e(TAG, "sdk未授权");
                // A scope error code other than 1006, 1007 or 1008 shows no dialog. 1008 is the
                // last case, so it needs no break.
                switch(ScopeErrorCenter.getScopeErrorCode()) {
                    case 1006:
                        LogUtils.e(TAG, "HMS版本过低");
                        this.showErrorDialog(activity, R.string.error_msg_hms_too_old, (v) -> {
                            AppUtils.openUrl(activity, "http://a.vmall.com/appdl/C10132067");
                        });
                        break;
                    case 1007:
                        LogUtils.e(TAG, "没网络");
                        // This dialog comes from NetworkUtils rather than showErrorDialog.
                        NetworkUtils.showDialogFragment(activity);
                        break;
                    case 1008:
                        LogUtils.e(TAG, "1001其他异常 MAX_SCOPE置false了  有点草率");
                        StringBoolPrefs.putBoolean("max_scope", false);
                        this.showAuthDialog(activity);
                }
                break;
            case 1002:
                LogUtils.e(TAG, "没有运动健康APP code: " + resultCode);
                this.showErrorDialog(activity, R.string.error_msg_health_not_installed, (v) -> {
                    AppUtils.openUrl(activity, "http://a.vmall.com/appdl/C10414141");
                });
                break;
            case 1003:
                LogUtils.e(TAG, "运动健康APP未登录 code: " + resultCode);
                this.showErrorDialog(activity, R.string.error_msg_health_not_logged_in, (v) -> {
                    OpenLinkUtils.jumpToHwHealth(activity);
                });
                break;
            case 1004:
                LogUtils.e(TAG, "运动健康APP版本不匹配 code: " + resultCode);
                this.showErrorDialog(activity, R.string.error_msg_health_version, (v) -> {
                    OpenLinkUtils.jumpToHwHealth(activity);
                });
                break;
            case 1005:
                LogUtils.e(TAG, "运动健康APP无法自启动 code: " + resultCode);
                this.showErrorDialog(activity, R.string.error_msg_health_autostart, (v) -> {
                    OpenLinkUtils.jumpToHwHealth(activity);
                });
                break;
            // Reuses the unknown-error message and the same button action as code -2.
            case 2000:
                LogUtils.e(TAG, "运动健康APP为连接任何设备 code: " + resultCode);
                this.showErrorDialog(activity, R.string.error_msg_health_unknown, (v) -> {
                    OpenLinkUtils.jumpToHwHealth(activity);
                });
        }

    }
}
