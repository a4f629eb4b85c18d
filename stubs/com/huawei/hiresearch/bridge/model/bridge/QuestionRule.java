package com.huawei.hiresearch.bridge.model.bridge;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the HiResearch SDK's display rule of a question: shown when the answer to question
 * questionId matches value under the operator type.
 */
public class QuestionRule implements Parcelable {
    private String questionId;
    private String type;
    private String value;

    protected QuestionRule(Parcel in) {
        questionId = in.readString();
        type = in.readString();
        value = in.readString();
    }

    public static final Creator<QuestionRule> CREATOR = new Creator<QuestionRule>() {
        @Override
        public QuestionRule createFromParcel(Parcel in) {
            return new QuestionRule(in);
        }

        @Override
        public QuestionRule[] newArray(int size) {
            return new QuestionRule[size];
        }
    };

    public String getQuestionId() {
        return questionId;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(questionId);
        dest.writeString(type);
        dest.writeString(value);
    }
}
