package com.huawei.hihealthkit.data.store;

import android.content.Context;

import com.huawei.hihealth.HiHealthKitApi;
import com.huawei.hihealth.IDataReadResultListener;
import com.huawei.hihealth.listener.ResultCallback;
import com.huawei.hihealthkit.HiHealthDataQuery;
import com.huawei.hihealthkit.data.HiHealthSetData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Huawei Health's data store as the HiHealth kit reaches it. No Health app or scale
 * runs here: a test or run puts the records in (addRecord) and says whether the app is
 * authorised to read them (setAuthorized, true until said otherwise); queries go through the kit
 * (HiHealthKitApi) and are answered from these at once.
 */
public class HiHealthDataStore {
    /** Result code of a query that Huawei Health has not authorised. */
    public static final int RESULT_NOT_AUTHORIZED = 1001;

    private static final List<HiHealthSetData> RECORDS = new ArrayList<>();
    private static boolean authorized = true;
    private static final HiHealthKitApi KIT_API = new HiHealthKitApi();

    public static synchronized void addRecord(HiHealthSetData record) {
        RECORDS.add(record);
    }

    public static synchronized void clearRecords() {
        RECORDS.clear();
    }

    public static void setAuthorized(boolean isAuthorized) {
        authorized = isAuthorized;
    }

    public static boolean isAuthorized() {
        return authorized;
    }

    /** Hands the query to the kit (HiHealthKitApi); the timeout is never reached. */
    public static void execQuery(Context context, HiHealthDataQuery query, int timeout, ResultCallback callback) {
        KIT_API.execQueryImpl(query, callback);
    }

    /**
     * The device's answer to the kit's read: the records of the query's type whose start time lies
     * within its bounds, in the order they were added, all in one answer (status 2, the last).
     */
    public static void readRecords(HiHealthDataQuery query, IDataReadResultListener listener) {
        if (!authorized) {
            listener.onResult(null, RESULT_NOT_AUTHORIZED, 2);
            return;
        }
        List<HiHealthSetData> found = new ArrayList<>();
        synchronized (HiHealthDataStore.class) {
            for (HiHealthSetData record : RECORDS) {
                if (record.getType() == query.getSampleType() && record.getStartTime() >= query.getStartTime()
                        && record.getStartTime() <= query.getEndTime()) {
                    found.add(record);
                }
            }
        }
        listener.onResult(found, 0, 2);
    }
}
