/*
 * HiResearch HTTP response wrapper whose data is an AuthInfo, made Parcelable so a sign-in outcome
 * can pass between components. All parceling is left to the superclass: the Parcel constructor and
 * writeToParcel only call super, so this class adds no fields of its own. setData is overridden to
 * return SignInResult, so chained calls keep the subtype.
 */
package com.misanix.liverfatstudy.model.questionnaire;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hiresearch.bridge.model.response.base.HttpMessageDataResponse;

public class SignInResult extends HttpMessageDataResponse<AuthInfo> implements Parcelable {
    public SignInResult() {
    }

    protected SignInResult(Parcel in) {
        super(in);
    }

    /**
     * Required by Parcelable; it rebuilds results through the protected Parcel constructor, which
     * reads only superclass state.
     */
    public static final Creator<SignInResult> CREATOR = new Creator<SignInResult>() {
        @Override
        public SignInResult createFromParcel(Parcel in) {
            return new SignInResult(in);
        }

        @Override
        public SignInResult[] newArray(int size) {
            return new SignInResult[size];
        }
    };

    public SignInResult(AuthInfo data, int code, String msg, String messageId, Boolean success) {
        super(data, code, msg, messageId, success);
    }

    @Override
    public SignInResult setData(AuthInfo data) {
        super.setData(data);
        return this;
    }

    public SignInResult(int code, String msg, String messageId, Boolean success) {
        super(code, msg, messageId, success);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
    }
}
