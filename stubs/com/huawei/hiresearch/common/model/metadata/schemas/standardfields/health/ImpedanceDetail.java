package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health;

import java.util.List;

/**
 * Stand-in for the HiResearch SDK's impedance readings.
 */
public class ImpedanceDetail {
    private List<Impedance> impedance;

    public void setImpedance(List<Impedance> impedance) {
        this.impedance = impedance;
    }
}
