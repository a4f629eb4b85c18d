/*
 * Handles the result of the Parse medical-data query that MedicalDataFitPresenter.fitMedicalData
 * starts. On success or failure it calls back into that presenter to zero-pad the stored dates. On
 * success it also stores key_has_fit_medical.
 */
package com.misanix.liverfatstudy.presenter.data;

import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.cloudsync.UploadDataManager;
import com.misanix.liverfatstudy.model.callbacks.ErrorCodeCallback;
import com.misanix.liverfatstudy.util.PrefsUtils;

/****************************************************
 * 功能: Parse 体检数据修正的结果回调
 ****************************************************/
class FitMedicalListener implements ErrorCodeCallback {
    final MedicalDataFitPresenter presenter;

    FitMedicalListener(MedicalDataFitPresenter presenter) {
        this.presenter = presenter;
    }

    /***
     * 失败时 仅修正本地时间格式
     */
    @Override
    public void onError(int code) {
        presenter.normalizeStoredTimes();
    }

    /***
     * 成功时 记录 key_has_fit_medical 并修正本地时间格式
     */
    @Override
    public void onSuccess() {
        // The flag is true only if UploadDataManager reports no failed update; while it stays
        // false, fitMedicalData will run the query again.
        boolean hasUpdated = !UploadDataManager.getInstance().hasUpdateFailed();
        LogUtils.d(presenter.tag, "parss修改数据： " + hasUpdated);
        // 修改之后 把 后续的时间格式也改了
        PrefsUtils.putBoolean("key_has_fit_medical", hasUpdated);
        presenter.normalizeStoredTimes();
    }
}
