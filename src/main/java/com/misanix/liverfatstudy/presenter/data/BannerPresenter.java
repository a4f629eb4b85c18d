/*
 * Uses a banner-list request as a session probe. Only an unsuccessful response whose code is one
 * of SessionUtils' invalid codes tells the view that the session is invalid.
 */
package com.misanix.liverfatstudy.presenter.data;

import com.huawei.hiresearch.research.ResearchManager2;
import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.contract2.SettingsPresenter;
import com.misanix.liverfatstudy.util.AppConfig;
import com.misanix.liverfatstudy.util.SessionUtils;

public class BannerPresenter extends SettingsPresenter  {

    /**
     * Both notifiers skip the call when no view is attached.
     */
    private void onLoginRequired() {
        if (view != null) {
            view.onSessionInvalid();
        }
    }

    private void onBannerValid() {
        if (view != null) {
            view.onSessionValid();
        }
    }

    public void checkBanner() {
        addDisposable(ResearchManager2.getInstance(AppConfig.projectId).getArticleProvider()
                .getBannerList2()
                .subscribe(resp -> {
                    if (resp.getSuccess()) {
                        LogUtils.i(tag, " onValid resp ");
                        onBannerValid();
                    } else {
                        LogUtils.i(tag, " onInValid resp " + resp.toString());
                        // Other failure codes, and thrown errors below, are reported as a valid
                        // session, so a network fault does not force a new login.
                        if (SessionUtils.getInvalidCodes().contains(resp.getCode())) {
                            onLoginRequired();
                        } else {
                            onBannerValid();
                        }
                    }
                }, e -> {
                    LogUtils.i(tag, " onInValid msg " + e.getMessage());
                    onBannerValid();
                }));
    }
}
