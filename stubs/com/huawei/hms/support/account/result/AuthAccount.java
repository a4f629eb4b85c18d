package com.huawei.hms.support.account.result;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for HMS Core's signed-in Huawei ID account. A test or the start launcher builds one
 * and hands it to AccountAuthManager.setAccount.
 */
public class AuthAccount implements Parcelable {
    /**
     * Only these six fields are kept, unlike HMS Core's AuthAccount, which also carries the ID
     * token and email address, among other fields.
     */
    private final String unionId;
    private final String openId;
    private final String displayName;
    private final String avatarUriString;
    private final String accessToken;
    private final String authorizationCode;

    public AuthAccount(String unionId, String openId, String displayName, String avatarUriString,
                       String accessToken, String authorizationCode) {
        this.unionId = unionId;
        this.openId = openId;
        this.displayName = displayName;
        this.avatarUriString = avatarUriString;
        this.accessToken = accessToken;
        this.authorizationCode = authorizationCode;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getAvatarUriString() {
        return avatarUriString;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(unionId);
        dest.writeString(openId);
        dest.writeString(displayName);
        dest.writeString(avatarUriString);
        dest.writeString(accessToken);
        dest.writeString(authorizationCode);
    }

    public static final Creator<AuthAccount> CREATOR = new Creator<AuthAccount>() {
        @Override
        public AuthAccount createFromParcel(Parcel in) {
            return new AuthAccount(in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString());
        }

        @Override
        public AuthAccount[] newArray(int size) {
            return new AuthAccount[size];
        }
    };
}
