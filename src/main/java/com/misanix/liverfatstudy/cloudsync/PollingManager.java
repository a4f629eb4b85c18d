/*
 * Polls the server with the stored push token while the user is logged in, acting as the view of a
 * PushTokenPresenter. saveToken submits the token once with mode 2. The onClearCache callback
 * marks it saved and schedules queryToken after 20 seconds, which submits with mode 1, so any
 * repeat depends on onClearCache being called again. onLogout registers a callback that queries
 * again when it completes or asks for re-login when it finishes loading, and showSettings shows
 * the invalid-session screen. The hasSave, hasStop and pollingStarted flags decide which steps may
 * run.
 */
package com.misanix.liverfatstudy.cloudsync;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.App;
import com.misanix.liverfatstudy.contract2.MainView;
import com.misanix.liverfatstudy.presenter.data.PushTokenPresenter;
import com.misanix.liverfatstudy.util.LoginStatus;
import com.misanix.liverfatstudy.util.PrefsUtils;
import com.misanix.liverfatstudy.util.SessionUtils;

public class PollingManager implements MainView {
    private static final String TAG = "PollingManager";
    /**
     * Delay in milliseconds, 20000 = 20 seconds, before each scheduled query.
     */
    private static final long LONG_TIME_SPAN = 20000;
    private String currentToken;
    private boolean pollingStarted = false;

    /**
     * Set by onClearCache and cleared by showSettings and disable; startPolling needs it set, and
     * saveToken does nothing while it is set.
     */
    private boolean hasSave = false;
    /**
     * Set by stopPolling; while set it blocks queries, onLogout and the re-login screens.
     * onClearCache and startPolling clear it.
     */
    private boolean hasStop = false;

    private BaseLoginCallback pollingTask;

    /**
     * Bound to the main looper, so scheduled queries run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PushTokenPresenter tokenRepository;
    /**
     * A single Runnable instance, so removeCallbacks in stopPolling can find and cancel the
     * pending query.
     */
    private final Runnable pollingRunnable = this::queryToken;

    private static final class PollingHolder {
        private static final PollingManager instance = new PollingManager();
    }

    private PollingManager() {
        tokenRepository = new PushTokenPresenter();
        // Registers itself to receive the presenter's view callbacks.
        tokenRepository.attach(this);
    }

    public static PollingManager getInstance() {
        return PollingHolder.instance;
    }

    public void saveToken() {
        LogUtils.i(TAG, "save hasStart " + pollingStarted + " hasStop " + hasStop +
                " hasSave " + hasSave);
        if (hasSave) return;
        currentToken = PrefsUtils.getString("push_token", "");
        if (TextUtils.isEmpty(currentToken)) {
            return;
        }
        LogUtils.i(TAG, "save hasSave is true");
        tokenRepository.queryPushToken(currentToken, 2);
    }

    @Override
    public Context getViewContext() {
        return App.getAppContext();
    }

    @Override
    public void onClearCache() {
        // Does not check pollingStarted, so each call schedules one more delayed query.
        hasSave = true;
        hasStop = false;
        pollingStarted = true;
        LogUtils.i(TAG, "polling query");
        handler.postDelayed(pollingRunnable, LONG_TIME_SPAN); // 延迟20秒后查询
    }

    @Override
    public void onLogout() {
        if (hasStop) {
            return;
        }
        pollingStarted = false;
        // Unregisters any earlier task before creating a new one, so at most one task stays
        // registered.
        cancelTask();
        pollingTask = new BaseLoginCallback(null) {
            @Override
            public void finishLoading() {
                super.finishLoading();
                reLogin();
            }

            @Override
            public void onComplete() {
                unregister();
                queryToken();
            }
        };
        pollingTask.register();
    }

    public void startPolling() {
        LogUtils.i(TAG, "start !ApplicationUtils.isLogin() " + !LoginStatus.isLogin());
        if (!LoginStatus.isLogin()) return;
        currentToken = PrefsUtils.getString("push_token", "");
        LogUtils.d(TAG, "start mCurrentToken " + currentToken);
        if (TextUtils.isEmpty(currentToken)) {
            return;
        }
        LogUtils.i(TAG, "start !hasSave " + !hasSave);
        if (!hasSave) return;
        LogUtils.i(TAG, "start hasStart " + pollingStarted);
        // Prevents a second delayed query from being posted while one is already scheduled.
        if (pollingStarted) return;
        pollingStarted = true;
        hasStop = false;
        LogUtils.i(TAG, "save hasStart is true");
        handler.postDelayed(pollingRunnable, LONG_TIME_SPAN);
    }

    @Override
    public void showSettings() {
        hasSave = false;
        Activity activity = getCurrentActivity();
        if (activity != null && !hasStop) {
            LogUtils.i(TAG, "onLoginOut ");
            SessionUtils.onInvalidSession(activity);
        }
    }

    private void queryToken() {
        LogUtils.i(TAG, "queryToken hasStart " + pollingStarted +
                " hasStop " + hasStop + " hasSave " + hasSave);
        LogUtils.d(TAG, "queryToken hasStart " + pollingStarted +
                " hasStop " + hasStop + " hasSave " + hasSave + " mCurrentToken " + currentToken);
        // An empty token or a stop request ends polling here without rescheduling.
        if (TextUtils.isEmpty(currentToken) || hasStop) {
            return;
        }
        pollingStarted = true;
        tokenRepository.queryPushToken(currentToken, 1);
    }

    private void reLogin() {
        Activity activity = getCurrentActivity();
        if (activity != null && !hasStop) {
            LogUtils.i(TAG, "reLogin ");
            // The invalid-session screen is posted to the activity's UI thread.
            activity.runOnUiThread(() -> SessionUtils.onInvalidSession(activity));
        }
    }

    public void stopPolling() {
        LogUtils.i(TAG, "stop hasStart " + pollingStarted + " hasStop " + hasStop);
        hasStop = true;
        // Pending queries are removed only when the started flag is set; hasStop still blocks a
        // query that runs anyway.
        if (pollingStarted) {
            pollingStarted = false;
            handler.removeCallbacks(pollingRunnable);
        }
    }

    public void disable() {
        // Clearing hasSave makes startPolling refuse until onClearCache runs again.
        hasSave = false;
        stopPolling();
    }

    private Activity getCurrentActivity() {
        return ActivityStackManager.getInstance().getTopActivity();
    }

    public void cancelTask() {
        if (pollingTask != null) {
            pollingTask.unregister();
        }
    }

}
