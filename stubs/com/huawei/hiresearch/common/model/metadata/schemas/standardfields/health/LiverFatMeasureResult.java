package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health;

import com.huawei.hiresearch.common.annotation.metadata.HiResearchMetadata;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;

/**
 * Stand-in for the HiResearch SDK's liver-fat risk level record.
 */
@HiResearchMetadata(isSystemMeta = true, name = "LiverFatMeasureResult", version = "1")
public class LiverFatMeasureResult extends HiResearchBaseMetadata {
    private LiverFatRiskLevel riskLevel;

    public void setRiskLevel(LiverFatRiskLevel riskLevel) {
        this.riskLevel = riskLevel;
    }
}
