package com.huawei.hiresearch.common.model.metadata.schemas.enums;

/**
 * Stand-in for the HiResearch SDK's gender.
 */
public enum Gender {
    MALE, FEMALE
}
