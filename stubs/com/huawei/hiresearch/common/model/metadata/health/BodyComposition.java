package com.huawei.hiresearch.common.model.metadata.health;

import com.huawei.hiresearch.common.annotation.metadata.HiResearchMetadata;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.BodyCompositionIndex;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.FatDetail;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.ImpedanceDetail;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.MuscleDetail;

/**
 * Stand-in for the HiResearch SDK's body composition record.
 */
@HiResearchMetadata(isSystemMeta = true, name = "BodyComposition", version = "1")
public class BodyComposition extends HiResearchBaseMetadata {
    private BodyCompositionIndex bodyComposition;
    private MuscleDetail muscleDetailComposition;
    private FatDetail fatDetailComposition;
    private ImpedanceDetail impedanceData;

    public void setBodyComposition(BodyCompositionIndex bodyComposition) {
        this.bodyComposition = bodyComposition;
    }

    public void setMuscleDetailComposition(MuscleDetail muscleDetailComposition) {
        this.muscleDetailComposition = muscleDetailComposition;
    }

    public void setFatDetailComposition(FatDetail fatDetailComposition) {
        this.fatDetailComposition = fatDetailComposition;
    }

    public void setImpedanceData(ImpedanceDetail impedanceData) {
        this.impedanceData = impedanceData;
    }
}
