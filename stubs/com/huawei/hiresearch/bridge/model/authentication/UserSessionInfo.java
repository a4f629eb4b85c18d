package com.huawei.hiresearch.bridge.model.authentication;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the HiResearch SDK's session of a signed-in participant: health code, session and
 * re-auth tokens, expiry (ms) and the time the participant joined the project.
 */
public class UserSessionInfo implements Parcelable {
    private String healthCode;
    private String sessionToken;
    private String reauthToken;
    private long expireAt;
    private String joinTime;

    public UserSessionInfo(String healthCode, String sessionToken, String reauthToken, long expireAt,
                           String joinTime) {
        this.healthCode = healthCode;
        this.sessionToken = sessionToken;
        this.reauthToken = reauthToken;
        this.expireAt = expireAt;
        this.joinTime = joinTime;
    }

    protected UserSessionInfo(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readLong(), in.readString());
    }

    public static final Creator<UserSessionInfo> CREATOR = new Creator<UserSessionInfo>() {
        @Override
        public UserSessionInfo createFromParcel(Parcel in) {
            return new UserSessionInfo(in);
        }

        @Override
        public UserSessionInfo[] newArray(int size) {
            return new UserSessionInfo[size];
        }
    };

    public String getHealthCode() {
        return healthCode;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getReauthToken() {
        return reauthToken;
    }

    public long getExpireAt() {
        return expireAt;
    }

    public String getJoinTime() {
        return joinTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(healthCode);
        dest.writeString(sessionToken);
        dest.writeString(reauthToken);
        dest.writeLong(expireAt);
        dest.writeString(joinTime);
    }

    @Override
    public String toString() {
        return "UserSessionInfo{healthCode='" + healthCode + "', expireAt=" + expireAt
                + ", joinTime='" + joinTime + "'}";
    }
}
