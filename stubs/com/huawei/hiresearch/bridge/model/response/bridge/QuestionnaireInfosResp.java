package com.huawei.hiresearch.bridge.model.response.bridge;

import com.huawei.hiresearch.bridge.model.bridge.QuestionnaireInfos;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageDataResponse;

/**
 * Stand-in for the HiResearch SDK's QuestionnaireInfosResp: a response carrying QuestionnaireInfos.
 */
public class QuestionnaireInfosResp extends HttpMessageDataResponse<QuestionnaireInfos> {
    public QuestionnaireInfosResp(int statusCode, String code, String message, Boolean success) {
        super(statusCode, code, message, success);
    }

    public QuestionnaireInfosResp(QuestionnaireInfos data) {
        super(data, 200, "0", "success", true);
    }
}
