/*
 * Keeps the push token stored in the Parse class PUSH_TOKEN in step with this device's token,
 * keyed by the current user's health code. queryPushToken fetches the first row for that health
 * code. onQueryToken then checks an existing row in checkPushToken, creates a row when none is
 * found, or handles the error. A matching token lets the view keep polling. An empty token, or a
 * mismatched one when flag is 2, is written by savePushToken, whose callback onSaveToken resumes
 * polling or handles the error. An invalid session token clears the login through LoginHelper and
 * tells the view.
 */
package com.misanix.liverfatstudy.presenter.data;

import android.text.TextUtils;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.base.BasePresenter;
import com.misanix.liverfatstudy.cloudsync.LoginHelper;
import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.contract2.MainView;
import com.misanix.liverfatstudy.util.AppConfig;

public class PushTokenPresenter extends BasePresenter<MainView> {
    /**
     * Callback of saveInBackground; a null exception means the save went through, so the view is
     * told to keep polling.
     */
    public void onSaveToken(ParseException e) {
        if (e == null) {
            LogUtils.i(tag, "saveToken onPolling");
            notifyPolling();
        } else {
            LogUtils.i(tag, "saveToken " + "handleOther");
            handleParseError(e);
        }
    }

    /**
     * Only INVALID_SESSION_TOKEN ends the session; any other code is logged only, and no view
     * method is called.
     */
    private void handleParseError(ParseException e) {
        if (ParseException.INVALID_SESSION_TOKEN == e.getCode()) {
            LogUtils.e(tag, "parse 服务 session 失效");
            // 结束登录态
            logoutSession();
        } else {
            LogUtils.e(tag, "code " + e.getCode() + " errMsg " + e.getMessage());
        }
    }

    private void notifyLoggedOut() {
        if (view != null) {
            view.showSettings();
        }
    }

    /**
     * Decision table: an empty stored token is saved; an equal token resumes polling; a different
     * token is overwritten only when flag is 2, and otherwise showSettings is called. Example:
     * stored "A", device "B", flag 1 calls showSettings; the same case with flag 2 saves "B".
     */
    private void checkPushToken(ParseObject parseObject, String token, int flag) {
        String pushToken = parseObject.getString("pushToken");
        if (AppConfig.isTestEnv()) {
            LogUtils.i(tag, "onQuerySuccess pushToken " + pushToken +
                System.lineSeparator() + "token " + token);
        }
        if (TextUtils.isEmpty(pushToken) || pushToken == null) {
            savePushToken(parseObject, token);
        } else {
            // token is dereferenced here, so callers must pass a non-null token whenever a row
            // already holds one.
            if (token.equals(pushToken)) {
                LogUtils.i(tag, "onQuerySuccess onPolling ");
                // token 相同，继续轮询
                notifyPolling();
            } else {
                if (flag == 2) {
                    savePushToken(parseObject, token);
                } else {
                    LogUtils.i(tag, "onQuerySuccess onLoginOut ");
                    notifyLoggedOut();
                }
            }
        }
    }

    /**
     * Needs a non-empty health code and a current Parse user. An empty health code returns without
     * telling the view, while a missing user logs out and calls onLogout.
     */
    public void queryPushToken(String token, int flag) {
        String healthCode = UserInfoManager.getInstance().getHealthCode();
        LogUtils.i(tag, "polling query token queryToken flag " + flag);
        LogUtils.d(tag, "polling query token queryToken flag " + flag + " healthCode " + healthCode);
        if (TextUtils.isEmpty(healthCode)) {
            LogUtils.i(tag, "queryToken mHealthCode isEmpty flag ");
            return;
        }
        if (null == ParseUser.getCurrentUser()) {
            logoutSession();
            LogUtils.i(tag, "queryToken null == ParseUser.getCurrentUser() ");
            return;
        }
        ParseQuery<ParseObject> query = ParseQuery.getQuery("PUSH_TOKEN");
        query.whereEqualTo("healthCode", healthCode);
        // healthCode is captured here, so the callback writes the same value that was queried even
        // if UserInfoManager changes before the reply.
        query.getFirstInBackground((parseObject, e) -> onQueryToken(token, flag, healthCode, parseObject, e));
    }

    /**
     * e is read without a null check whenever parseObject is null, so the query must report a
     * failure in that case.
     */
    public void onQueryToken(String token, int flag, String healthCode, ParseObject parseObject, ParseException e) {
        if (null != parseObject) {
            LogUtils.i(tag, " queryToken 查询成功");
            // 查询成功，判断 token
            checkPushToken(parseObject, token, flag);
        } else {
            // 查询失败，分 object not found 和 其他错误
            if (ParseException.OBJECT_NOT_FOUND == e.getCode()) {
                LogUtils.i(tag, " queryToken 查询无数据");
                // The current user is checked again after the asynchronous query. The new row gets
                // the healthCode field so later queryPushToken calls find it.
                ParseObject pushTaken = new ParseObject("PUSH_TOKEN");
                if (null == ParseUser.getCurrentUser()) {
                    LogUtils.i(tag, " getFirstInBackground null == ParseUser.getCurrentUser()");
                    // 结束登录态
                    logoutSession();
                } else {
                    pushTaken.put("healthCode", healthCode);
                    savePushToken(pushTaken, token);
                }
            } else {
                LogUtils.i(tag, " queryToken handleOther ex " + e);
                // 其他失败情形
                handleParseError(e);
            }
        }
    }

    /**
     * 退出登录并通知界面
     */
    private void logoutSession() {
        // Logout runs before the view check, so the session is cleared even when no view is
        // attached.
        LoginHelper.getInstance().logOut();
        if (view != null) {
            view.onLogout();
        }
    }

    /**
     * 保存推送 token
     */
    public void savePushToken(ParseObject taken, String token) {
        LogUtils.i(tag, "saveToken ");
        taken.put("pushToken", token);
        // The save is asynchronous; onSaveToken either loops back to polling or goes through the
        // session-error handling.
        taken.saveInBackground(e -> onSaveToken(e));
    }

    /**
     * 通知界面继续轮询
     */
    private void notifyPolling() {
        if (view != null) {
            // Polling is continued by calling onClearCache on the view; without a view the step is
            // only logged.
            view.onClearCache();
        } else {
            LogUtils.i(tag, "polling query mView == null ");
        }
    }
}
