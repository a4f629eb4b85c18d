/*
 * Requests the app status for the current session token and configured project on a new thread and
 * reports the outcome to a ReminderView. A successful response shows its status. An unsuccessful
 * response passes its code and message to onReminderSaved. A thrown error passes its message to
 * showReminder. Each view call is posted through runOnUi.
 */
package com.misanix.liverfatstudy.presenter.data;

import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.base.BasePresenter;
import com.misanix.liverfatstudy.network.HealthBridgeManager;
import com.misanix.liverfatstudy.contract2.ReminderView;
import com.misanix.liverfatstudy.util.AppConfig;
import com.study.announce.bridge.AnnounceManager;

public class AppStatusPresenter extends BasePresenter<ReminderView> {
    private static final String TAG = "a1";
    public void loadAppStatus(){
        AnnounceManager manager = AnnounceManager.getInstance();
        // With no AnnounceManager instance, nothing is requested and the view is never told.
        if (manager==null){
            return;
        }
        addDisposable(manager.getAppStatus(HealthBridgeManager.getInstance().getUserSessionInfo().getSessionToken(), AppConfig.projectId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(resp -> {
                    LogUtils.i(TAG,"getAppStatus is successful:"+resp.getSuccess());
                    runOnUi(() -> {
                        // The view is checked again on the UI thread because it may have been
                        // detached while the request ran.
                        if (view !=null){
                            if (resp.getSuccess()) {
                                view.showReminderState(resp.getStatus());
                            }else {
                                view.onReminderSaved(resp.getCode(),resp.getMessage());
                                LogUtils.e(TAG, "getAppStatus, fail:" + resp.getMessage());
                            }
                        }
                    });
                },e->{
                    runOnUi(() -> {
                        if (view !=null){
                            view.showReminder(e.getMessage());
                        }
                    });
                    LogUtils.e(TAG, "getAppStatus, error:" + e.getMessage());
                }));
    }
}
