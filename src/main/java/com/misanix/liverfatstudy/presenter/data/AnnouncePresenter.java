/*
 * Fetches the current study announcement for the signed-in user and hands it to the attached
 * NoticeView. The request runs on a new background thread, and its result is posted back through
 * runOnUi before the view is touched. The subscription is registered with addDisposable so it can
 * be released together with the presenter.
 */
package com.misanix.liverfatstudy.presenter.data;

import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.network.HealthBridgeManager;
import com.misanix.liverfatstudy.base.BasePresenter;
import com.misanix.liverfatstudy.contract2.NoticeView;
import com.misanix.liverfatstudy.util.AppConfig;
import com.study.announce.bridge.AnnounceManager;

public class AnnouncePresenter extends BasePresenter<NoticeView> {
    private static final String TAG = "AnnouncePresenter";

    public void fetchAnnouncement() {
        AnnounceManager announceManager = AnnounceManager.getInstance();
        // When the announcement manager is unavailable, the method returns without making a
        // request or updating the view.
        if (announceManager == null) {
            return;
        }

        String token = HealthBridgeManager.getInstance().getUserSessionInfo().getSessionToken();
        addDisposable(announceManager.getAnnounce(token, AppConfig.projectId).subscribeOn(io.reactivex.schedulers.Schedulers
            .newThread()).subscribe(response -> {
            LogUtils.i(TAG, "getAnnounceInfo is successful:"
                + response.getSuccess());
            runOnUi(() -> {
                // The view may have been detached while the request was running, so it is checked
                // again on the UI thread.
                if (view == null) {
                    return;
                }

                if (response.getSuccess()) {
                    view.showNotice(response);
                } else {
                    // An unsuccessful response is only logged, and the view receives nothing.
                    LogUtils.e(TAG, "getAnnounceInfo, fail:" + response.getMessage());
                }
            });
        }, throwable -> {
            LogUtils.e(TAG, "getAnnounceInfo, error:" + throwable.getMessage());
        }));
    }
}
