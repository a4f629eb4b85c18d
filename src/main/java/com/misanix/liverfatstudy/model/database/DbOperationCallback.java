/*
 * Bridges greenDAO async completion to a ResultCallback2. Each finished operation is logged and,
 * when a callback was given, passed on as onSuccess with the operation's result or onFailure with
 * its throwable.
 */
package com.misanix.liverfatstudy.model.database;

import android.util.Log;

import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.model.callbacks.ResultCallback2;

import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;

public class DbOperationCallback implements AsyncOperationListener {
    private static final String TAG = "DbOperationCallback";
    private ResultCallback2 callback;

    public DbOperationCallback(ResultCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onAsyncOperationCompleted(AsyncOperation operation) {
        LogUtils.d("数据库异步操作完成->onAsyncOperationCompleted:" + operation.isCompletedSucessfully());
        // A null callback is allowed; the outcome is then only logged.
        if (callback != null) {
            if (operation.isCompletedSucessfully()) {
                callback.onSuccess(operation.getResult());
                LogUtils.d(TAG, "数据库异步操作成功");
            } else {
                callback.onFailure(operation.getThrowable());
                LogUtils.w(TAG, "数据库异步操作失败，" + Log.getStackTraceString(operation.getThrowable()));
            }
        }
    }
}
