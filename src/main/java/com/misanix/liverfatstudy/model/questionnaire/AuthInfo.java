/*
 * Parcelable pair of a Huawei ID sign-in result and a HiResearch user session, so both can travel
 * together between Android components. The no-argument constructor leaves both fields null, and
 * writeParcelable and readParcelable carry a null through unchanged.
 */
package com.misanix.liverfatstudy.model.questionnaire;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hiresearch.bridge.model.authentication.UserSessionInfo;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class AuthInfo implements Parcelable {

    private AuthHuaweiId authHuaweiId;
    private UserSessionInfo hiResearchUserSessionInfo;

    public AuthInfo() {

    }

    public AuthInfo(AuthHuaweiId authHuaweiId, UserSessionInfo hiResearchUserSessionInfo) {
        this.authHuaweiId = authHuaweiId;
        this.hiResearchUserSessionInfo = hiResearchUserSessionInfo;
    }

    /**
     * Reads the Huawei ID first and then the session, in the same order writeToParcel writes them;
     * changing the order on one side alone breaks restoring. Each field is read with its own
     * class's loader.
     */
    protected AuthInfo(Parcel parcel) {
        authHuaweiId = parcel.readParcelable(AuthHuaweiId.class.getClassLoader());
        hiResearchUserSessionInfo = parcel.readParcelable(UserSessionInfo.class.getClassLoader());
    }

    /**
     * Required by Parcelable to rebuild single objects and arrays from a parcel.
     */
    public static final Creator<AuthInfo> CREATOR = new Creator<AuthInfo>() {
        @Override
        public AuthInfo createFromParcel(Parcel in) {
            return new AuthInfo(in);
        }

        @Override
        public AuthInfo[] newArray(int size) {
            return new AuthInfo[size];
        }
    };

    public AuthHuaweiId getAuthHuaweiId() {
        return authHuaweiId;
    }

    public UserSessionInfo getHiResearchUserSessionInfo() {
        return hiResearchUserSessionInfo;
    }

    public void setAuthHuaweiId(AuthHuaweiId authHuaweiId) {
        this.authHuaweiId = authHuaweiId;
    }

    public void setHiResearchUserSessionInfo(UserSessionInfo hiResearchUserSessionInfo) {
        this.hiResearchUserSessionInfo = hiResearchUserSessionInfo;
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order of these writes must match the reads in the Parcel constructor.
        parcel.writeParcelable(authHuaweiId, i);
        parcel.writeParcelable(hiResearchUserSessionInfo, i);
    }
}
