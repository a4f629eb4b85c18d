package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health;

import com.huawei.hiresearch.common.model.metadata.schemas.enums.BodyLocation;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.MassUnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.units.MassUnit;

/**
 * Stand-in for the HiResearch SDK's muscle mass of one body part.
 */
public class BodyMuscle {
    private final MassUnitValue<MassUnit> mass;
    private final BodyLocation bodyLocation;

    public BodyMuscle(MassUnitValue<MassUnit> mass, BodyLocation bodyLocation) {
        this.mass = mass;
        this.bodyLocation = bodyLocation;
    }
}
