package com.huawei.hihealthkit.data.store;

import android.content.Context;

import com.huawei.hihealth.listener.ResultCallback;
import com.huawei.hihealthkit.HiHealthDataQuery;
import com.huawei.hihealthkit.data.HiHealthSetData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Huawei Health's data store as the HiHealth kit reaches it. No Health app or scale
 * runs here: a test or run puts the records in (addRecord) and says whether the app is
 * authorised to read them (setAuthorized, true until said otherwise); queries are answered from
 * these at once.
 */
public class HiHealthDataStore {
    /** Result code of a query that Huawei Health has not authorised. */
    public static final int RESULT_NOT_AUTHORIZED = 1001;

    private static final List<HiHealthSetData> RECORDS = new ArrayList<>();
    private static boolean authorized = true;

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

    /**
     * Answers with the records of the query's type whose start time lies within its bounds, in
     * the order they were added; the timeout is never reached.
     */
    public static void execQuery(Context context, HiHealthDataQuery query, int timeout, ResultCallback callback) {
        if (!authorized) {
            callback.onResult(RESULT_NOT_AUTHORIZED, null);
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
        callback.onResult(0, found);
    }
}
