package com.huawei.hihealth;

import com.huawei.hihealth.listener.ResultCallback;
import com.huawei.hihealthkit.HiHealthDataQuery;
import com.huawei.hihealthkit.data.store.HiHealthDataStore;

import java.util.List;

/**
 * Stand-in for the HiHealth kit's side that talks to Huawei Health, holding the members that its
 * callbacks (HiHealthKitApi$N) call back. The device's records (HiHealthDataStore's) are in the
 * kit's form already, so converting them copies them into the kit's list. Of the callbacks only a
 * query's ($4) is driven: HiHealthDataStore.execQuery hands its queries here.
 */
public class HiHealthKitApi {
    /** Reads the query's records from the device, which answers through $4, each answer alone. */
    public void execQueryImpl(HiHealthDataQuery query, ResultCallback callback) {
        HiHealthDataStore.readRecords(query, new HiHealthKitApi$4(this, false, callback, query));
    }

    void onResultCallback(ResultCallback callback, int resultCode, Object result) {
        callback.onResult(resultCode, result);
    }

    void processPointList(List dataList, List kitList, HiHealthDataQuery query) {
        kitList.addAll(dataList);
    }

    void processDataList(int kitType, List dataList, List kitList) {
        kitList.addAll(dataList);
    }

    void processSessionAndSetList(List dataList, List kitList) {
        kitList.addAll(dataList);
    }

    /** Special data comes with a code equal to the sample type; the device here sends none. */
    void processSpecialDataList(List kitList, int errorCode) {
    }

    void updateLocalSwitchFlag(int flag) {
        // Called by $11, which nothing drives here; the stand-in has no switch to keep.
    }
}
