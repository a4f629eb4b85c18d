package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health;

import com.huawei.hiresearch.common.model.metadata.schemas.enums.BodyLocation;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.MassUnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.units.MassUnit;

/**
 * Stand-in for the HiResearch SDK's fat mass and rate of one body part.
 */
public class BodyFat {
    private final MassUnitValue<MassUnit> mass;
    private final float fatRate;
    private final BodyLocation bodyLocation;

    public BodyFat(MassUnitValue<MassUnit> mass, float fatRate, BodyLocation bodyLocation) {
        this.mass = mass;
        this.fatRate = fatRate;
        this.bodyLocation = bodyLocation;
    }
}
