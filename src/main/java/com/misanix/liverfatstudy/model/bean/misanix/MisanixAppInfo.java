package com.misanix.liverfatstudy.model.bean.misanix;

/**
 * Whether the partner's app is installed, and its version name.
 */
public class MisanixAppInfo {

  private boolean install;

  private String versionName;

  public boolean isInstall() {
    return install;
  }

  public void setInstall(boolean install) {
    this.install = install;
  }

  public void setVersionName(String versionName) {
    this.versionName = versionName;
  }
}
