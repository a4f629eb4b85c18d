/*
 * When showMessage is called, the given device token is uploaded through the study project
 * provider of the configured project, and the outcome is logged; no view is updated.
 */
package com.misanix.liverfatstudy.presenter.data;

import com.huawei.hiresearch.bridge.BridgeManager2;
import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.contract2.GenericPresenter;
import com.misanix.liverfatstudy.contract2.MessageView;
import com.misanix.liverfatstudy.util.AppConfig;

public class DeviceTokenPresenter extends GenericPresenter implements MessageView {

    /**
     * The argument is sent unchanged as the device token. Success, failure and error are only
     * written to the log, and the subscription is kept with addDisposable.
     */
    @Override
    public void showMessage(String token) {
        addDisposable(BridgeManager2.getInstance().getBridgeManager(AppConfig.projectId)
            .getStudyProjectProvider().uploadDeviceToken(token).subscribe(response -> {
                LogUtils.i(tag, "uploadDeviceToken resp " + response);
                if (response.getSuccess()) {
                    LogUtils.i(tag, "uploadDeviceToken success ");
                } else {
                    LogUtils.i(tag, "uploadDeviceToken fail ");
                }
            }, throwable -> {
                LogUtils.i(tag, "uploadDeviceToken errorMsg " + throwable);
            }));
    }
}
