package com.huawei.hiresearch.bridge.model.bridge;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the HiResearch SDK's choice of a question: key is the text shown (or typed, for
 * "other"), value the choice's code.
 */
public class ChoiceInfo implements Parcelable {
    private String key;
    private String value;

    public ChoiceInfo(String key, String value) {
        this.key = key;
        this.value = value;
    }

    protected ChoiceInfo(Parcel in) {
        this(in.readString(), in.readString());
    }

    public static final Creator<ChoiceInfo> CREATOR = new Creator<ChoiceInfo>() {
        @Override
        public ChoiceInfo createFromParcel(Parcel in) {
            return new ChoiceInfo(in);
        }

        @Override
        public ChoiceInfo[] newArray(int size) {
            return new ChoiceInfo[size];
        }
    };

    public String getKey() {
        return key;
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
        dest.writeString(key);
        dest.writeString(value);
    }
}
