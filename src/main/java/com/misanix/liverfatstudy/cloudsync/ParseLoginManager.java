/*
 * Implements Presenter by keeping a health-bridge user session and using it to log in to a Parse
 * server through the "hiresearch" auth provider, reporting success, error or cancellation to
 * attached ViewCallbacks. The constructor, run once through the lazy holder, initializes Parse
 * from AppConfig. start refreshes the bridge session on a background thread, reloads it, and then
 * either shows a re-login dialog or calls linkParseUser. release links only when no live session
 * is present and no attempt is already under way. A failed Parse login is retried once by going
 * back through start. The loggingIn flag marks an attempt in progress and is cleared on each
 * ending path.
 */
package com.misanix.liverfatstudy.cloudsync;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import bolts.Task;

import com.google.gson.Gson;
import com.huawei.hiresearch.bridge.model.authentication.UserSessionInfo;
import com.huawei.hiresearch.bridge.rest.UserSessionInfoManager;
import com.huawei.hiresearch.bridge.rest.exceptions.BridgeServiceException;
import com.parse.Parse;
import com.parse.ParseACL;
import com.parse.ParseUser;
import com.misanix.common.log.LogUtils;
import com.misanix.common.mvp.Presenter;
import com.misanix.common.mvp.ViewCallback;
import com.misanix.common.utils.NetworkUtils;
import com.misanix.common.utils.ThreadUtil;
import com.misanix.common.utils.Utils;
import com.misanix.liverfatstudy.network.HealthBridgeManager;
import com.misanix.liverfatstudy.util.AppConfig;
import com.misanix.liverfatstudy.util.LoginStatus;
import com.misanix.liverfatstudy.util.SessionUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ParseLoginManager implements Presenter {
    private static final String TAG = "ParseLoginManager";

    /**
     * Read by release to skip a duplicate attempt; set when a refresh or link begins and cleared
     * by every notify method and early exit.
     */
    private volatile boolean loggingIn = false;
    /**
     * Copy-on-write, so callbacks may attach or detach from any thread while a notification loop
     * runs.
     */
    private final List<ViewCallback> listeners = new CopyOnWriteArrayList<>();
    private volatile UserSessionInfo session;
    /**
     * Counts automatic retries and is reset only after a successful login, so once a retry has
     * failed, later faults go straight to onError until some login succeeds.
     */
    private int retryCount = 0;

    public static ParseLoginManager getInstance() {
        return ParseLoginHolder.instance;
    }

    private static class ParseLoginHolder {
        /**
         * The first getInstance call builds the manager and therefore initializes Parse with the
         * application context.
         */
        private static final ParseLoginManager instance = new ParseLoginManager(Utils.getApp());
    }

    private void linkParseUser() {
        // Without network it returns without notifying listeners, so callers waiting on a callback
        // get none.
        if (!NetworkUtils.isAvailable()) {
            LogUtils.i(TAG, "linkUser:无网络");
            loggingIn = false;
            return;
        }
        // With no session the user is sent to the re-login dialog rather than to onError.
        if (session == null) {
            LogUtils.i(TAG, "linkUser null == mUserSessionInfo");
            loggingIn = false;
            reLogin();
            return;
        }

        LogUtils.i(TAG, "linkUser");
        loggingIn = true;
        // Parse receives the health code as the user id and the bridge session token, which the
        // provider uses to authenticate.
        final Map<String, String> authData = new HashMap<>(0);
        authData.put("id", session.getHealthCode());
        authData.put("bridgeSession", session.getSessionToken());
        LogUtils.d(TAG, "linkUser:" + session.getHealthCode());
        ThreadUtil.INST.excute(() -> {
            Task<ParseUser> task = ParseUser.logInWithInBackground("hiresearch", authData);
            try {
                // Blocks this background thread until the Parse task ends, then branches on
                // cancelled, faulted or succeeded.
                task.waitForCompletion();
                if (task.isCancelled()) { // 被取消
                    LogUtils.e(TAG, "ParseUser登录取消");
                    notifyLoginCancelled();
                } else if (task.isFaulted()) { // 遇到失败
                    Exception e = task.getError();
                    LogUtils.e(TAG, "ParseUser登录失败，" + Log.getStackTraceString(e));
                    // The first fault raises retryCount to 1 and goes through reLoginParse, then
                    // start, then refresh and link again; a second fault reaches onError.
                    if (retryCount < 1) { // 最多自动重试1次
                        retryCount++;
                        loggingIn = false;
                        reLoginParse();
                    } else {
                        notifyLoginError(e);
                    }
                } else {
                    // New objects default to an ACL that grants read and write access to the
                    // logged-in Parse user.
                    ParseACL defaultAcl = new ParseACL();
                    defaultAcl.setReadAccess(ParseUser.getCurrentUser(), true);
                    defaultAcl.setWriteAccess(ParseUser.getCurrentUser(), true);
                    ParseACL.setDefaultACL(defaultAcl, true);
                    final String objectId = ParseUser.getCurrentUser().getObjectId();
                    LogUtils.e(TAG, "onLoginSuccess objectId " + objectId);
                    notifyLoginSuccess();
                    retryCount = 0;
                }
            } catch (InterruptedException e) { // 异常
                e.printStackTrace();
                notifyLoginError(e);
            }
        });
    }

    private void notifyLoginCancelled() {
        loggingIn = false;
        // Iterates a snapshot, so callbacks that detach themselves during notification do not
        // change this round.
        List<ViewCallback> listeners = new CopyOnWriteArrayList<>(this.listeners);
        for (ViewCallback callbackToRemove : listeners) {
            if (callbackToRemove != null) {
                callbackToRemove.onCancel();
            }
        }
    }

    private void notifyLoginError(Throwable e) {
        loggingIn = false;
        List<ViewCallback> listeners = new CopyOnWriteArrayList<>(this.listeners);
        for (ViewCallback callbackToRemove : listeners) {
            if (callbackToRemove != null) {
                callbackToRemove.onError(e);
            }
        }
    }

    private void notifyLoginSuccess() {
        // Logs whether the current Parse user is null, and at debug level the user itself.
        LogUtils.i(TAG, "ParseUser登录成功 ParseUser.getCurrentUser(): " +
                (ParseUser.getCurrentUser() == null));
        LogUtils.d(TAG, "ParseUser登录成功 ParseUser.getCurrentUser() " +
                ParseUser.getCurrentUser());
        loggingIn = false;
        List<ViewCallback> listeners = new CopyOnWriteArrayList<>(this.listeners);
        for (ViewCallback callbackToRemove : listeners) {
            if (callbackToRemove != null) {
                callbackToRemove.onComplete();
            } else {
                LogUtils.e(TAG, "mapValue == null ");
            }
        }
    }

    private void reLogin() {
        LogUtils.i(TAG, "reLogin ");
        // Shows the dialog on the top activity; with no activity nothing happens and no listener
        // is told.
        Activity activity = ActivityStackManager.getInstance().getTopActivity();
        if (activity != null) {
            SessionUtils.showReLoginDialog(activity);
        }
    }

    private void reLoginParse() {
        if (session == null) {
            LogUtils.i(TAG, "reLoginParse null == mUserSessionInfo ");
            reLogin();
            return;
        }
        LogUtils.d(TAG, "reLoginParse");
        String reauthToken = session.getReauthToken();
        String userId = session.getHealthCode();
        LogUtils.d(TAG, "reLoginParse reauthToken empty " + TextUtils.isEmpty(reauthToken) + " healthCode " + userId);

        // Refresh needs both the reauth token and the health code; if either is empty only the
        // dialog is offered.
        if (TextUtils.isEmpty(reauthToken) || TextUtils.isEmpty(userId)) {
            LogUtils.i(TAG, "reauthToken isEmpty || healthCode isEmpty ");
            reLogin();
        } else {
            start();
        }
    }

    /**
     * 刷新session
     */
    @Override
    public void start() {
        // Without network it leaves loggingIn and listeners untouched.
        if (!NetworkUtils.isAvailable()) {
            LogUtils.i(TAG, "refreshSession NetworkUtils is not Available ");
            return;
        }

        loggingIn = true;
        ThreadUtil.INST.excute(() -> {
            LogUtils.d(TAG, "refreshSession mUserSessionInfo " + session);
            UserSessionInfoManager sessionInfoProvider =
                    HealthBridgeManager.getInstance().getBridgeManager().getApiClient()
                            .getUserSessionInfoProvider();
            // Error codes in the invalid-codes set end in the re-login dialog; any other code
            // falls through to reload and link with whatever session is stored.
            if (session != null) {
                try {
                    sessionInfoProvider.refresh(session.getReauthToken(), session.getHealthCode());
                } catch (BridgeServiceException e) {
                    e.printStackTrace();
                    String errorCode = e.getCode();
                    if (!TextUtils.isEmpty(errorCode) &&
                            SessionUtils.getInvalidCodes().contains(errorCode)) {
                        loggingIn = false;
                        reLogin();
                        return;
                    } else {
                        LogUtils.i(TAG, "refreshSession 其他错误码 code " + errorCode);
                    }
                }
            }

            // Reloads the session from HealthBridgeManager so the link uses the refreshed token.
            loadSession();
            // Prompts re-login only when the session is invalid while the app still counts the
            // user as logged in; otherwise linkParseUser handles a null session itself.
            if (!isSessionValid() && LoginStatus.isLogin()) {
                loggingIn = false;
                reLogin();
            } else {
                // 尝试登录一次
                linkParseUser();
            }
        });
    }

    public ParseLoginManager loadSession() {
        session = HealthBridgeManager.getInstance().getUserSessionInfo();
        return this;
    }

    /**
     * 检测session是否有效
     *
     * @return boolean
     */
    public boolean isSessionValid() {
        UserSessionInfo current = session;
        if (current == null) {
            LogUtils.i(TAG, "session失效 mUserSessionInfo is null");
            return false;
        }
        // Invalid only when the bridge session has expired and no Parse user is cached; an expired
        // session with a cached Parse user still counts as valid.
        if (current.getExpireAt() <= System.currentTimeMillis() && ParseUser.getCurrentUser() == null) {
            LogUtils.i(TAG, "session失效 mUserSessionInfo.getExpireAt() " + session.getExpireAt());
            return false;
        }
        LogUtils.i(TAG, "session未失效");
        return true;
    }

    @Override
    public void attach(ViewCallback callback) {
        listeners.add(callback);
    }

    /**
     * 检测session是否运行
     * @return boolean
     */
    @Override
    public boolean isRunning() {
        if (!NetworkUtils.isConnected()) { // 没网算没有login
            return false;
        }
        // 会话存在且未过期才算登录
        return session != null && session.getExpireAt() > System.currentTimeMillis();
    }

    /**
     * 注销登录
     */
    @Override
    public void cancel() {
        loggingIn = false;
        LogUtils.d(TAG, "logOut ParseUser.getCurrentUser() " + ParseUser.getCurrentUser());
        // The session is cleared only when a Parse user existed; otherwise it is kept.
        if (ParseUser.getCurrentUser() != null) {
            ParseUser.logOutInBackground();
            session = null;
        }
    }

    /**
     * 检测登录
     */
    @Override
    public void release() {
        LogUtils.i(TAG, "login mLoginIng " + loggingIn);
        if (!NetworkUtils.isAvailable()) return;
        // Not running: load the session and link unless an attempt is already in progress.
        // Running: report success at once if the app counts the user as logged in, otherwise link
        // again.
        if (!isRunning()) {   // 没登录，并且没在登录
            if (!loggingIn) {
                loadSession();
                linkParseUser();  // 登录
            } else {
                LogUtils.i(TAG, "正在登录鉴权parse");
            }
        } else {    // parse检测是否仍登录
            if (LoginStatus.isLogin()) {
                notifyLoginSuccess(); // 已经登录，返回complete即可
            } else {
                linkParseUser();  // 尝试登录
            }
            LogUtils.d(TAG, "已经登录，" +
                    new Gson().toJson(ParseUser.getCurrentUser()));
        }
    }

    /**
     * 解绑
     *
     * @param callback 视图回调
     */
    @Override
    public void detach(ViewCallback callback) {
        listeners.remove(callback);
    }

    private ParseLoginManager(Context context) {
        // 创建解析实例
        String appId = AppConfig.getAppId();
        String clientKey = AppConfig.getClientKey();
        String server = AppConfig.getParseServerUrl();
        LogUtils.d(TAG, "ParseServerManager appId " + appId + " server " + server);

        LogUtils.i(TAG, "ParseServerManager server是否为空: " + (server == null || server.isEmpty()));
        LogUtils.d(TAG, "ParseServerManager server " + server);

        // Parse is configured from AppConfig's app id, client key and server URL, with the context
        // passed to the constructor.
        Parse.Configuration.Builder builder = new Parse.Configuration.Builder(context);
        builder.applicationId(appId);
        builder.clientKey(clientKey);
        builder.server(server);
        Parse.initialize(builder.build());
    }
}
