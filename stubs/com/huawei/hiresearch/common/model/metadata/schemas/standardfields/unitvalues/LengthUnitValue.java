package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues;

import com.huawei.hiresearch.common.model.metadata.schemas.basictypes.UnitValue;

/**
 * Stand-in for the HiResearch SDK's length with its unit.
 */
public class LengthUnitValue<U> extends UnitValue<U> {
    public LengthUnitValue(double value, U unit) {
        super(value, unit);
    }
}
