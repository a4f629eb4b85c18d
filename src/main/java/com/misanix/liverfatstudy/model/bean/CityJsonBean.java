/*
 * Holds one province name with its list of city entries; CitysBean holds a single city name.
 * Nothing checks the values, so citys stays null until it is set.
 */
package com.misanix.liverfatstudy.model.bean;

import java.util.List;

/**
 * 省市json
 */
public class CityJsonBean {

  private List<CitysBean> citys;
  private String provinceName;

  public List<CitysBean> getCitys() {
    return citys;
  }

  public String getProvinceName() {
    return provinceName;
  }

  public void setCitys(List<CitysBean> citys) {
    this.citys = citys;
  }

  public void setProvinceName(String provinceName) {
    this.provinceName = provinceName;
  }

  /**
   * Static nested class, so instances exist without an enclosing province object.
   */
  public static class CitysBean {

    private String citysName;

    public String getCitysName() {
      return citysName;
    }

    public void setCitysName(String citysName) {
      this.citysName = citysName;
    }
  }
}
