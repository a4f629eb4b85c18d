/*
 * Loads the questionnaires not yet filled in for the configured project through the research SDK
 * and hands them to the view. The project is registered with the SDK on demand, just before the
 * load.
 */
package com.misanix.liverfatstudy.presenter.data;

import com.google.gson.Gson;
import com.huawei.hiresearch.research.ResearchManager2;
import com.huawei.hiresearch.research.config.ResearchConfig;
import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.Utils;
import com.misanix.liverfatstudy.util.AppConfig;

/**
 * 问卷调查-presenter实现
 */
public class QuestionnairePresenter extends com.misanix.liverfatstudy.contract2.QuestionnairePresenter {
    /**
     * 初始化项目
     *
     * @param projectCode 项目ID
     */
    private void initResearchProject(String projectCode) {
        // The SDK is initialised and the project added only when the manager singleton or this
        // project's manager is missing, so repeated loads do not add the project again.
        if (ResearchManager2.getInstance() == null
                || ResearchManager2.getInstance().getResearchManager(projectCode) == null) {
            ResearchManager2.init(Utils.getApp());
            ResearchManager2.getInstance().addStudyProject(new ResearchConfig(projectCode));
        }
    }

    public void loadQuestionnaires() {
        initResearchProject(AppConfig.projectId);
        // initResearchProject must run first, because getInstance(projectId) is asked for this
        // project's questionnaire provider.
        addDisposable(ResearchManager2.getInstance(AppConfig.projectId).getQuestionnaireProvider()
            .getUnfilledQuestionnaires()
            .subscribe(questionnairesResp -> {
                    // The response is logged before the view check, so it appears in the log even
                    // after the view detaches.
                    LogUtils.v(tag, "getAllQuestionnaires: " + new Gson().toJson(questionnairesResp.getData()));
                    if (view == null) {
                        return;
                    }
                    // A successful response passes only its data to showQuestionnaireDetail; an
                    // unsuccessful one is passed whole to showQuestionnaires.
                    if (questionnairesResp.getSuccess()) {
                        view.showQuestionnaireDetail(questionnairesResp.getData());
                    } else {
                        view.showQuestionnaires(questionnairesResp);
                    }
                }, e -> {
                    if (view != null) {
                        view.onQuestionnaireError(e.getMessage());
                    }
                }
            ));
    }
}
