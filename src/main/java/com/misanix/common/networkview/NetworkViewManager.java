/*
 * Manages an error placeholder that is inflated from a ViewStub the first time it is shown. show
 * inflates once, wires the retry button and makes the view visible; hide only affects a view
 * already inflated. A retry click is dropped when MultiClickFilter.mayFilter returns true, opens a
 * dialog when NetworkUtils.isAvailable returns false, and otherwise calls the retry listener.
 */
package com.misanix.common.networkview;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;

import com.misanix.common.R;
import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.MultiClickFilter;
import com.misanix.common.utils.NetworkUtils;

/**
 * 无网络或网络错误时的布局管理器
 *
 * <p>结合 {@link android.view.ViewStub} 使用
 */
public class NetworkViewManager implements NetworkView, View.OnClickListener {

    private RetryListener retryListener;
    private Activity activity;
    private View inflatedView;
    private ViewStub viewStub;

    private NetworkViewManager(Activity activity) {
        this.activity = activity;
    }

    private void inflateViewStub() {
        // The stub is cleared after inflating because a ViewStub can be inflated only once; later
        // show calls reuse inflatedView. With no stub set, nothing is inflated and show does
        // nothing.
        if (viewStub != null) {
            inflatedView = viewStub.inflate();
            bindRetryButton(inflatedView);
            viewStub = null;
        }
    }

    /**
     * 点击重新加载数据
     */
    private void bindRetryButton(View inflatedView) {
        // The inflated layout must contain btn_again, whose clicks come to this manager.
        inflatedView.findViewById(R.id.btn_again).setOnClickListener(this);
    }

    public static NetworkViewManager create(Activity activity) {
        return new NetworkViewManager(activity);
    }

    /**
     * Returns this typed as NetworkView, so in a call chain setViewStub can only come before this
     * setter.
     */
    public NetworkView setRetryListener(RetryListener listener) {
        this.retryListener = listener;
        return this;
    }

    public NetworkView setViewStub(ViewStub viewStub) {
        this.viewStub = viewStub;
        return this;
    }

    public void hide() {
        // Before the first show there is no view, so hide has no effect.
        if (inflatedView != null) {
            inflatedView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        LogUtils.i("NetworkViewManager", "onClick");
        if (MultiClickFilter.getInstance().mayFilter(v)) {
            return;
        }
        if (!NetworkUtils.isAvailable()) {
            NetworkUtils.showDialogFragment(activity);
        } else {
            if (retryListener != null) {
                retryListener.onRetry();
            }
        }
    }

    public void show() {
        inflateViewStub();
        if (inflatedView != null) {
            inflatedView.setVisibility(View.VISIBLE);
        }
    }
}
