/*
 * Hosts a WebView that loads the URL from AppConfig.getMisanixUrl() and exposes this activity to
 * page script as "android", so the page can request research tokens, store a token it obtains and
 * fetch an encrypted summary of today's latest weight record. For tokens,
 * asyncGetMisanixAuthorization either reuses the serialized auth info kept under the
 * "misanix_token" preference or calls fetchTokenInfo, which asks AuthRepository for an open id
 * using the current session token and pushes the result back through callbackMisanixToken;
 * setMisanixToken then merges the page's token into that JSON and persists it. jsGetDataInfo
 * blocks its bridge thread on a CountDownLatch while a consent dialog runs on the UI thread, and
 * relies on misanixAuthInfoStr having been filled by the token flow first. Three of the four
 * bridge methods, all but getMisanixVersion, first require that the page currently loading shares
 * scheme, host and port with the start URL, as recorded by onPageStarted.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.google.gson.Gson;

import butterknife.BindView;

import com.huawei.hiresearch.bridge.model.authentication.UserSessionInfo;
import com.huawei.hiresearch.bridge.rest.UserSessionInfoManager;
import com.huawei.hiresearch.bridge.rest.exceptions.BridgeServiceException;
import com.misanix.common.http.ResponseObserver;
import com.misanix.common.http.ResponseResult;
import com.misanix.common.log.LogUtils;
import com.misanix.common.networkview.NetworkViewManager;
import com.misanix.common.networkview.RetryListener;
import com.misanix.common.utils.AppVersionUtils;
import com.misanix.common.utils.NetworkUtils;
import com.misanix.common.utils.OpenLinkUtils;
import com.misanix.common.utils.ThreadUtil;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.auth.AuthRepository;
import com.misanix.liverfatstudy.base.BaseActivity;
import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.model.dao.WeightDataManager;
import com.misanix.liverfatstudy.model.bean.alg.AlcoholHabit;
import com.misanix.liverfatstudy.model.bean.alg.AlcoholHabitInfo;
import com.misanix.liverfatstudy.model.bean.db.WeightDataBean;
import com.misanix.liverfatstudy.model.bean.misanix.DetectDataInfo;
import com.misanix.liverfatstudy.model.bean.misanix.ResearchTokenResponse;
import com.misanix.liverfatstudy.model.bean.misanix.MisanixAppInfo;
import com.misanix.liverfatstudy.model.bean.misanix.MisanixAuthInfo;
import com.misanix.liverfatstudy.network.HealthBridgeManager;
import com.misanix.liverfatstudy.ui.view.RefreshWebView;
import com.misanix.liverfatstudy.util.AesUtils;
import com.misanix.liverfatstudy.util.AppConfig;
import com.misanix.liverfatstudy.util.ConfigHolder;
import com.misanix.liverfatstudy.util.PrefsUtils;
import com.misanix.liverfatstudy.util.SessionUtils;
import com.obrora.extra.dialog.AlertDialogBuilder;

import java.util.concurrent.CountDownLatch;

public class MisanixWebActivity extends BaseActivity implements RetryListener {
    @BindView(R.id.mWebView)
    RefreshWebView mWebView;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;

    /**
     * Mirrors whether AppVersionUtils reports a version for the queried package; onStart reloads
     * the start page when this flips from false to true, so the page can re-detect the package
     * after the user returns.
     */
    private boolean appInstalled = true;
    private AlertDialogBuilder authDialog;
    /**
     * Created by each jsGetDataInfo call that needs consent, and counted down by the dialog's
     * dismiss listener to release the waiting bridge thread.
     */
    private CountDownLatch authLatch;
    /**
     * In-memory copy of the "key_misanix_auth" preference, reread at the start of every
     * jsGetDataInfo call and written by saveAuthorization.
     */
    private boolean authorized;
    /**
     * Session captured by fetchTokenInfo; refreshSession later uses its reauth token and health
     * code.
     */
    private UserSessionInfo userSession;
    /**
     * Serialized MisanixAuthInfo (open id, research token, misanix token) shared by the
     * token-fetch, token-store and data-export paths.
     */
    private String misanixAuthInfoStr;
    /**
     * Volatile because it is written on the UI thread by onPageStarted and read from JavaScript
     * bridge threads.
     */
    private volatile String currentPageUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_misanix_web;
    }

    @Override
    public void initData(Intent intent) {
    }

    /**
     * Wires the network-error view, the pull-to-reload callback, both WebView clients and download
     * handling.
     */
    @SuppressLint("JavascriptInterface")
    @Override
    public void initView() {
        ViewStub stubView = findViewById(R.id.vs_msk);
        NetworkViewManager nvm = NetworkViewManager.create(this);
        nvm.setViewStub(stubView);
        nvm.setRetryListener(this);

        mWebView.setReloadCallback(new RefreshWebView.ReloadListener() {
            @Override
            public void onReload() {
                WebBackForwardList webBackForwardList = mWebView.copyBackForwardList();
                // The original URL is the history item's URL before any redirects, so it can be
                // compared with the configured start URL as written.
                final String originalUrl = webBackForwardList.getCurrentItem().getOriginalUrl();
                LogUtils.i(tag, "reloadWeb " + originalUrl);
                // Reload the start page only when there is no history or the start page is current
                if ((TextUtils.isEmpty(AppConfig.getMisanixUrl()) || mWebView.canGoBack())
                        && !TextUtils.equals(originalUrl, AppConfig.getMisanixUrl())) {
                    // Example: with a start URL set and the user on a second page, canGoBack is
                    // true and the URLs differ, so this only logs; back on the start page the URLs
                    // match and the else branch reloads it.
                    LogUtils.i(tag, "reloadWeb " + mWebView.canGoBack());
                } else {
                    onRetry();
                }
            }
        });
        configureWebView(mWebView);
        setupWebViewClient();
        setupChromeClient();
        mWebView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {
                LogUtils.i(tag, "onDownloadStart:" + url);
                // Downloads are not handled in-app; the URL is handed to any external activity
                // that can view it, and a missing handler is only logged.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    LogUtils.w(tag, "onDownloadStart no handler:" + url);
                }
            }

        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mWebView must already be bound when super.onCreate returns, otherwise this call fails.
        mWebView.loadUrl(AppConfig.getMisanixUrl());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // An empty version string means the package is not installed. If the flag was false and a
        // non-empty version now comes back, the start page reloads; if the flag was true and the
        // version is empty, the flag is only cleared and nothing reloads.
        String misanixVersion = AppVersionUtils.getAppVersion("cn.wowjoy.workbench_user");
        if (!appInstalled && !TextUtils.isEmpty(misanixVersion)) {
            appInstalled = true;
            mWebView.loadUrl(AppConfig.getMisanixUrl());
        } else if (appInstalled && TextUtils.isEmpty(misanixVersion)) {
            appInstalled = false;
        }
    }

    /**
     * Called from jsGetDataInfo on a bridge thread, so the dialog is built and shown on the UI
     * thread. It cannot be cancelled, so the user must choose; each button stores its choice, and
     * the dismiss listener, not the buttons, releases the waiting latch.
     */
    private void showAuthDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(getViewContext());
                builder.setTitle(R.string.dialog_title_tip);
                builder.setContent(R.string.partner_auth_message);
                builder.setConfirmText(R.string.partner_auth_confirm);
                builder.setCancelable(false);
                builder.setOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveAuthorization(false);
                    }
                });
                builder.setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveAuthorization(true);
                    }
                });
                builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        authLatch.countDown();
                    }
                });

                authDialog = builder.build();
                authDialog.showDialog(getFragmentManager(), "misanixAuth");
            }
        });
    }

    /**
     * Used when fetching the token or refreshing the session fails in a way this screen cannot
     * recover from.
     */
    private void launchLogin() {
        SessionUtils.onInvalidSession(MisanixWebActivity.this);
    }

    /**
     * Compares only scheme, host and port, so any path or query on the start page's origin passes.
     * A missing or empty current URL fails. Uri.getPort returns -1 when no port is written, so the
     * same host with and without an explicit default port does not match.
     */
    private boolean isStartPageOrigin() {
        String url = currentPageUrl;
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri current = Uri.parse(url);
        Uri start = Uri.parse(AppConfig.getMisanixUrl());
        return TextUtils.equals(start.getScheme(), current.getScheme())
                && TextUtils.equals(start.getHost(), current.getHost())
                && start.getPort() == current.getPort();
    }

    /**
     * Callers include network callbacks and bridge threads, so the script runs in a runnable
     * posted to the WebView, because evaluateJavascript must run on the UI thread.
     */
    private void pushTokenToWeb(String tokenJsonObj) {
        if (mWebView == null) {
            return;
        }
        // The auth JSON is passed through ConfigHolder.toJson before being spliced into the script
        // call as its argument.
        String response = ConfigHolder.getInstance().toJson(tokenJsonObj);
        LogUtils.i(tag, "response ready");
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                // The origin is checked again inside the runnable because the page may have
                // navigated between the post and its execution.
                if (!isStartPageOrigin()) {
                    LogUtils.w(tag, "pushTokenToWeb skipped for current page");
                    return;
                }
                String cmd = "javascript:callbackMisanixToken(" + response + ");";
                mWebView.evaluateJavascript(cmd, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        LogUtils.i(tag, "onReceiveValue:" + value);
                    }
                });
            }
        });
    }

    /**
     * Maps frequency codes 0, 1 and 2 to occasional, often and daily texts; any other code gives
     * an empty string, which leaves that slot blank in the drink description.
     */
    private String alcoholFreqText(AlcoholHabitInfo alcoholHabitInfo) {
        int alcoholFreq = alcoholHabitInfo.getAlcoholFreq();
        if (alcoholFreq == 0) {
            return getString(R.string.alcohol_freq_occasionally);
        } else if (alcoholFreq == 1) {
            return getString(R.string.alcohol_freq_often);
        } else if (alcoholFreq == 2) {
            return getString(R.string.alcohol_freq_daily);
        }
        return "";
    }

    /**
     * isRefresh decides what happens on failure. With true, refreshSession runs and then calls
     * back here with false; with false, the user is sent to login. So one request gets at most one
     * refresh-and-retry before login.
     */
    private void fetchTokenInfo(boolean isRefresh) {
        userSession = HealthBridgeManager.getInstance().getUserSessionInfo();
        AuthRepository.getInstance().fetchOpenId(userSession.getSessionToken(), "com.misanix.liverfatstudy", new ResponseObserver<String>() {
            @Override
            public void onError(ResponseResult responseResult) {
                LogUtils.i(tag, "getTokenInfo:" + new Gson().toJson(responseResult));
                if (isRefresh) {
                    refreshSession();
                } else {
                    launchLogin();
                }
            }

            @Override
            public void onSuccess(String data) {
                LogUtils.i(tag, "getTokenInfo success");
                ResearchTokenResponse responseBean = ConfigHolder.getInstance().fromJson(data, ResearchTokenResponse.class);
                MisanixAuthInfo misanixAuthInfo = new MisanixAuthInfo();
                misanixAuthInfo.setResearchOpenId(responseBean.getOpenId());
                misanixAuthInfo.setResearchToken(responseBean.getIdToken());
                // The misanix token starts empty and is filled later by the page through
                // setMisanixToken.
                misanixAuthInfo.setMisanixToken("");
                // Held only in memory here; it reaches preferences only via setMisanixToken.
                misanixAuthInfoStr = new Gson().toJson(misanixAuthInfo);
                pushTokenToWeb(misanixAuthInfoStr);
            }
        });
    }

    /**
     * Handles script-opened windows such as target=_blank links. A throwaway WebView catches the
     * first navigation: http and https URLs load in the main WebView, other schemes go to an
     * external browser, and returning true keeps the throwaway view from loading anything.
     */
    private void handleNewWindow(WebView view, Message resultMsg) {
        WebView newWebView = new WebView(view.getContext());
        newWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (!request.getUrl().getScheme().startsWith("http")) {
                    LogUtils.w(tag, "Unsupported URI scheme:" + request.getUrl());
                    OpenLinkUtils.openBrowser(view.getContext(), request.getUrl(), false);
                } else {
                    mWebView.loadUrl(request.getUrl().toString());
                }
                return true;
            }
        });
        // The transport hands the new WebView to the engine; sendToTarget completes the
        // window-creation request.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(newWebView);
        resultMsg.sendToTarget();
    }

    /**
     * Persisting the choice means later jsGetDataInfo calls skip the dialog once consent is given,
     * while a refusal is stored as false and the dialog appears again next time.
     */
    public void saveAuthorization(boolean authorized) {
        this.authorized = authorized;
        PrefsUtils.putBoolean("key_misanix_auth", authorized);
    }

    protected void setupChromeClient() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Forwards page console output to the debug log with its level, source and line.
                LogUtils.d(tag, "[" + consoleMessage.messageLevel() + "] "
                        + consoleMessage.message() + "("
                        + consoleMessage.sourceId() + ":"
                        + consoleMessage.lineNumber() + ")");
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog,
                                          boolean isUserGesture, Message resultMsg) {
                handleNewWindow(view, resultMsg);
                // Returning true tells WebView the window was created by handleNewWindow.
                return true;
            }


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The progress bar is null-checked because callbacks can arrive after the bindings
                // are cleared.
                if (mProgressBar != null) {
                    mProgressBar.setProgress(newProgress);
                }
            }
        });
    }

    /**
     * onPageStarted records the URL that isStartPageOrigin checks, so bridge calls made once a
     * navigation starts are judged against the new page. Load errors are only logged, and any SSL
     * error cancels the load.
     */
    protected void setupWebViewClient() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtils.i(tag, "onPageFinished");
                super.onPageFinished(view, url);
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtils.i(tag, "onPageStarted");
                LogUtils.d(tag, "onPageStarted: " + url);
                currentPageUrl = url;
                super.onPageStarted(view, url, favicon);
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    // Starting at 1 makes the bar show a visible sliver before the first progress
                    // callback.
                    mProgressBar.setProgress(1);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                LogUtils.i(tag, "onReceivedError");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                LogUtils.i(tag, "onReceivedSslError");
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                LogUtils.i(tag, "shouldOverrideUrlLoading");
                // Returning false lets WebView load http and https itself; other schemes are sent
                // outside.
                return handleUrlOverride(view, request);
            }
        });
    }

    @SuppressLint("JavascriptInterface")
    protected void addJsBridge(WebView webView) {
        webView.addJavascriptInterface(this, "android");
    }

    @JavascriptInterface
    public void asyncGetMisanixAuthorization(boolean confirm) {
        LogUtils.i(tag, "asyncGetMisanixAuthorization:" + confirm);
        if (!isStartPageOrigin()) {
            LogUtils.w(tag, "asyncGetMisanixAuthorization denied for current page");
            return;
        }
        // The "misanix_token" preference holds the whole serialized auth info, not just a token.
        // Passing confirm forces a fresh fetch even when a stored copy exists.
        misanixAuthInfoStr = PrefsUtils.getString("misanix_token", "");
        if (confirm || TextUtils.isEmpty(misanixAuthInfoStr)) {
            // true means a failed fetch first tries refreshSession before falling back to login.
            fetchTokenInfo(true);
        } else {
            MisanixAuthInfo misanixAuthInfo = ConfigHolder.getInstance().fromJson(misanixAuthInfoStr, MisanixAuthInfo.class);
            String tokenJson = new Gson().toJson(misanixAuthInfo);
            pushTokenToWeb(tokenJson);
        }
    }

    @JavascriptInterface
    public String getMisanixVersion() {
        LogUtils.i(tag, "getMisanixVersion");
        String misanixVersion = AppVersionUtils.getAppVersion("cn.wowjoy.workbench_user");
        MisanixAppInfo misanixAppInfo = new MisanixAppInfo();
        if (TextUtils.isEmpty(misanixVersion)) {
            misanixAppInfo.setInstall(false);
        } else {
            misanixAppInfo.setInstall(true);
        }
        appInstalled = misanixAppInfo.isInstall();
        misanixAppInfo.setVersionName(misanixVersion);
        return new Gson().toJson(misanixAppInfo);
    }

    @Override
    public void onRetry() {
        LogUtils.i(tag, "onReload");
        mWebView.loadUrl(AppConfig.getMisanixUrl());
    }

    @JavascriptInterface
    public String jsGetDataInfo() {
        LogUtils.i(tag, "jsGetDataInfo");
        if (!isStartPageOrigin()) {
            LogUtils.w(tag, "jsGetDataInfo denied for current page");
            return "";
        }
        authorized = PrefsUtils.getBoolean("key_misanix_auth", false);
        if (!isAuthorized()) {
            showAuthDialog();
            // Block the JS bridge thread until the authorization dialog is dismissed
            authLatch = new CountDownLatch(1);
            try {
                // If interrupted, execution falls through to the next check, which still fails
                // unless the dialog has already stored consent.
                authLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Rechecked because the cancel button stores false.
        if (!isAuthorized()) {
            LogUtils.i(tag, "用户取消授权");
            return "";
        }
        // Filled only by fetchTokenInfo or asyncGetMisanixAuthorization in this process, so the
        // page must request authorization first.
        if (TextUtils.isEmpty(misanixAuthInfoStr)) {
            LogUtils.i(tag, "mMisanixAuthInfoStr is empty");
            return "";
        }
        MisanixAuthInfo tokenInfo = ConfigHolder.getInstance().fromJson(misanixAuthInfoStr, MisanixAuthInfo.class);

        // Only a record from today counts; older data yields an empty result.
        WeightDataBean weightRecord = WeightDataManager.getInstance().findLatestToday();
        if (weightRecord != null) {
            DetectDataInfo detectDataInfo = new DetectDataInfo();
            detectDataInfo.setHealthID(tokenInfo.getResearchOpenId());
            detectDataInfo.setMisanixToken(tokenInfo.getMisanixToken());

            double liverFatLvlSmth = weightRecord.getLiverFatLvlSmth();
            // Level indexes 1, 2 and 3 map to low, mid and high; any other index leaves levelName
            // empty.
            int levelIndex = UserInfoManager.getInstance().getLevelIndex(liverFatLvlSmth);
            String levelName = "";
            switch (levelIndex) {
                case 1:
                    levelName = getString(R.string.level_low);
                    break;
                case 2:
                    levelName = getString(R.string.level_mid);
                    break;
                case 3:
                    levelName = getString(R.string.level_high);
                    break;
            }
            // 0 maps to male and any other value to female.
            String genderName = weightRecord.getGender() == 0 ?
                    getString(R.string.gender_male) :
                    getString(R.string.gender_female);

            int age = UserInfoManager.getInstance().calculateAge(weightRecord.getBirthday());
            int height = weightRecord.getHeight();
            double weight = weightRecord.getWeight();
            AlcoholHabit alcoholHabit = UserInfoManager.getInstance().getAlgPersonalInfo().getAlcoholHabit();
            AlcoholHabitInfo whiteWine = alcoholHabit.getWhiteWine();
            AlcoholHabitInfo beerWine = alcoholHabit.getBeerWine();
            AlcoholHabitInfo redWine = alcoholHabit.getRedWine();
            AlcoholHabitInfo riceWine = alcoholHabit.getRiceWine();
            String whiteWineDesc = "";
            String beerWineDesc = "";
            String redWineDesc = "";
            String riceWineDesc = "";
            // A drink type contributes text only when its intake is non-zero, and the four texts
            // are joined in the fixed order white, beer, red, rice.
            if (whiteWine.getAlcoholIntake() != 0) {
                String freqDesc = alcoholFreqText(whiteWine);
                whiteWineDesc = String.format(getString(R.string.alcohol_white_wine_desc), freqDesc, whiteWine.getAlcoholVolume());
            }
            if (beerWine.getAlcoholIntake() != 0) {
                String freqDesc = alcoholFreqText(beerWine);
                beerWineDesc = String.format(getString(R.string.alcohol_beer_desc), freqDesc, beerWine.getAlcoholVolume());
            }
            if (redWine.getAlcoholIntake() != 0) {
                String freqDesc = alcoholFreqText(redWine);
                redWineDesc = String.format(getString(R.string.alcohol_red_wine_desc), freqDesc, redWine.getAlcoholVolume());
            }
            if (riceWine.getAlcoholIntake() != 0) {
                String freqDesc = alcoholFreqText(riceWine);
                riceWineDesc = String.format(getString(R.string.alcohol_rice_wine_desc), freqDesc, riceWine.getAlcoholVolume());
            }
            String historyAlcohol = whiteWineDesc + beerWineDesc + redWineDesc + riceWineDesc;
            // Example: all four intakes are 0, so historyAlcohol is empty and the non-drinker
            // label is used with an empty history.
            String drinkDesc = TextUtils.isEmpty(historyAlcohol) ? getString(R.string.alcohol_non_drinker) : getString(R.string.alcohol_drinker);
            double bmi = weightRecord.getBmi();
            double bfr = weightRecord.getBfr();
            // The arguments must match the placeholder order and types in partner_data_info
            // (gender, age, height, weight, liver fat value, level, drinker label, history, BMI,
            // body fat rate); a type mismatch throws IllegalFormatException. The default locale
            // sets the decimal formatting.
            String dataInfo = String.format(getString(R.string.partner_data_info),
                    genderName, age, height, weight,
                    liverFatLvlSmth, levelName,
                    drinkDesc, historyAlcohol, bmi, bfr);
            detectDataInfo.setDataStr(dataInfo);
            String detectDataInfoStr = ConfigHolder.getInstance().toJson(detectDataInfo);
            // The encrypted payload carries the research open id as healthID and the misanix token
            // alongside the summary text.
            String base64 = AesUtils.encrypt(detectDataInfoStr);
            LogUtils.d(tag, "detectDataInfoStr:" + base64);
            return base64;
        } else {
            LogUtils.i(tag, "last valid data is null");
        }
        return "";
    }

    @JavascriptInterface
    public void setMisanixToken(String token) {
        LogUtils.i(tag, "setMisanixToken");
        if (!isStartPageOrigin()) {
            LogUtils.w(tag, "setMisanixToken denied for current page");
            return;
        }
        if (!TextUtils.isEmpty(misanixAuthInfoStr)) {
            MisanixAuthInfo misanixAuthInfo = ConfigHolder.getInstance().fromJson(misanixAuthInfoStr, MisanixAuthInfo.class);
            misanixAuthInfo.setMisanixToken(token);
            misanixAuthInfoStr = ConfigHolder.getInstance().toJson(misanixAuthInfo);
            PrefsUtils.putString("misanix_token", misanixAuthInfoStr);
        }
    }

    protected void configureWebView(WebView webView) {
        // Multiple windows and automatic window opening are both needed for onCreateWindow to
        // fire. DOM storage lets the page use localStorage. Compatibility mode, on API 21 and
        // later, lets some insecure subresources load on https pages.
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setSupportMultipleWindows(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        addJsBridge(webView);
    }

    /**
     * Returns the in-memory flag only; jsGetDataInfo refreshes it from preferences first.
     */
    public boolean isAuthorized() {
        return authorized;
    }

    protected boolean handleUrlOverride(WebView webView, WebResourceRequest request) {
        // startsWith("http") accepts both http and https; schemes such as tel or mailto are opened
        // outside the WebView.
        if (!request.getUrl().getScheme().startsWith("http")) {
            LogUtils.w(tag, "Unsupported URI scheme:" + request.getUrl());
            OpenLinkUtils.openBrowser(getViewContext(), request.getUrl(), false);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns silently when offline, so the page gets no token callback. The refresh call blocks,
     * so it runs on a ThreadUtil worker. With no session captured, the refresh is skipped and the
     * token fetch is retried directly.
     */
    public void refreshSession() {
        if (!NetworkUtils.isAvailable()) {
            LogUtils.i(tag, "refreshSession NetworkUtils is not Available ");
            return;
        }
        ThreadUtil.INST.excute(() -> {
            LogUtils.d(tag, "refreshSession mUserSessionInfo " + userSession);
            UserSessionInfoManager userSessionInfoManager = HealthBridgeManager.getInstance().getBridgeManager().getApiClient().getUserSessionInfoProvider();
            if (userSession != null) {
                try {
                    userSessionInfoManager.refresh(userSession.getReauthToken(), userSession.getHealthCode());
                } catch (BridgeServiceException bridgeServiceException) {
                    bridgeServiceException.printStackTrace();
                    String code = bridgeServiceException.getCode();
                    LogUtils.i(tag, "refreshSession code " + code);
                    launchLogin();
                    return;
                }
            }
            // false makes a second failure go to login instead of looping back here.
            fetchTokenInfo(false);
        });
    }
}
