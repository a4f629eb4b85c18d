package com.huawei.hiresearch.bridge.model.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Stand-in for the HiResearch SDK's answer to a question: typed content or the chosen choices.
 */
public class AnswerInfo implements Parcelable {
    private String content;
    private List<ChoiceInfo> choices;

    public AnswerInfo() {
    }

    public AnswerInfo(String content) {
        this.content = content;
    }

    public AnswerInfo(List<ChoiceInfo> choices) {
        this.choices = choices;
    }

    protected AnswerInfo(Parcel in) {
        content = in.readString();
        choices = in.createTypedArrayList(ChoiceInfo.CREATOR);
    }

    public static final Creator<AnswerInfo> CREATOR = new Creator<AnswerInfo>() {
        @Override
        public AnswerInfo createFromParcel(Parcel in) {
            return new AnswerInfo(in);
        }

        @Override
        public AnswerInfo[] newArray(int size) {
            return new AnswerInfo[size];
        }
    };

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<ChoiceInfo> getChoices() {
        return choices;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeTypedList(choices);
    }

    @Override
    public String toString() {
        return "AnswerInfo{content='" + content + "', choices=" + (choices == null ? 0 : choices.size()) + '}';
    }
}
