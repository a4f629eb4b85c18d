/*
 * Holds one wear engine client, created with the app context when the singleton is first used, and
 * checks whether the app's API level is usable. checkApi chains two library tasks, the client
 * level and then the service level. It reports 0 when the client level does not exceed the service
 * level, 1004 when it does, and a converted code when a task fails, and it posts every result to
 * the main thread. runIfApiSupported builds on it to run a callback or to show an error dialog.
 */
package com.misanix.liverfatstudy.model.connect;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;

import com.huawei.wearengine.HiWear;
import com.huawei.wearengine.WearEngineException;
import com.huawei.wearengine.client.ServiceConnectionListener;
import com.huawei.wearengine.client.WearEngineClient;
import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.App;
import com.misanix.liverfatstudy.base.BaseActivity;
import com.misanix.liverfatstudy.cloudsync.ErrorDialogHelper;

/**
 * 属于适配器，屏蔽相关细节
 */
public class WearEngineManager {

    private static final String TAG = "WearEngineManager";

    /**
     * Created once in the constructor; the connection listener only logs, so nothing here waits
     * for the service to connect.
     */
    private WearEngineClient client;
    private Handler mainHandler;

    private WearEngineManager() {
        mainHandler = new Handler(Looper.getMainLooper());
        ServiceConnectionListener connectionListener = new ServiceConnectionListener() {
            @Override
            public void onServiceConnect() {
                LogUtils.i(TAG, "onServiceConnect");
            }

            @Override
            public void onServiceDisconnect() {
                LogUtils.w(TAG, "onServiceDisconnect");
            }
        };
        client = HiWear.getWearEngineClient(App.getAppContext(), connectionListener);
    }

    /**
     * The holder class already makes creation happen once; synchronized only serialises reading
     * the instance.
     */
    public static synchronized WearEngineManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final WearEngineManager INSTANCE = new WearEngineManager();
    }

    /**
     * 通用的错误Dialog，只显示通用的错误
     * @param activity activity
     * @param errorCode 具体错误码
     */
    private void showErrorAndDismiss(Activity activity, int errorCode) {
        ((BaseActivity) activity).dismissLoading();
        // The activity must be a BaseActivity, because the cast above throws ClassCastException
        // before any dialog is shown.
        ErrorDialogHelper.getInstance().showWEErrorDialog(activity, errorCode);
    }


    /**
     * API版本可用时的回调
     */
    public interface ApiAvailableCallback {
        void onAvailable();
    }

    /**
     * 仅当API版本可用时触发回调，其它情况以错误Dialog提示用户
     * @param activity activity
     * @param callback callback
     */
    public void runIfApiSupported(Activity activity, ApiAvailableCallback callback) {
        // Both branches run on the main thread, because checkApi posts its result there.
        checkApi(errorCode -> {
            if(errorCode == 0) {
                callback.onAvailable();
            }else{
                showErrorAndDismiss(activity, errorCode);
            }
        });
    }

    public interface ApiCheckCallback {
        void onResult(int errorCode);
    }


    /**
     * 检查当前WearEngine API可用性
     */
    public void checkApi(ApiCheckCallback callback) {

        // A null callback makes the check a no-op, and no task is started.
        if (callback == null) {
            return;
        }

        Task apiLevelTask = client.getClientApiLevel();
        // The service level is requested only after the client level arrives, so both values are
        // in scope for the comparison. Example: client 5 and service 4 give 1004; client 4 and
        // service 5 give 0.
        apiLevelTask.addOnSuccessListener((OnSuccessListener<Integer>) clientApi -> {
            LogUtils.i(TAG, "clientApi:" + clientApi);
            Task serviceApiLevelTask = client.getServiceApiLevel();
            serviceApiLevelTask.addOnSuccessListener((OnSuccessListener<Integer>) serviceApi -> {
                LogUtils.i(TAG, "serviceApi:" + serviceApi);
                postToMain(() -> {
                    if (clientApi > serviceApi) {
                        callback.onResult(1004);
                    } else {
                        callback.onResult(0);
                    }
                });
            });

            // A service-level failure maps wear engine exceptions through BltErrorConverter and
            // reports any other exception as 1004.
            serviceApiLevelTask.addOnFailureListener(e -> postToMain(() -> {
                if (e instanceof WearEngineException) {
                    LogUtils.i(TAG, "checkApi WearEngineException");
                    callback.onResult(BltErrorConverter.getInstance().convertError(e));
                } else {
                    LogUtils.i(TAG, "checkApi OtherException");
                    callback.onResult(1004);
                }
            }));

        });

        // A client-level failure skips the service request and always goes through the converter.
        apiLevelTask.addOnFailureListener(e -> {
            LogUtils.i(TAG, "checkApi Failure");
            postToMain(() ->  callback.onResult(BltErrorConverter.getInstance().convertError(e)));
        });
    }

    /**
     * a extracted method for invoking {@link Handler#post(Runnable)}
     * @param r a runnable
     */
    public void postToMain(Runnable r) {
        // The handler is bound to the main looper, so r runs on the main thread after the messages
        // already queued there.
        mainHandler.post(r);
    }
}
