/*
 * Requests the informed-consent documents of a study project from the bridge's project provider
 * and passes them to view.showConsents. Each failure is reported through view.onConsentSigned with
 * a message and a short code: an empty project code, a missing provider, an unsuccessful response,
 * or a stream error.
 */
package com.misanix.liverfatstudy.presenter.data;

import android.text.TextUtils;

import com.huawei.hiresearch.bridge.BridgeManager2;
import com.huawei.hiresearch.bridge.provider.StudyProjectProvider;

/**
 * 从研究平台请求签名文件
 */
public class ConsentPresenter extends com.misanix.liverfatstudy.contract2.ConsentPresenter {

    public void loadInformedConsents(String projectCode) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(projectCode)) {
            view.onConsentSigned("projectCode == null", "isEmpty");
            return;
        }
        // The provider is looked up by project code on every call; no provider is kept between
        // calls.
        StudyProjectProvider studyProjectProvider = BridgeManager2.getInstance(projectCode).getStudyProjectProvider();
        if (studyProjectProvider == null) {
            view.onConsentSigned("studyProjectProvider == null, projectCode:" + projectCode, "null");
            return;
        }
        addDisposable(studyProjectProvider.getInformedConsents()
                .subscribe(resp -> {
                    if (resp.getSuccess()) {
                        view.showConsents(resp.getData());
                    } else {
                        view.onConsentSigned(resp.getMessage(), resp.getCode());
                    }
                }, e -> view.onConsentSigned(e.getMessage(), "error") ));
    }
}
