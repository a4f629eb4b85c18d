package com.misanix.liverfatstudy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.misanix.common.utils.NetworkUtils;
import com.misanix.liverfatstudy.model.bean.EventBusBean;

/**
 * 网络变化监听: posts NETWORK_ON whenever a connectivity change leaves the device connected.
 */
public class NetChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetworkUtils.isConnected()) {
            EventBusBean.post(EventBusBean.NETWORK_ON);
        }
    }
}
