/*
 * Questionnaire callbacks: the questionnaire list response, the detail of one QuestionnaireInfos,
 * or an error message.
 */
package com.misanix.liverfatstudy.contract2;

import com.huawei.hiresearch.bridge.model.bridge.QuestionnaireInfos;
import com.huawei.hiresearch.bridge.model.response.bridge.QuestionnaireInfosResp;
import com.misanix.liverfatstudy.base.ViewContextProvider;

public interface QuestionnaireView extends ViewContextProvider {
    void showQuestionnaires(QuestionnaireInfosResp result);

    void onQuestionnaireError(String errorMessage);

    void showQuestionnaireDetail(QuestionnaireInfos result);
}
