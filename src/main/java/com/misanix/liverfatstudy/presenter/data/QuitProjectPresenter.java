/*
 * Quits a study project through the bridge SDK's StudyProjectProvider and reports the result to a
 * SyncView. It also clears the cached device connections on request. An empty project id, a
 * missing provider and a stream error all end in showSyncError; an answered request goes to
 * onSyncStart or showSyncResult.
 */
package com.misanix.liverfatstudy.presenter.data;

import android.text.TextUtils;

import com.huawei.hiresearch.bridge.BridgeManager2;
import com.huawei.hiresearch.bridge.provider.StudyProjectProvider;
import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.base.BasePresenter;
import com.misanix.liverfatstudy.model.connect.DeviceRepository;
import com.misanix.liverfatstudy.contract2.SyncView;

/**
 * 退出项目
 */
public class QuitProjectPresenter extends BasePresenter<SyncView> {
    /**
     * 退出项目
     */
    public void quitStudyProject(String projectId) {
        LogUtils.i(tag, "quitProject");
        // Checked before BridgeManager2.getInstance, so an empty id never reaches the SDK.
        if (TextUtils.isEmpty(projectId)) {
            notifyQuitError("projectCode == null");
            return;
        }
        StudyProjectProvider studyProjectProvider =
            BridgeManager2.getInstance(projectId).getStudyProjectProvider();
        if (studyProjectProvider == null) {
            notifyQuitError("studyProjectProvider == null, projectCode:" + projectId);
            return;
        }
        addDisposable(studyProjectProvider
                .quit()
                .subscribe(response -> {
                        LogUtils.i(tag, "quitProject isSuccess:" + response.getSuccess());
                        if (view == null) {
                            return;
                        }
                        // Success moves the view on with onSyncStart; a failed response goes whole
                        // to showSyncResult, so the view can read its details.
                        if (response.getSuccess()) {
                            view.onSyncStart();
                        } else {
                            view.showSyncResult(response);
                        }
                    }, e -> notifyQuitError(e.getMessage())
                )
        );
    }

    /**
     * 清空本地数据
     */
    public void clearConnectionCache() {
        // Independent of quitStudyProject; callers decide when the device repository is emptied.
        DeviceRepository.getInstance().clear();
    }

    /**
     * 通知退出项目失败
     */
    private void notifyQuitError(String msg) {
        if (view != null) {
            view.showSyncError(msg);
        }
    }
}
