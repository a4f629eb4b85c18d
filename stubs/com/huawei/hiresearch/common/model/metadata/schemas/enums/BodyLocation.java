package com.huawei.hiresearch.common.model.metadata.schemas.enums;

/**
 * Stand-in for the HiResearch SDK's body location of a measurement.
 */
public enum BodyLocation {
    LEFT_WRIST, RIGHT_WRIST, LEFT_UPPER_ARM, RIGHT_UPPER_ARM, TORSO, LEFT_THIGH, RIGHT_THIGH
}
