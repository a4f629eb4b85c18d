/*
 * Blood count values, each paired with its unit: white cells and platelets in 10^9/L, red cells in
 * 10^12/L and hemoglobin in g/L. createRoutine copies each raw reading from BloodParseRoutine and
 * turns each 0 into null.
 */
package com.misanix.liverfatstudy.model.bean;

import com.huawei.hiresearch.common.model.metadata.schemas.basictypes.UnitValue;

public class BloodRoutine {

  private UnitValue hemoglobin;
  private UnitValue platelet;
  private UnitValue redBloodCell;
  private UnitValue whiteBloodCell;

  /**
   * data must be non-null. For example, platelet 0 with hemoglobin 135 gives platelet = null and
   * hemoglobin = 135 g/L. Red cells use a power of ten 1000 times larger than white cells, so
   * mixing up these unit strings would misstate counts by that factor.
   */
  public static BloodRoutine createRoutine(BloodParseRoutine data) {
    BloodRoutine bloodRoutine = new BloodRoutine();
    bloodRoutine.setWhiteBloodCell(
        data.getWhiteBloodCell() == 0 ? null :
            new UnitValue<>(data.getWhiteBloodCell(),"10^9/L" ) );
    bloodRoutine.setRedBloodCell(
        data.getRedBloodCell() == 0 ? null :
            new UnitValue<>(data.getRedBloodCell(),"10^12/L"));
    bloodRoutine.setPlatelet(
        data.getPlatelet() ==0 ? null :
            new UnitValue<>( data.getPlatelet(), "10^9/L"));
    bloodRoutine.setHemoglobin(
        data.getHemoglobin() == 0 ? null :
            new UnitValue<>(data.getHemoglobin(), "g/L"));
    return bloodRoutine;
  }

  public UnitValue getHemoglobin() {
    return hemoglobin;
  }

  public UnitValue getPlatelet() {
    return platelet;
  }

  public UnitValue getRedBloodCell() {
    return redBloodCell;
  }

  public UnitValue getWhiteBloodCell() {
    return whiteBloodCell;
  }

  public void setHemoglobin(UnitValue hemoglobin) {
    this.hemoglobin = hemoglobin;
  }

  public void setPlatelet(UnitValue platelet) {
    this.platelet = platelet;
  }

  public void setRedBloodCell(UnitValue redBloodCell) {
    this.redBloodCell = redBloodCell;
  }

  public void setWhiteBloodCell(UnitValue whiteBloodCell) {
    this.whiteBloodCell = whiteBloodCell;
  }
}
