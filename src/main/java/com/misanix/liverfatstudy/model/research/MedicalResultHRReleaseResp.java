/*
 * Response holder for a paged query: a cursor plus a list of records, each carrying ids, a record
 * time and lists of PPG green-light samples.
 */
package com.misanix.liverfatstudy.model.research;

import java.util.ArrayList;
import java.util.List;

public class MedicalResultHRReleaseResp {
    private static final String TAG = "MedicalResultHRReleaseResp";
    /**
     * Stored as received; no paging is driven from this class.
     */
    private String cursor;
    private List<PpgFilterDataHRBean> data;

    public String getCursor() {
        return cursor;
    }

    public List<PpgFilterDataHRBean> getData() {
        return data;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setData(List<PpgFilterDataHRBean> data) {
        this.data = data;
    }

    public List<MedicalResultHR> getMedicalResultHRs() {
        List<MedicalResultHR> results = new ArrayList<>(0);

        if (data != null && data.isEmpty()) {
            return results;
        }
        return results;
    }

    /**
     * The nested types have no accessors, so their fields can be filled and read only from inside
     * this class or by reflection.
     */
    private static class PpgFilterDataHRBean {
        private String externalid;
        private String groupid;
        private long recordtime;
        private List<PpgData> ppg;
    }

    private static class PpgData {
        /**
         * Final and set only through the private constructor.
         */
        private final List<Double> greenLight;

        private PpgData(List<Double> greenLight) {
            this.greenLight = greenLight;
        }
    }
}
