package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sports;

import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.MassUnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.units.MassUnit;

/**
 * Stand-in for the HiResearch SDK's body weight field.
 */
public class BodyWeight {
    private final MassUnitValue<MassUnit> bodyWeight;

    private BodyWeight(MassUnitValue<MassUnit> bodyWeight) {
        this.bodyWeight = bodyWeight;
    }

    public static class Builder {
        private final MassUnitValue<MassUnit> bodyWeight;

        public Builder(MassUnitValue<MassUnit> bodyWeight) {
            this.bodyWeight = bodyWeight;
        }

        public BodyWeight build() {
            return new BodyWeight(bodyWeight);
        }
    }
}
