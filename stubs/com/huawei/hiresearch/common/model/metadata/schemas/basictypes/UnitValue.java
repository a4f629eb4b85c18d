package com.huawei.hiresearch.common.model.metadata.schemas.basictypes;

/**
 * Stand-in for the HiResearch SDK's value with its unit (a unit enum or a unit text like "mmol/L").
 */
public class UnitValue<U> {
    private final double value;
    private final U unit;

    public UnitValue(double value, U unit) {
        this.value = value;
        this.unit = unit;
    }
}
