package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues;

import com.huawei.hiresearch.common.model.metadata.schemas.basictypes.UnitValue;

/**
 * Stand-in for the HiResearch SDK's mass with its unit.
 */
public class MassUnitValue<U> extends UnitValue<U> {
    public MassUnitValue(double value, U unit) {
        super(value, unit);
    }
}
