package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sports;

import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.LengthUnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.units.LengthUnit;

/**
 * Stand-in for the HiResearch SDK's body height field.
 */
public class BodyHeight {
    private final LengthUnitValue<LengthUnit> bodyHeight;

    private BodyHeight(LengthUnitValue<LengthUnit> bodyHeight) {
        this.bodyHeight = bodyHeight;
    }

    public static class Builder {
        private final LengthUnitValue<LengthUnit> bodyHeight;

        public Builder(LengthUnitValue<LengthUnit> bodyHeight) {
            this.bodyHeight = bodyHeight;
        }

        public BodyHeight build() {
            return new BodyHeight(bodyHeight);
        }
    }
}
