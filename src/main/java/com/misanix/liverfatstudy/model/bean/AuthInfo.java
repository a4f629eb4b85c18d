/*
 * Pairs an account sign-in result with a user session so both can travel together inside an Intent
 * or Bundle as one Parcelable. The parcel constructor reads the two objects in the same order that
 * writeToParcel writes them. CREATOR is the entry point Android uses to rebuild instances. Either
 * field may be null, and the empty constructor leaves both null.
 */
package com.misanix.liverfatstudy.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hiresearch.bridge.model.authentication.UserSessionInfo;
import com.huawei.hms.support.account.result.AuthAccount;

public class AuthInfo implements Parcelable {

  /**
   * Parcelable requires this static field, which Android looks up by name to recreate single
   * instances and arrays from a Parcel.
   */
  public static final Creator<AuthInfo> CREATOR = new Creator<AuthInfo>() {
    @Override
    public AuthInfo createFromParcel(Parcel source) {
      return new AuthInfo(source);
    }

    @Override
    public AuthInfo[] newArray(int size) {
      return new AuthInfo[size];
    }
  };
  private AuthAccount authHuaweiId;
  private UserSessionInfo hiResearchUserSessionInfo;

  public AuthInfo() {
  }

  public AuthInfo(AuthAccount authHuaweiId, UserSessionInfo hiResearchUserSessionInfo) {
    this.authHuaweiId = authHuaweiId;
    this.hiResearchUserSessionInfo = hiResearchUserSessionInfo;
  }

  protected AuthInfo(Parcel in) {
    // Reads must follow writeToParcel's order, account first and then session; reordering either
    // side makes each read consume the other object's bytes. Each read uses that type's own class
    // loader so its class can be resolved.
    this.authHuaweiId = in.readParcelable(AuthAccount.class.getClassLoader());
    this.hiResearchUserSessionInfo = in.readParcelable(UserSessionInfo.class.getClassLoader());
  }

  public AuthAccount getAuthHuaweiId() {
    return authHuaweiId;
  }

  public void setAuthHuaweiId(AuthAccount authHuaweiId) {
    this.authHuaweiId = authHuaweiId;
  }

  public UserSessionInfo getHiResearchUserSessionInfo() {
    return hiResearchUserSessionInfo;
  }

  public void setHiResearchUserSessionInfo(UserSessionInfo hiResearchUserSessionInfo) {
    this.hiResearchUserSessionInfo = hiResearchUserSessionInfo;
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This write order is the contract the Parcel constructor relies on.
    dest.writeParcelable(this.authHuaweiId, flags);
    dest.writeParcelable(this.hiResearchUserSessionInfo, flags);
  }
}
