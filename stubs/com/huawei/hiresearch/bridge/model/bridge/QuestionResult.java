package com.huawei.hiresearch.bridge.model.bridge;

import java.util.UUID;

/**
 * Stand-in for the HiResearch SDK's answer to one question, as uploaded.
 */
public class QuestionResult {
    private String healthId;
    private final String projectId;
    private final String externalId;
    private final String questionnaireId;
    private final String questionId;
    private final String questiontype;
    private final String answerTime;
    private String uniqueId;
    private AnswerInfo answer;

    public QuestionResult(String healthId, String projectId, String externalId, String questionnaireId,
                          String questionId, String questiontype, String answerTime) {
        this.healthId = healthId;
        this.projectId = projectId;
        this.externalId = externalId;
        this.questionnaireId = questionnaireId;
        this.questionId = questionId;
        this.questiontype = questiontype;
        this.answerTime = answerTime;
    }

    /** Gives the result a new unique id. */
    public void refreshUID() {
        uniqueId = UUID.randomUUID().toString();
    }

    public void setAnswer(AnswerInfo answer) {
        this.answer = answer;
    }

    public String getQuestionnaireId() {
        return questionnaireId;
    }

    public void setHealthId(String healthId) {
        this.healthId = healthId;
    }
}
