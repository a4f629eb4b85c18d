package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues;

import com.huawei.hiresearch.common.model.metadata.schemas.basictypes.UnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.units.ElectricalImpedanceUnit;

/**
 * Stand-in for the HiResearch SDK's electrical impedance with its unit.
 */
public class ElectricalImpedanceUnitValue extends UnitValue<ElectricalImpedanceUnit> {
    public ElectricalImpedanceUnitValue(double value, ElectricalImpedanceUnit unit) {
        super(value, unit);
    }
}
