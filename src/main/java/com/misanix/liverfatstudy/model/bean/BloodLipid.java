/*
 * Blood lipid panel in which each reading is paired with the unit string mmol/L. createLipid
 * builds it from the raw doubles in BloodParseLipid, turning each non-zero reading into a unit
 * value and each zero into null. The setters allow filling fields one at a time.
 */
package com.misanix.liverfatstudy.model.bean;

import com.huawei.hiresearch.common.model.metadata.schemas.basictypes.UnitValue;

public class BloodLipid {

  /**
   * Raw UnitValue, so the element type is unchecked; createLipid stores an autoboxed double here.
   */
  private UnitValue HDLCholesterol;

  private UnitValue LDLCholesterol;

  private UnitValue totalCholesterol;

  private UnitValue triglyceride;

  /**
   * A zero reading is treated as absent and left null rather than sent as 0 mmol/L. For example,
   * total 5.2 with triglyceride 0 gives totalCholesterol = 5.2 mmol/L and triglyceride = null.
   * data must not be null, because its getters are called directly.
   */
  public static BloodLipid createLipid(BloodParseLipid data) {
    BloodLipid bloodLipid = new BloodLipid();
    bloodLipid.setTotalCholesterol(
        data.getTotalCholesterol() == 0 ? null :
            new UnitValue<>(data.getTotalCholesterol(), "mmol/L"));
    bloodLipid.setTriglyceride(
        data.getTriglyceride() == 0 ? null :
            new UnitValue<>(data.getTriglyceride(), "mmol/L"));
    bloodLipid.setHDLCholesterol(
        data.getHDLCholesterol() == 0 ? null :
            new UnitValue<>(data.getHDLCholesterol(), "mmol/L"));
    bloodLipid.setLDLCholesterol(
        data.getLDLCholesterol() == 0 ? null :
            new UnitValue<>(data.getLDLCholesterol(), "mmol/L"));
    return bloodLipid;
  }

  public UnitValue getHDLCholesterol() {
    return HDLCholesterol;
  }

  public UnitValue getLDLCholesterol() {
    return LDLCholesterol;
  }

  public UnitValue getTotalCholesterol() {
    return totalCholesterol;
  }

  public UnitValue getTriglyceride() {
    return triglyceride;
  }

  public void setHDLCholesterol(UnitValue HDLCholesterol) {
    this.HDLCholesterol = HDLCholesterol;
  }

  public void setLDLCholesterol(UnitValue LDLCholesterol) {
    this.LDLCholesterol = LDLCholesterol;
  }

  public void setTotalCholesterol(UnitValue totalCholesterol) {
    this.totalCholesterol = totalCholesterol;
  }

  public void setTriglyceride(UnitValue triglyceride) {
    this.triglyceride = triglyceride;
  }
}
