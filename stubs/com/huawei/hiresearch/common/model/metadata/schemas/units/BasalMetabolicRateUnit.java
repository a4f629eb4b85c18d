package com.huawei.hiresearch.common.model.metadata.schemas.units;

/**
 * Stand-in for the HiResearch SDK's unit of basal metabolic rate.
 */
public enum BasalMetabolicRateUnit {
    K_CAL_DAY
}
