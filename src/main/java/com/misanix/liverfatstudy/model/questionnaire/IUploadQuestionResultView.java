/*
 * View contract for uploading a questionnaire result. It covers loading-indicator hooks, a
 * context, and separate callbacks for success, for a failed response that carries the server
 * result, for an error message and for a thrown exception.
 */
package com.misanix.liverfatstudy.model.questionnaire;

import android.content.Context;

import com.huawei.hiresearch.bridge.model.response.dataupload.DataUploadResultResp;
import com.misanix.liverfatstudy.base.ViewContextProvider;

/**
 * 上传结果的view，需要具备弹加载框的能力和展示错误提示的能力。
 */
public interface IUploadQuestionResultView extends ViewContextProvider {
    void dismissLoading();

    void onError(Throwable t);

    void onUploadResultError(String errMsg);

    void onUploadResultFail(DataUploadResultResp result);

    void onUploadResultSuccess();

    Context getViewContext();

    void showLoading();
}
