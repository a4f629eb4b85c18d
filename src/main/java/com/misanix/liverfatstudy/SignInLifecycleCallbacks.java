/*
 * Tracks the current activity and whether the app is in the foreground by counting started
 * activities, and uses that activity to run a silent HMS account sign-in. A sign-in starts when
 * MainActivity is created, and each time the app comes back to the foreground on an activity past
 * the main screen with a logged-in user. On success the returned unionId is compared with the
 * stored one: a match refreshes photo and name, marks the user authorized and uploads the account
 * binding. A mismatch, or a failure left after the scope-less retry, logs the user out and shows
 * the offline dialog. Foreground changes also start and stop polling.
 */
package com.misanix.liverfatstudy;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.disposables.CompositeDisposable;

import com.huawei.hiresearch.bridge.BridgeManager;
import com.huawei.hiresearch.bridge.BridgeManager2;
import com.huawei.hiresearch.bridge.model.authentication.HWSignIn;
import com.huawei.hiresearch.bridge.provider.StudyProjectProvider;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.NetworkUtils;
import com.misanix.liverfatstudy.base.BaseActivity;
import com.misanix.liverfatstudy.cloudsync.AuthRequestManager;
import com.misanix.liverfatstudy.cloudsync.PollingManager;
import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.model.bean.EventBusBean;
import com.misanix.liverfatstudy.model.bean.db.UserInfoBean;
import com.misanix.liverfatstudy.ui.activity.MainActivity;
import com.misanix.liverfatstudy.ui.activity.OffLineDialogActivity;
import com.misanix.liverfatstudy.util.AppConfig;
import com.misanix.liverfatstudy.util.LoginStatus;
import com.misanix.liverfatstudy.util.LogoutHelper;
import com.misanix.liverfatstudy.util.PrefsUtils;

