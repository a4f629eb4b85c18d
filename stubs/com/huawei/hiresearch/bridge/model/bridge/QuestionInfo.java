package com.huawei.hiresearch.bridge.model.bridge;

import android.os.Parcel;
import android.text.TextUtils;

import java.util.List;

/**
 * Stand-in for the HiResearch SDK's question of a questionnaire, as read from
 * hiresearch-data/questionnaires.json, with the participant's answer once given. type and
 * questiontype hold the question type code ("00" single choice, "01" multiple, "02" fill in,
 * "03" order, "04" score).
 */
public class QuestionInfo {
    private String healthId;
    private String studyId;
    private String externalId;
    private String questionnaireId;
    private String questionId;
    private String questiontype;
    private String createTime;
    private String type;
    private String content;
    private List<ChoiceInfo> choices;
    private List<QuestionRule> rules;
    private int minItems;
    private List<String> hints;
    private int top;
    private boolean multiInsert;
    private String uniqueId;
    private AnswerInfo answer;

    public QuestionInfo() {
    }

    public QuestionInfo(String healthId, String studyId, String externalId, String questionnaireId,
                        String questionId, String questiontype, String createTime, String type,
                        String content, List<ChoiceInfo> choices, List<QuestionRule> rules,
                        int minItems, List<String> hints, int top, boolean multiInsert) {
        this.healthId = healthId;
        this.studyId = studyId;
        this.externalId = externalId;
        this.questionnaireId = questionnaireId;
        this.questionId = questionId;
        this.questiontype = questiontype;
        this.createTime = createTime;
        this.type = type;
        this.content = content;
        this.choices = choices;
        this.rules = rules;
        this.minItems = minItems;
        this.hints = hints;
        this.top = top;
        this.multiInsert = multiInsert;
    }

    protected QuestionInfo(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString(), in.readString(),
                in.createTypedArrayList(ChoiceInfo.CREATOR), in.createTypedArrayList(QuestionRule.CREATOR),
                in.readInt(), in.createStringArrayList(), in.readInt(), in.readByte() != 0);
        uniqueId = in.readString();
        answer = in.readParcelable(AnswerInfo.class.getClassLoader());
    }

    public void writeToParcel(Parcel dest, int flags) {
        for (String s : new String[]{healthId, studyId, externalId, questionnaireId, questionId,
                questiontype, createTime, type, content}) {
            dest.writeString(s);
        }
        dest.writeTypedList(choices);
        dest.writeTypedList(rules);
        dest.writeInt(minItems);
        dest.writeStringList(hints);
        dest.writeInt(top);
        dest.writeByte((byte) (multiInsert ? 1 : 0));
        dest.writeString(uniqueId);
        dest.writeParcelable(answer, flags);
    }

    public String getHealthId() {
        return healthId;
    }

    public String getStudyId() {
        return studyId;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getQuestionnaireId() {
        return questionnaireId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestiontype() {
        return questiontype;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public List<ChoiceInfo> getChoices() {
        return choices;
    }

    public List<QuestionRule> getRules() {
        return rules;
    }

    public int getMinItems() {
        return minItems;
    }

    public List<String> getHints() {
        return hints;
    }

    public int getTop() {
        return top;
    }

    public boolean isMultiInsert() {
        return multiInsert;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public AnswerInfo getAnswer() {
        return answer;
    }

    public void setAnswer(AnswerInfo answer) {
        this.answer = answer;
    }

    /** Answered: typed content or at least one choice. */
    public boolean isAnswered() {
        return answer != null && (!TextUtils.isEmpty(answer.getContent())
                || (answer.getChoices() != null && !answer.getChoices().isEmpty()));
    }
}
