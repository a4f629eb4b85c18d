/*
 * A plain holder filled through setters; it has no getters, and both fields start null.
 */
package com.misanix.liverfatstudy.model.bean;

/**
 * A located province and city.
 */
public class UserLocation {

  private String province;

  private String city;

  public void setProvince(String province) {
    this.province = province;
  }

  public void setCity(String city) {
    this.city = city;
  }
}
