package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health;

import com.huawei.hiresearch.common.model.metadata.schemas.enums.BodyLocation;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.ElectricalImpedanceUnitValue;

/**
 * Stand-in for the HiResearch SDK's impedance between two body positions at one frequency.
 */
public class Impedance {
    private ElectricalImpedanceUnitValue electricalImpedance;
    private BodyLocation bodyPositionA;
    private BodyLocation bodyPositionB;
    private String frequencyOfCurrent;

    public void setElectricalImpedance(ElectricalImpedanceUnitValue electricalImpedance) {
        this.electricalImpedance = electricalImpedance;
    }

    public void setBodyPositionA(BodyLocation bodyPositionA) {
        this.bodyPositionA = bodyPositionA;
    }

    public void setBodyPositionB(BodyLocation bodyPositionB) {
        this.bodyPositionB = bodyPositionB;
    }

    public void setFrequencyOfCurrent(String frequencyOfCurrent) {
        this.frequencyOfCurrent = frequencyOfCurrent;
    }
}
