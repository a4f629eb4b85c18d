/*
 * Receives callbacks from the HMS push service. Its main work is handling a refreshed push token:
 * saving it to preferences, passing it to a DeviceTokenPresenter and asking PollingManager to save
 * it. Received, sent and send-error events are only logged.
 */
package com.misanix.liverfatstudy.service;

import android.text.TextUtils;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.huawei.hms.push.SendException;
import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.cloudsync.PollingManager;
import com.misanix.liverfatstudy.contract2.MessageView;
import com.misanix.liverfatstudy.presenter.data.DeviceTokenPresenter;
import com.misanix.liverfatstudy.util.PrefsUtils;

public class PushMessageService extends HmsMessageService {
    private MessageView tokenStore;

    @Override
    public void onCreate() {
        super.onCreate();
        // The presenter is created here, after super.onCreate, and onNewToken depends on this
        // field being set.
        tokenStore = new DeviceTokenPresenter();
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        LogUtils.i("PushMessageService", "onMessageReceived is called");
        if (message == null) {
            LogUtils.e("PushMessageService", "Received message entity is null!");
        }
    }

    @Override
    public void onMessageSent(String msgId) {
        LogUtils.i("PushMessageService", "onMessageSent called, Message id:" + msgId);
    }

    @Override
    public void onNewToken(String token) {
        LogUtils.i("PushMessageService", "received refresh token");
        // Null or empty tokens are dropped with no side effect.
        if (!TextUtils.isEmpty(token)) {
            // The token is written to preferences first, so anything that reads the push_token key
            // after this line sees the new value.
            PrefsUtils.putString("push_token", token);
            tokenStore.showMessage(token);
            LogUtils.i("PushMessageService", "onNewToken save");
            PollingManager.getInstance().saveToken();
        }

    }

    @Override
    public void onSendError(String msgId, Exception exception) {
        SendException e = (SendException) exception;
        LogUtils.i("PushMessageService", "onSendError called, message id:" + msgId + ", ErrCode:"
                + e.getErrorCode() + ", description:" + e.getMessage());
    }


}
