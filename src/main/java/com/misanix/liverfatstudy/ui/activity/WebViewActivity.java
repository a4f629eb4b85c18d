/*
 * Abstract activity that shows the page whose url and title arrive as Intent extras. initData
 * reads the extras, initView finds the views and sets up the settings and the "java_obj" bridge,
 * initListener installs both clients, and loadData loads url. The WebViewClient toggles the
 * progress bar and hint around each load. It swaps the WebView for a retryable status view when
 * the main frame times out or cannot connect, and sends non-http links to an external browser. The
 * WebChromeClient forwards popup windows into the main WebView and shows fullscreen video as a
 * landscape overlay in container.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.misanix.common.log.LogUtils;
import com.misanix.common.networkview.NetworkView;
import com.misanix.common.networkview.NetworkViewManager;
import com.misanix.common.utils.OpenLinkUtils;
import com.misanix.common.utils.ToastUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.base.BaseActivity;
import com.study.announce.navigation.HiResearchNavigator;

public abstract class WebViewActivity extends BaseActivity {
    public static final int FROM_DISCOVERY = 1;
    public static final int FROM_AGREEMENTS = 2;
    protected WebView webView;
    protected FrameLayout container;
    protected ProgressBar progressBar;
    protected TextView hintView;
    protected NetworkView statusView;
    /**
     * Set in onShowCustomView and cleared in onHideCustomView after it is told the custom view is
     * hidden.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    protected String title;
    protected String url;

    /**
     * Used when the Intent carries no "key_from" extra.
     */
    protected int from = FROM_AGREEMENTS;
    /**
     * hintView is never assigned here, so the hint toggling in onPageStarted and onPageLoaded runs
     * only if a subclass sets both hasHint and hintView.
     */
    protected boolean hasHint = false;

    /**
     * Only timeout, connect and host-lookup codes switch to the error view; other codes leave the
     * page as it is.
     */
    private void handleLoadError(int code, String msg) {
        if (code == WebViewClient.ERROR_TIMEOUT || code == WebViewClient.ERROR_CONNECT
                || code == WebViewClient.ERROR_HOST_LOOKUP) {
            showLoadError(msg);
        }
    }

    /**
     * Gives the WebView a throwaway WebView for a popup; the popup never shows content itself. Its
     * http(s) requests are loaded into the main webView, and other schemes open in an external
     * browser.
     */
    private void handleNewWindow(WebView view, Message msg) {
        WebView newWebView = new WebView(view.getContext());
        newWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                if (!uri.getScheme().startsWith("http")) {
                    LogUtils.w(tag, "Unsupported URI scheme");
                    OpenLinkUtils.openBrowser(view.getContext(), request.getUrl(), false);
                } else {
                    webView.loadUrl(request.getUrl().toString());
                }
                return true;
            }
        });
        // The transport must get the new WebView before msg is sent back, or the popup request has
        // no view to attach to.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) msg.obj;
        transport.setWebView(newWebView);
        msg.sendToTarget();
    }

    @Override
    public String getRationale() {
        String template = getString(R.string.loc_permission_rationale);
        // String.replace is literal, so a template "Allow location for $1" becomes "Allow location
        // for " followed by the discovery string.
        return template.replace("$1", getString(R.string.discovery));
    }

    /**
     * 供H5调用，接收页面标题
     */
    @JavascriptInterface
    public void getTitle(final String str) {
        // Bridge methods are called off the UI thread, so the work is posted to it; the callback
        // currently only logs the received title.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.i(tag, "title222:" + str);
                if (!TextUtils.isEmpty(str)) {
                    LogUtils.i(tag, "重新设置标题开始");
                    LogUtils.i(tag, "重新设置标题结束");
                }
            }
        });
    }

    protected void clearFullscreenFlag() {
        final Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void initData(Intent intent) {
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        // Falls back to FROM_AGREEMENTS when the extra is missing.
        from = intent.getIntExtra("key_from", FROM_AGREEMENTS);

        // An empty or null url cannot be loaded, so the user is told and the activity is finished.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.toast(this, R.string.url_null);
            finish();
        }
    }

    @Override
    public void initListener() {
        setupWebViewClient();
        setupChromeClient();
    }

    @Override
    public void initView() {
        container = findViewById(R.id.webview_container);
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progress_bar);
        ViewStub statusBarViewStub = findViewById(R.id.statusBarViewStub);
        NetworkViewManager manager = NetworkViewManager.create(this);
        manager.setViewStub(statusBarViewStub);
        // Undoes showLoadError: it hides the status view, shows the WebView again and reloads the
        // same url.
        manager.setRetryListener(() -> {
            statusView.hide();
            webView.setVisibility(View.VISIBLE);
            loadData();
        });
        statusView = manager;
        setupWebSettings(webView);
    }

    /**
     * 供H5调用，跳转到HiResearchApp
     */
    @JavascriptInterface
    public void jumpToHiResearchApp() {
        LogUtils.i("jumpToHiResearchApp");
        HiResearchNavigator.openHiResearchApp(this);
    }

    protected void setupWebSettings(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Allowing multiple windows and script-opened windows is what makes the chrome client's
        // onCreateWindow fire, which hands the popup to handleNewWindow.
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load some http subresources instead of
            // blocking all mixed content.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        boolean hardwareAccelerated = webView.isHardwareAccelerated();
        LogUtils.i(tag, "hardwareAccelerated:" + hardwareAccelerated);//true 表示硬件加速开启

        //下面代码，客户端响应h5发送的请求
        addJsBridge(webView);
    }

    @Override
    public void loadData() {
        webView.loadUrl(url);
    }

    protected void exitCustomView() {
        // Rotates back to portrait first and restores the UI 300 ms later.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        container.postDelayed(new Runnable() {
            @Override
            public void run() {
                clearFullscreenFlag();

                getSupportActionBar().show();
                // enterCustomView appended the custom view, so it is the last child of container.
                container.removeViewAt(container.getChildCount() - 1);
                webView.setVisibility(View.VISIBLE);
            }
        }, 300);
    }

    protected boolean handleUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        // startsWith("http") covers both http and https. Returning true means the link was handled
        // outside the WebView, and false lets the WebView load it itself.
        if (!uri.getScheme().startsWith("http")) {
            LogUtils.w(tag, "Unsupported URI scheme");
            OpenLinkUtils.openBrowser(this, request.getUrl(), false);
            return true;
        }

        return false;
    }

    @Override
    public void onBack() {
        // 处理返回键的逻辑
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // Detaching the clients stops page callbacks from reaching the activity while it
            // closes.
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            super.onBack();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Timers are shared by all WebViews in the process, so they are resumed before this one is
        // destroyed.
        webView.resumeTimers();
        webView.destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        webView.stopLoading();
    }

    protected void enterCustomView(View customView) {
        // Rotates to landscape, goes fullscreen and hides the action bar. The custom view is then
        // layered over the WebView, which becomes INVISIBLE rather than GONE.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setFullscreenFlag();
        getSupportActionBar().hide();
        container.addView(customView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        webView.setVisibility(View.INVISIBLE);
    }

    /**
     * errorMsg is not shown; the user sees the status view, whose retry listener reloads the page.
     */
    protected void showLoadError(String errorMsg) {
        webView.setVisibility(View.GONE);
        statusView.show();
    }

    protected void onPageLoaded(WebView view, String url) {
        String title = view.getTitle();
        LogUtils.i(tag, "title:" + title + "url:" + url);
        if (!TextUtils.isEmpty(title) && url.contains(title)) {
            String onReceiveTitle = "window.java_obj.getTitle(document.title);";
            String js = "javascript:" + onReceiveTitle;
            view.evaluateJavascript(js, new ValueCallback<String>() { // 该方法api 19才有
                @Override
                public void onReceiveValue(String value) {
                    LogUtils.i(tag, "onReceiveValue:" + value);
                }
            });
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // Shows the hint that onPageStarted hid, once the page has finished loading.
        if (hasHint && hintView != null) {
            hintView.setVisibility(View.VISIBLE);
        }
    }

    protected void setFullscreenFlag() {
        final Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    protected void setupChromeClient() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog,
                                          boolean isUserGesture, Message resultMsg) {
                // Returning true tells the WebView that handleNewWindow takes over resultMsg and
                // will send it.
                handleNewWindow(view, resultMsg);
                return true;
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            }

            @Override
            public void onHideCustomView() {
                LogUtils.i(tag, "onHideCustomView");
                super.onHideCustomView();

                // The callback is notified once and dropped, so a repeated hide does not notify it
                // again.
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                    customViewCallback = null;
                }

                exitCustomView();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progressBar != null) {
                    // newProgress runs from 0 to 100 and matches the bar's range as used here.
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                LogUtils.i(tag, "onShowCustomView");

                super.onShowCustomView(view, callback);

                // Kept so onHideCustomView can tell the WebView the custom view is gone.
                customViewCallback = callback;
                enterCustomView(view);
            }
        });
    }

    protected void setupWebViewClient() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                onPageLoaded(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                LogUtils.i(tag, "onPageStarted: " + url);
                // Reset and show the progress bar when loading a page.
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(1);
                }

                if (hasHint && hintView != null) {
                    hintView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The older callback passes failingUrl as the message; only the code decides
                // whether the error view appears.
                handleLoadError(errorCode, failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                super.onReceivedError(view, request, error);

                // Subresource failures such as a missing image are ignored; only a failed main
                // page switches to the error view.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && request.isForMainFrame()) {
                    int code = error.getErrorCode();
                    String msg = view.getUrl();
                    LogUtils.w(tag, "code:" + code + "error_msg:" + error.getDescription());
                    handleLoadError(code, msg);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时不继续加载
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Delegates so subclasses can change link handling by overriding handleUrlLoading.
                return handleUrlLoading(view, request);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    protected void addJsBridge(WebView webView) {
        //提供js可以直接调用android的代码
        webView.addJavascriptInterface(this, "java_obj");
    }
}
