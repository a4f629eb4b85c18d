/*
 * Extends WebViewActivity with QR decoding on long press, browser hand-off for downloads and extra
 * WebView settings. The static start methods build the intent with title, url and from extras. A
 * long press on an image decodes that image off the UI thread and, if a QR code is found, posts a
 * dialog to the UI thread. Picking the dialog item opens web links in a browser and renders any
 * other text as HTML in the page.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.google.zxing.Result;
import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.BitmapUtil;
import com.misanix.common.utils.NetworkUtils;
import com.misanix.common.utils.OpenLinkUtils;
import com.misanix.common.utils.ThreadUtil;
import com.misanix.liverfatstudy.util.QrCodeUtils;

/**
 * 自定义的webview 将各种浏览器事件在此处理
 */
public class CustomWebViewActivity extends WebViewActivity {

    /**
     * 解析二维码
     */
    private void decodeQrCode(String url) {
        LogUtils.i("mLogTag", "url::" + url);
        // Fetching the bitmap and decoding it run on a background thread. Only a found code is
        // posted back to the WebView's thread, where the dialog must be created.
        ThreadUtil.INST.excute(() -> {
            Bitmap bitmap = BitmapUtil.getInstance().getBitmap(url);
            final Result qrCode = QrCodeUtils.decodeQr(bitmap);
            LogUtils.e("mLogTag", "qrCode:" + qrCode);
            if (qrCode != null) {
                webView.post(() -> {
                    LogUtils.i("mLogTag", "qrcode::" + qrCode.getText());
                    showQrDialog(qrCode.getText());
                });
            }
        });
    }

    /**
     * 长按事件弹出菜单项
     *
     * @param content 识别出的二维码内容
     */
    private void showQrDialog(final String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择");
        String[] sexArr = new String[]{"识别图中二维码"};
        builder.setItems(sexArr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Any text containing http, not just at the start, goes to the browser. Other
                // text, such as plain words, replaces the page content as HTML.
                if (content.contains("http")) {
                    OpenLinkUtils.openBrowser(activity, content);
                } else {
                    webView.loadData(content, "text/html", "utf-8");
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    public static void start(Context context, int titleId, String url, int from) {
        // Resolves the string resource and delegates, so both overloads build the same intent.
        start(context, context.getString(titleId), url, from);
    }

    public static void start(Context context, String title, String url, int from) {
        Intent intent = buildIntent(context, title, url, from);
        context.startActivity(intent);
    }

    @NonNull
    private static Intent buildIntent(Context context, String title, String url, int from) {
        Intent intent = new Intent(context, CustomWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("key_from", from);
        return intent;
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
    }

    @Override
    public void initListener() {
        super.initListener();
        //长按出现弹窗
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                //如果是图片类型或者是带有图片的超链接类型
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE
                        || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    // 获取图片的路径
                    String saveImgUrl = hitTestResult.getExtra();
                    //解析二维码
                    decodeQrCode(saveImgUrl);
                    // Returning false leaves the long press unconsumed, so the WebView's own
                    // handling still runs while decoding goes on in the background.
                    return false;
                }
                // For non-image targets the press is consumed only when from is 2, as
                // AgreementsActivity passes; other values let the WebView handle it.
                return from == 2;
            }
        });
        // 设置下载监听，跳转系统浏览器进行下载
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                LogUtils.i("mLogTag", "download->url::" + url);
                // The startsWith check accepts both http and https URLs; an empty URL or any other
                // scheme is ignored.
                if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                    OpenLinkUtils.openBrowser(activity, url);
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(title);
    }

    @Override
    protected void setupWebSettings(WebView webView) {
        super.setupWebSettings(webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Without a network, cached pages are used even if stale, and the network is tried only
        // when nothing is cached. The cache mode is chosen once, when the settings are applied.
        if (!NetworkUtils.isAvailable()) {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
    }

}
