package com.misanix.liverfatstudy.model.bean.misanix;

/**
 * The research platform's answer to the open id request: the participant's open id and id token.
 */
public class ResearchTokenResponse {

  private String openId;

  private String idToken;

  public String getOpenId() {
    return openId;
  }

  public String getIdToken() {
    return idToken;
  }
}
