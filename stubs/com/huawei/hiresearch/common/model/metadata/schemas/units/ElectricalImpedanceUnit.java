package com.huawei.hiresearch.common.model.metadata.schemas.units;

/**
 * Stand-in for the HiResearch SDK's unit of electrical impedance.
 */
public enum ElectricalImpedanceUnit {
    OMEGA
}
