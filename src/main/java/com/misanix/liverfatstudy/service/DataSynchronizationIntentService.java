/*
 * Runs cloud data sync in the background. startSync enqueues a work item, and onHandleWork filters
 * it by action and throttles it to once a minute. It then syncs at once if a user is logged in, or
 * waits for a login to finish. A sync downloads detection data unless a preference flag says it is
 * already done, then starts the general upload and the medical upload. The lastSyncTime field is
 * the only state kept between work items.
 */
package com.misanix.liverfatstudy.service;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.misanix.common.log.LogUtils;
import com.misanix.common.mvp.ViewCallback;
import com.misanix.liverfatstudy.cloudsync.DownloadDataManager;
import com.misanix.liverfatstudy.cloudsync.LoginHelper;
import com.misanix.liverfatstudy.cloudsync.UploadDataManager;
import com.misanix.liverfatstudy.model.callbacks.ErrorCodeCallback;
import com.misanix.liverfatstudy.util.PrefsUtils;

/**
 * 用于上传和下载数据
 */
public class DataSynchronizationIntentService extends JobIntentService {
    /**
     * Time in milliseconds of the last accepted sync request. It starts at 0 and lives only as
     * long as this service instance, so the one-minute window spans only work items handled by the
     * same instance.
     */
    private long lastSyncTime;

    public static void startSync(Context context) {
        Intent intent = new Intent(context, DataSynchronizationIntentService.class);
        intent.setAction("com.misanix.liverfatstudy.service.action.UPLOAD_DOWNLOAD_DATA");
        // The job id 10001 ties each enqueued request to this service class; enqueueWork has
        // onHandleWork run later on a background thread.
        JobIntentService.enqueueWork(context, DataSynchronizationIntentService.class, 10001, intent);
    }

    @Override
    public void onCreate() {
        LogUtils.i("DataSynchronizationIntentService", "DataSynchronizationIntentService -> onCreate");
        super.onCreate();
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            LogUtils.i("DataSynchronizationIntentService", "DataSynchronizationIntentService -> onHandleWork" + action);
            // Intents with any other action are ignored.
            if ("com.misanix.liverfatstudy.service.action.UPLOAD_DOWNLOAD_DATA".equals(action)) {
                // Example: the first request passes because lastSyncTime is 0; a second request 30
                // s later gives 30000, which is not above 60000, so it is dropped.
                if (System.currentTimeMillis() - lastSyncTime > 60 * 1000) {
                    LogUtils.i("DataSynchronizationIntentService",
                            "DataSynchronizationIntentService -> onHandleWork: true");
                    // The timestamp is set before the login check, so a request that ends up
                    // waiting for login still blocks other requests for the next minute.
                    lastSyncTime = System.currentTimeMillis();
                    if (com.misanix.liverfatstudy.cloudsync.LoginHelper.getInstance().isLoggedIn()) {
                        queryData();
                        UploadDataManager.getInstance().startUpload();
                        UploadDataManager.getInstance().startMedicalUpload(new ErrorCodeCallback() {
                            @Override
                            public void onError(int errorCode) {

                            }

                            @Override
                            public void onSuccess() {

                            }
                        });
                    } else {
                        waitSessionAndSync();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        LogUtils.i("DataSynchronizationIntentService", "DataSynchronizationIntentService -> onDestroy");
        super.onDestroy();
    }

    private void queryData() {
        // Detection data is downloaded only while key_week_detect is false or unset; the callbacks
        // only log the outcome, and the callers start the uploads either way.
        final boolean detected = PrefsUtils.getBoolean("key_week_detect", false);
        if (!detected) {
            DownloadDataManager.getInstance().downloadDetectData(new DownloadDataManager.DownloadCallback() {
                @Override
                public void onSessionInvalid() {
                    LogUtils.i("DataSynchronizationIntentService", ("onSessionInValid"));
                }

                @Override
                public void onQueryFail() {
                    LogUtils.i("DataSynchronizationIntentService", ("parse 查询数据失败"));

                }

                @Override
                public void onSuccess() {
                    LogUtils.i("DataSynchronizationIntentService", ("查询数据成功"));

                }
            });
        }
    }

    private void waitSessionAndSync() {
        // The listener removes itself on error, completion or cancel, so it reacts to at most one
        // login attempt. Only completion runs the same download and uploads as the logged-in path.
        LoginHelper.getInstance().addListener(new ViewCallback() {

            private void unregisterListener() {
                com.misanix.liverfatstudy.cloudsync.LoginHelper.getInstance().removeListener(this);
            }

            @Override
            public void onError(Throwable throwable) {
                unregisterListener();
            }

            @Override
            public void onComplete() {
                unregisterListener();
                queryData();
                UploadDataManager.getInstance().startUpload();
                UploadDataManager.getInstance().startMedicalUpload(new ErrorCodeCallback() {
                    @Override
                    public void onError(int errorCode) {

                    }

                    @Override
                    public void onSuccess() {

                    }
                });
            }

            @Override
            public void onCancel() {
                unregisterListener();
            }
        });
    }

}
