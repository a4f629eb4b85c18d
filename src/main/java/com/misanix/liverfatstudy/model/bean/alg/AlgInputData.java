/*
 * Bundles three single input objects and a list of past records so they can be handed over
 * together. Each part is set and read on its own, without copying or checks.
 */
package com.misanix.liverfatstudy.model.bean.alg;

import java.util.List;

public class AlgInputData {
    /**
     * All four parts start null, so a reader must check each one unless every setter has been
     * called.
     */
    private AlgOriData mAlgOriData;
    private AlgPersonalInfo mAlgPersonalInfo;
    private AlgStatisHistoryData mAlgStatisHistoryData;

    public AlgOriData getAlgOriData() {
        return mAlgOriData;
    }

    public AlgPersonalInfo getAlgPersonalInfo() {
        return mAlgPersonalInfo;
    }

    public AlgStatisHistoryData getAlgStatisHistoryData() {
        return mAlgStatisHistoryData;
    }

    public List<AlgValidHistoryData> getAlgValidHistoryData() {
        return mAlgValidHistoryData;
    }

    public void setAlgOriData(AlgOriData mAlgOriData) {
        this.mAlgOriData = mAlgOriData;
    }

    public void setAlgPersonalInfo(AlgPersonalInfo mAlgPersonalInfo) {
        this.mAlgPersonalInfo = mAlgPersonalInfo;
    }

    public void setAlgStatisHistoryData(AlgStatisHistoryData mAlgStatisHistoryData) {
        this.mAlgStatisHistoryData = mAlgStatisHistoryData;
    }

    /**
     * The caller's list itself is kept, so later edits to that list also change what
     * getAlgValidHistoryData returns.
     */
    public void setAlgValidHistoryData(List<AlgValidHistoryData> mAlgValidHistoryData) {
        this.mAlgValidHistoryData = mAlgValidHistoryData;
    }

    /*有效历史数据，无则为空*/
    private List<AlgValidHistoryData> mAlgValidHistoryData;

}
