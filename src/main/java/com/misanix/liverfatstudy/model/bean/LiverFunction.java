/*
 * Liver enzyme panel with each reading paired to its unit: both aminotransferases and
 * gamma-glutamyl transferase in U/L, and alkaline phosphatase in IU/L. createLiver fills it from
 * LiverParseFunction and maps each zero to null, so only entered values are set.
 */
package com.misanix.liverfatstudy.model.bean;

import com.huawei.hiresearch.common.model.metadata.schemas.basictypes.UnitValue;

public class LiverFunction {

  /**
   * Raw UnitValue; createLiver stores an autoboxed double with the unit string.
   */
  private UnitValue alanineAminotransferase;
  private UnitValue alkalinePhosphatase;
  private UnitValue aspartateAminotransferase;
  private UnitValue gammaGlutamylTransferase;

  /**
   * data must be non-null. For example, alanine aminotransferase 35 with aspartate
   * aminotransferase 0 gives alanineAminotransferase = 35 U/L and aspartateAminotransferase =
   * null.
   */
  public static LiverFunction createLiver(LiverParseFunction data) {
    LiverFunction liverFunction = new LiverFunction();
    liverFunction.setAlanineAminotransferase(
        data.getAlanineAminotransferase() == 0 ? null :
            new UnitValue<>(data.getAlanineAminotransferase(), "U/L"));
    liverFunction.setAspartateAminotransferase(
        data.getAspartateAminotransferase() == 0 ? null :
            new UnitValue<>(data.getAspartateAminotransferase(), "U/L"));
    liverFunction.setGammaGlutamylTransferase(
        data.getGammaGlutamylTransferase() == 0 ? null :
            new UnitValue<>(data.getGammaGlutamylTransferase(), "U/L"));
    // This is the only reading here given the IU/L unit string; the other three get U/L.
    liverFunction.setAlkalinePhosphatase(
        data.getAlkalinePhosphatase() == 0 ? null :
            new UnitValue<>(data.getAlkalinePhosphatase(), "IU/L"));
    return liverFunction;
  }

  public UnitValue getAlanineAminotransferase() {
    return alanineAminotransferase;
  }

  public UnitValue getAlkalinePhosphatase() {
    return alkalinePhosphatase;
  }

  public UnitValue getAspartateAminotransferase() {
    return aspartateAminotransferase;
  }

  public UnitValue getGammaGlutamylTransferase() {
    return gammaGlutamylTransferase;
  }

  public void setAlanineAminotransferase(UnitValue alanineAminotransferase) {
    this.alanineAminotransferase = alanineAminotransferase;
  }

  public void setAlkalinePhosphatase(UnitValue alkalinePhosphatase) {
    this.alkalinePhosphatase = alkalinePhosphatase;
  }

  public void setAspartateAminotransferase(UnitValue aspartateAminotransferase) {
    this.aspartateAminotransferase = aspartateAminotransferase;
  }

  public void setGammaGlutamylTransferase(UnitValue gammaGlutamylTransferase) {
    this.gammaGlutamylTransferase = gammaGlutamylTransferase;
  }
}
