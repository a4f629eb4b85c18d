/*
 * Abstract login listener that ties a LoginHelper session refresh to an activity's loading
 * indicator. register() adds this object as a LoginHelper listener and then asks LoginHelper for a
 * session refresh. The cancel and error paths log and then call finishLoading(), which removes the
 * listener and dismisses the activity's loading view, so a single listener registration covers one
 * refresh attempt.
 */
package com.misanix.liverfatstudy.cloudsync;

import android.util.Log;

import com.misanix.common.log.LogUtils;
import com.misanix.common.mvp.ViewCallback;
import com.misanix.liverfatstudy.base.BaseActivity;

/**
 * 便携的登录接口
 *
 */
public abstract class BaseLoginCallback implements ViewCallback {

    private static final String TAG = BaseLoginCallback.class.getSimpleName();
    private final BaseActivity activity;

    /***********************************************************************************************
     *                                     构造函数
     **********************************************************************************************/
    public BaseLoginCallback(BaseActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onCancel() {
        LogUtils.e(TAG, "ParseUser登录取消");
        finishLoading();
    }

    @Override
    public void onError(Throwable error) {
        LogUtils.e(TAG, "ParseUser登录失败，" + Log.getStackTraceString(error));
        finishLoading();
    }

    /**
     * The listener is added before refreshSession() is called, so any result the refresh delivers
     * can reach this object.
     */
    public void register() {
        // 注册登录监听
        LoginHelper.getInstance().addListener(this);
        LoginHelper.getInstance().refreshSession();
    }

    /**
     * Unregisters first and then hides the loading view; both the cancel and error paths end here.
     */
    public void finishLoading() {
        // 取消监听
        unregister();
        // 关闭进度条
        dismissActivityLoading();
    }

    public void unregister() {
        LoginHelper.getInstance().removeListener(this);
    }

    private void dismissActivityLoading() {
        // A null activity is allowed; in that case finishLoading() only removes the listener.
        if (activity != null) {
            activity.dismissLoading();
        }
    }
}
