package com.misanix.liverfatstudy.model.bean.misanix;

/**
 * What the partner page is given to authorise the participant: the research open id and token,
 * and the partner's own token once the page has set it.
 */
public class MisanixAuthInfo {

  private String researchOpenId;

  private String researchToken;

  private String misanixToken;

  public String getResearchOpenId() {
    return researchOpenId;
  }

  public String getMisanixToken() {
    return misanixToken;
  }

  public void setResearchOpenId(String researchOpenId) {
    this.researchOpenId = researchOpenId;
  }

  public void setResearchToken(String researchToken) {
    this.researchToken = researchToken;
  }

  public void setMisanixToken(String misanixToken) {
    this.misanixToken = misanixToken;
  }
}
