package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health;

import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.MassUnitValue;
import java.util.List;

/**
 * Stand-in for the HiResearch SDK's fat by body part.
 */
public class FatDetail {
    private MassUnitValue visceralFat;
    private int visceralFatLevel;
    private List<BodyFat> fat;

    public void setVisceralFat(MassUnitValue visceralFat) {
        this.visceralFat = visceralFat;
    }

    public void setVisceralFatLevel(int visceralFatLevel) {
        this.visceralFatLevel = visceralFatLevel;
    }

    public void setFat(List<BodyFat> fat) {
        this.fat = fat;
    }
}
