package com.huawei.hiresearch.research.provider;

import com.huawei.hiresearch.bridge.model.authentication.UserSessionInfo;
import com.huawei.hiresearch.bridge.model.bridge.QuestionResult;
import com.huawei.hiresearch.bridge.model.bridge.QuestionnaireInfo;
import com.huawei.hiresearch.bridge.model.bridge.QuestionnaireInfos;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageResponse;
import com.huawei.hiresearch.bridge.model.response.bridge.QuestionnaireInfosResp;
import com.huawei.hiresearch.bridge.model.response.dataupload.DataUploadResultResp;
import com.huawei.hiresearch.bridge.rest.SessionStore;
import com.huawei.hiresearch.common.store.PlatformStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Stand-in for the HiResearch SDK's questionnaires, for a signed-in participant: the questionnaires
 * of hiresearch-data/questionnaires.json that the participant has not answered yet; answers are
 * kept in users/HEALTHCODE/questionnaires/ID.json.
 */
public class QuestionnaireProvider {
    private final String projectCode;

    public QuestionnaireProvider(String projectCode) {
        this.projectCode = projectCode;
    }

    public Observable<QuestionnaireInfosResp> getUnfilledQuestionnaires() {
        return Observable.fromCallable(() -> {
            UserSessionInfo session = SessionStore.valid(projectCode);
            if (session == null) {
                return new QuestionnaireInfosResp(401, HttpMessageResponse.SESSION_INVALID, "session not valid", false);
            }
            QuestionnaireInfo[] all = PlatformStore.data("questionnaires.json", QuestionnaireInfo[].class);
            List<QuestionnaireInfo> unfilled = new ArrayList<>();
            for (QuestionnaireInfo questionnaire : all != null ? all : new QuestionnaireInfo[0]) {
                if (!answers(session.getHealthCode(), questionnaire.getId()).isFile()) {
                    questionnaire.setProjectId(projectCode);
                    unfilled.add(questionnaire);
                }
            }
            return new QuestionnaireInfosResp(new QuestionnaireInfos(unfilled));
        });
    }

    public Observable<DataUploadResultResp> putQuestionnaireStandardResults(List<QuestionResult> results) {
        return Observable.fromCallable(() -> {
            UserSessionInfo session = SessionStore.valid(projectCode);
            if (session == null) {
                return new DataUploadResultResp(401, HttpMessageResponse.SESSION_INVALID, "session not valid", false);
            }
            if (results == null || results.isEmpty()) {
                return new DataUploadResultResp(400, "400", "no answers", false);
            }
            for (QuestionResult result : results) {
                result.setHealthId(session.getHealthCode());
            }
            PlatformStore.write(answers(session.getHealthCode(), results.get(0).getQuestionnaireId()), results);
            return new DataUploadResultResp(200, "0", "success", true);
        });
    }

    private File answers(String healthCode, String questionnaireId) {
        return PlatformStore.file(projectCode, "users", healthCode, "questionnaires", questionnaireId + ".json");
    }
}
