package com.huawei.hiresearch.bridge.model.bridge;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the HiResearch SDK's questionnaire, as read from hiresearch-data/questionnaires.json.
 */
public class QuestionnaireInfo {
    private String id;
    private String projectId;
    private String title;
    private String description;
    private String createTime;
    private String updateTime;
    private String releaseTime;
    private String releaseStrategy;
    private String strategyContent;
    private String questionsContent;
    private List<QuestionInfo> questions;
    private String startTime;
    private String endTime;

    public QuestionnaireInfo() {
    }

    protected QuestionnaireInfo(Parcel in) {
        id = in.readString();
        projectId = in.readString();
        title = in.readString();
        description = in.readString();
        createTime = in.readString();
        updateTime = in.readString();
        releaseTime = in.readString();
        releaseStrategy = in.readString();
        strategyContent = in.readString();
        questionsContent = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        int size = in.readInt();
        if (size >= 0) {
            questions = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                questions.add(new QuestionInfo(in));
            }
        }
    }

    public void writeToParcel(Parcel dest, int flags) {
        for (String s : new String[]{id, projectId, title, description, createTime, updateTime,
                releaseTime, releaseStrategy, strategyContent, questionsContent, startTime, endTime}) {
            dest.writeString(s);
        }
        dest.writeInt(questions == null ? -1 : questions.size());
        if (questions != null) {
            for (QuestionInfo q : questions) {
                q.writeToParcel(dest, flags);
            }
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getReleaseStrategy() {
        return releaseStrategy;
    }

    public void setReleaseStrategy(String releaseStrategy) {
        this.releaseStrategy = releaseStrategy;
    }

    public String getStrategyContent() {
        return strategyContent;
    }

    public void setStrategyContent(String strategyContent) {
        this.strategyContent = strategyContent;
    }

    public String getQuestionsContent() {
        return questionsContent;
    }

    public void setQuestionsContent(String questionsContent) {
        this.questionsContent = questionsContent;
    }

    public List<QuestionInfo> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionInfo> questions) {
        this.questions = questions;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
