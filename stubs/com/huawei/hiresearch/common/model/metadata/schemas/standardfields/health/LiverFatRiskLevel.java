package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health;

/**
 * Stand-in for the HiResearch SDK's liver-fat risk level.
 */
public enum LiverFatRiskLevel {
    NORMAL, LOW, MEDIUM_HIGH
}
