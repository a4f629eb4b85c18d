package com.misanix.common.status;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;

import com.misanix.common.R;
import com.misanix.common.networkview.RetryListener;
import com.misanix.common.utils.MultiClickFilter;
import com.misanix.common.utils.NetworkUtils;

/**
 * 状态布局管理: the status view is inflated from its ViewStub on first show, and its retry button
 * (btn_again) calls the retry listener once the network is back.
 */
public class StatusLayoutManager implements StatusLayout, View.OnClickListener {

    private final Activity activity;
    private ViewStub viewStub;
    private View statusView;
    private RetryListener retryListener;

    private StatusLayoutManager(Activity activity) {
        this.activity = activity;
    }

    public static StatusLayoutManager with(Activity activity) {
        return new StatusLayoutManager(activity);
    }

    public StatusLayoutManager setViewStub(ViewStub viewStub) {
        this.viewStub = viewStub;
        return this;
    }

    public StatusLayoutManager setOnRetryListener(RetryListener listener) {
        this.retryListener = listener;
        return this;
    }

    @Override
    public void show() {
        if (statusView == null && viewStub != null) {
            statusView = viewStub.inflate();
            View retry = statusView.findViewById(R.id.btn_again);
            if (retry != null) {
                retry.setOnClickListener(this);
            }
            viewStub = null;
        }
        if (statusView != null) {
            statusView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hide() {
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (MultiClickFilter.getInstance().mayFilter(v)) {
            return;
        }
        if (!NetworkUtils.isAvailable()) {
            NetworkUtils.showDialogFragment(activity);
        } else if (retryListener != null) {
            retryListener.onRetry();
        }
    }
}