public class SignInLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "ActivityLifeCycleCallbacks";

    /**
     * The most recently started activity, or null once all activities are stopped; silentSignIn
     * needs it to get the auth service.
     */
    private Activity currentActivity;
    /**
     * Started-but-not-stopped activities. Android starts the new activity before stopping the old
     * one, so when switching from A to B the count goes 1, 2, 1 and never reaches 0; it reaches 0
     * only when the app goes to the background.
     */
    private int startedActivityCount;
    private boolean isForeground;

    /**
     * Collects the upload subscriptions made in uploadHwAccountInfo.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Copies changed account fields into the stored user info and returns early when no user is
     * stored. count records how many fields changed, and the sticky event 6 is posted only when at
     * least one did.
     */
    private void refreshUserInfo(AuthAccount authAccount) {
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfo();

        if (userInfoBean == null) {
            return;
        }

        int count = 0;

        String photoUri = authAccount.getAvatarUriString();
        String userName = authAccount.getDisplayName();

        // The photo is replaced only by a non-empty URI that differs from the stored one; an empty
        // account photo keeps the stored value.
        if (!TextUtils.isEmpty(photoUri) && !photoUri.equals(userInfoBean.getUserPhoto())) {
            LogUtils.i(TAG, "refreshUserInfo getUserPhoto " + userInfoBean.getUserPhoto());
            count++;
            UserInfoManager.getInstance().setUserPhoto(photoUri);
        }

        // An empty account name clears the stored name only if one is stored. Stored "Ann" with
        // account "" sets "" and counts 1; stored "" with account "" does nothing.
        if (TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userInfoBean.getUserName())) {
            LogUtils.i(TAG, "refreshUserInfo name isEmpty");
            count++;
            UserInfoManager.getInstance().setUserName("");
        }

        if (!TextUtils.isEmpty(userName) && !userName.equals(userInfoBean.getUserName())) {
            LogUtils.i(TAG, "refreshUserInfo getUserName " + userInfoBean.getUserName());
            count++;
            UserInfoManager.getInstance().setUserName(userName);
        }

        if (count == 0) {
            return;
        }

        EventBusBean.postSticky(6);
    }

    /**
     * Blocks overlapping silent sign-ins; set just before the request and cleared in both the
     * success and failure listeners.
     */
    private boolean signInInProgress;

    /**
     * Whether the pending attempt asked for extra scopes; the failure listener reads it to choose
     * between a retry and logout.
     */
    private boolean currentScope;

    private void silentSignIn(final boolean scope) {
        // An unavailable network or a missing activity returns without setting signInInProgress,
        // so a later call can still try.
        if (!NetworkUtils.isAvailable()) {
            return;
        }

        if (signInInProgress) {
            return;
        }

        if (currentActivity == null) {
            LogUtils.i(TAG, "mCurrentActivity is null");
            return;
        }

        signInInProgress = true;

        AccountAuthParamsHelper authParamsHelper = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM);
        // The access token and authorization code requested here are the ones uploadHwAccountInfo
        // later sends in HWSignIn.
        authParamsHelper.setIdToken().setAuthorizationCode().setAccessToken();
        // With scope true, the scope list from AuthRequestManager is added to the request; with
        // false, only the default parameters are used.
        AccountAuthParams mAuthParams = scope ? authParamsHelper.setScopeList(AuthRequestManager.getInstance().getScopeList()).createParams()
                : authParamsHelper.createParams();

        currentScope = scope;

        AccountAuthService mAuthService = AccountAuthManager.getService(currentActivity, mAuthParams);
        Task<AuthAccount> task = mAuthService.silentSignIn();

        task.addOnSuccessListener(new OnSuccessListener<AuthAccount>() {
            @Override
            public void onSuccess(AuthAccount authAccount) {
                //静默登录成功
                LogUtils.i(TAG, "silentSignIn success");
                signInInProgress = false;

                String unionId = UserInfoManager.getInstance().getUnionId();

                // An account without a unionId is marked authorized, but the stored user info is
                // not refreshed and nothing is uploaded.
                if (TextUtils.isEmpty(authAccount.getUnionId())) {
                    LogUtils.i(TAG, "静默登录时 unionId为null，抓取日志，给hms分析原因");
                    AuthRequestManager.getInstance().setAuthorized(true);
                    return;
                }

                // A stored unionId that is null or different fails equals, so it leads to code 1,
                // the switch-account message.
                if (!authAccount.getUnionId().equals(unionId)) {
                    showSignInFailure(1);
                } else {
                    // Refresh, authorize, then upload; the upload sends the same account's tokens.
                    refreshUserInfo(authAccount);
                    AuthRequestManager.getInstance().setAuthorized(true);
                    uploadHwAccountInfo(authAccount);
                }
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Cleared before the retry below, otherwise the retry would hit the in-progress
                // guard and return.
                signInInProgress = false;
                LogUtils.e(TAG, "onFailure:" + Log.getStackTraceString(e));

                // A failure that is not an ApiException is only logged and does not mark the user
                // authorized.
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    // For status 2002, a scoped attempt is retried once without scopes. That retry
                    // runs with currentScope false, so a second 2002 reaches showSignInFailure(2).
                    // Any other status code marks the user authorized.
                    if (2002 == apiException.getStatusCode()) {
                        LogUtils.e(TAG, "SIGN_IN_AUTH mCurrentScope:" + currentScope);
                        if (currentScope) {
                            silentSignIn(false);
                        } else {
                            showSignInFailure(2);
                        }
                    } else {
                        LogUtils.e(TAG, "未知错误码: " + apiException.getStatusCode());
                        AuthRequestManager.getInstance().setAuthorized(true);
                    }
                }
            }
        });
    }

    /**
     * Acts only when the current activity is a BaseActivity past the main screen and the user is
     * logged in; otherwise it only logs. Code 1 shows the switch-account text, code 2 the logout
     * text, and any other code an empty message.
     */
    private void showSignInFailure(int code) {
        LogUtils.i(TAG, "silentSignInFailure code:" + code);

        if (currentActivity != null && currentActivity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) currentActivity;

            LogUtils.i(TAG, "silentSignInFailure:baseActivity.isAfterMain()->" + baseActivity.isAfterMain());
            LogUtils.i(TAG, "silentSignInFailure:ApplicationUtils.isLogin()->" + LoginStatus.isLogin());

            if (baseActivity.isAfterMain() && LoginStatus.isLogin()) {
                LogoutHelper.loginOut();

                String msg = "";
                if (1 == code) {
                    msg = currentActivity.getString(R.string.prompt_switch_account);
                } else if (2 == code) {
                    msg = currentActivity.getString(R.string.prompt_login_out);
                }

                // Polling is stopped here as well as on going to the background, because the user
                // has just been logged out while still in the foreground.
                PollingManager.getInstance().stopPolling();

                OffLineDialogActivity.showOffLineDialog(currentActivity, msg);
            }
        }
    }

    /**
     * 上传调研用户与华为账号绑定信息
     */
    private void uploadHwAccountInfo(@NonNull AuthAccount authAccount) {
        // Needs a connected network and a StudyProjectProvider from the bridge manager for this
        // project, and returns quietly if either is missing. Upload errors are only logged.
        if (!NetworkUtils.isConnected()) {
            LogUtils.i(TAG, "uploadHwAccountInfo,Network is unavailable.");
            return;
        }

        HWSignIn hwSignIn = new HWSignIn(AppConfig.projectId, authAccount.getOpenId(),
                authAccount.getAccessToken(), authAccount.getAuthorizationCode());

        BridgeManager bridgeManager = BridgeManager2.getInstance(AppConfig.projectId);

        StudyProjectProvider projectProvider = null;
        if (bridgeManager != null) {
            projectProvider = bridgeManager.getStudyProjectProvider();
        }

        if (projectProvider == null) {
            LogUtils.i(TAG, "uploadHwAccountInfo,StudyProjectProvider is null");
            return;
        }

        disposables.add(projectProvider.uploadHwAccountInfo(hwSignIn)
                .subscribe(response -> LogUtils.i(TAG, "uploadHwAccountInfo,resp:" + com.alibaba.fastjson.JSON.toJSONString(response)),
                        error -> {
                            LogUtils.e(TAG, "uploadHwAccountInfo,error:" + error.getMessage());
                        }));
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        // MainActivity is set as current here because onActivityStarted has not run yet. Otherwise
        // silentSignIn would find no activity and return.
        if (activity instanceof MainActivity) {
            LogUtils.i(TAG, "首页创建");
            //首页启动时
            currentActivity = activity;
            silentSignIn(true);
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Updated on every start, so it always points to the newest visible activity.
        currentActivity = activity;

        // Runs only on the first start after a background period. When MainActivity starts, the
        // attempt from onActivityCreated is usually still pending, and the guard in silentSignIn
        // then turns this second call into a no-op.
        if (!isForeground) {
            LogUtils.i(TAG, "进入前台");
            PollingManager.getInstance().startPolling();

            isForeground = true;

            if (activity instanceof BaseActivity && ((BaseActivity) activity).isAfterMain()) {
                if (LoginStatus.isLogin()) {
                    silentSignIn(true);
                }
            }
        }
        // Incremented after the foreground check, so isForeground, not the count, marks the
        // transition.
        startedActivityCount++;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        startedActivityCount--;

        //activity 活跃数为0
        if (startedActivityCount == 0) {
            isForeground = false;

            LogUtils.i(TAG, "进入后台");

            PollingManager.getInstance().stopPolling();

            // Both flags are set each time the app goes to the background, for other code to read
            // later.
            PrefsUtils.putBoolean("key_app_in_back_activity", true);
            PrefsUtils.putBoolean("key_app_in_back_fragment", true);

            // Cleared so that no sign-in or failure dialog uses an activity that is no longer
            // started.
            currentActivity = null;
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Runs on every activity destruction, not only the last one.
        PollingManager.getInstance().cancelTask();
    }
}
