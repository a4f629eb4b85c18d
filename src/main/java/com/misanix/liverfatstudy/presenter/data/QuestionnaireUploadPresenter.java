/*
 * Sends a questionnaire's standard answers to the research service of the questionnaire's own
 * project, then reports success, a rejected response or an error to the view.
 */
package com.misanix.liverfatstudy.presenter.data;

import android.text.TextUtils;

import com.google.gson.Gson;

import com.huawei.hiresearch.research.ResearchManager2;
import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.util.AppConfig;
import com.misanix.liverfatstudy.model.questionnaire.StrategiedQuestionnaireInfo;

public class QuestionnaireUploadPresenter extends UploadQuestionResultPresenter {

    public void uploadQuestionnaire(StrategiedQuestionnaireInfo questionnaireInfo) {
        // Missing input is rejected before any request is made. The view is used here without a
        // check, so it must be attached when this is called.
        if (questionnaireInfo == null || TextUtils.isEmpty(questionnaireInfo.getProjectId())) {
            view.onUploadResultError("questionnaireInfo == null or projectCode is null");
            return;
        }

        // The answers are logged as JSON at verbose level before they are sent.
        LogUtils.v(tag, "用户问卷答案: " + new Gson().toJson(questionnaireInfo
            .getQuestionResultList()));

        addDisposable(ResearchManager2.getInstance(questionnaireInfo.getProjectId()).getQuestionnaireProvider()
            .putQuestionnaireStandardResults(questionnaireInfo.getQuestionResultList())
            .subscribe(response -> {
                // The view may detach while the request runs, so each callback checks it first.
                if (view == null) {
                    return;
                }

                if (response.getSuccess()) {
                    view.onUploadResultSuccess();
                } else {
                    view.onUploadResultFail(response);
                }

            }, throwable -> {
                if (view != null) {
                    view.onUploadResultError(throwable.getMessage());
                }
            }));
    }
}
