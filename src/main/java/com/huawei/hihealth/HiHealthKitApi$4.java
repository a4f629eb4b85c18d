package com.huawei.hihealth;

import android.util.Log;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealth.listener.ResultCallback;
import com.huawei.hihealthkit.HiHealthDataQuery;
import com.huawei.hihealthkit.data.type.HiHealthDataType;

import java.util.ArrayList;
import java.util.List;

class HiHealthKitApi$4 extends IDataReadResultListener.Stub {
    /**
     * Accumulator shared across onResult calls in merge mode and cleared after each delivery so
     * that a further batch starts empty; non-merge mode never touches it.
     */
    private List mKitList = new ArrayList(10);
    final HiHealthKitApi this$0;
    final HiHealthDataQuery val$hiHealthDataQuery;
    final boolean val$isNeedMergeData;
    final ResultCallback val$resultCallback;

    HiHealthKitApi$4(HiHealthKitApi this$0, boolean isNeedMergeData, ResultCallback resultCallback, HiHealthDataQuery hiHealthDataQuery) {
        this.this$0 = this$0;
        this.val$isNeedMergeData = isNeedMergeData;
        this.val$resultCallback = resultCallback;
        this.val$hiHealthDataQuery = hiHealthDataQuery;
    }

    @Override
    public void onResult(List dataList, int errorCode, int resultStatus) {
        Log.i("HiHealthKit", "enter KitAPI execQueryImpl onSuccess errorCode:" + errorCode + ",resultType:" + resultStatus);
        if (this.val$isNeedMergeData) {
            // Converted items are appended to mKitList, so earlier partial results are kept until
            // the call that delivers them.
            dealData(dataList, this.mKitList, errorCode);
            dealMergeCallback(errorCode, resultStatus);
            return;
        }
        // Non-merge mode converts into a new list on every call, so calls share no state.
        List kitList = new ArrayList(10);
        dealData(dataList, kitList, errorCode);
        dealSingleCallback(dataList, errorCode, kitList);
    }

    private void dealData(List dataList, List kitList, int errorCode) {
        // A null list converts nothing; in merge mode the accumulator is then left as it was.
        if (dataList != null) {
            HiHealthDataType.Category tmpCategory;
            Log.i("HiHealthKit", "datas size =" + dataList.size() + ", error code = " + errorCode);
            HiHealthDataType.Category category = HiHealthDataType.getCategory(this.val$hiHealthDataQuery.getSampleType());
            // Sample type 44000 is forced into the SET branch whatever category getCategory
            // returns for it.
            if (this.val$hiHealthDataQuery.getSampleType() == 44000) {
                tmpCategory = HiHealthDataType.Category.SET;
            } else {
                tmpCategory = category;
            }
            // POINT data needs the query itself, SEQUENCE needs only the sample type, and SET and
            // SESSION share one routine; any other category converts nothing.
            switch (tmpCategory) {
                case POINT:
                    this.this$0.processPointList(dataList, kitList, this.val$hiHealthDataQuery);
                    break;
                case SEQUENCE:
                    int kitType = this.val$hiHealthDataQuery.getSampleType();
                    this.this$0.processDataList(kitType, dataList, kitList);
                    break;
                case SET:
                case SESSION:
                    this.this$0.processSessionAndSetList(dataList, kitList);
                    break;
            }
            // When the error code equals the sample type, kitList gets an extra pass through
            // processSpecialDataList after conversion.
            if (errorCode == this.val$hiHealthDataQuery.getSampleType()) {
                this.this$0.processSpecialDataList(kitList, errorCode);
            }
        }
    }

    private void dealMergeCallback(int errorCode, int resultStatus) {
        // Only resultStatus 2 triggers delivery, and any other value just keeps accumulating.
        // Example: calls with statuses 1, 1 and 2 deliver one list holding the items from all
        // three batches.
        if (resultStatus == 2) {
            int status = HiHealthError.filterResultCode(errorCode);
            // An empty accumulator is reported as the filtered status with its error message
            // instead of an empty list.
            if (this.mKitList.size() == 0) {
                this.this$0.onResultCallback(this.val$resultCallback, status, HiHealthError.getErrorMessage(status));
            } else {
                this.this$0.onResultCallback(this.val$resultCallback, status, this.mKitList);
            }
            this.mKitList.clear();
        }
    }

    private void dealSingleCallback(List dataList, int errorCode, List kitList) {
        // A non-null list is reported as code 0 even when conversion produced nothing, and the
        // service's errorCode is not used as the status.
        if (dataList != null) {
            this.val$resultCallback.onResult(0, kitList);
            return;
        }
        Log.w("HiHealthKit", "dataList is null");
        // Only a null list falls through to the filtered error status and its message.
        int status = HiHealthError.filterResultCode(errorCode);
        this.this$0.onResultCallback(this.val$resultCallback, status, HiHealthError.getErrorMessage(status));
    }
}
