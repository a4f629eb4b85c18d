/*
 * Shows one medical result record, received as the result parcelable extra, as a list of labels
 * and values, and offers a delete button in the title bar. Confirming the dialog passes the record
 * to UploadDataManager.queryMedicalResult. On success the screen sets RESULT_OK, posts event 18
 * and closes; on failure it shows a toast and stays open. MedicalHistoryActivity treats RESULT_OK
 * as removal of the record it opened.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.misanix.common.utils.ToastUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.base.BaseActivity;
import com.misanix.liverfatstudy.cloudsync.UploadDataManager;
import com.misanix.liverfatstudy.model.bean.EventBusBean;
import com.misanix.liverfatstudy.model.bean.db.MedicalResultBean;
import com.misanix.liverfatstudy.model.callbacks.ErrorCodeCallback;
import com.misanix.liverfatstudy.ui.adapter.MedicalAdapter;
import com.obrora.extra.dialog.AlertDialogBuilder;

public class MedicalHistoryDetailActivity extends BaseActivity {

    @BindView(R.id.rlv_medical_history)
    RecyclerView rlvMedicalHistory;

    private MedicalResultBean result;
    /**
     * labels and values are read from two string arrays and handed to MedicalAdapter together.
     */
    private String[] labels;
    private String[] values;

    private MedicalAdapter adapter;

    @Override
    public int getLayoutId() {
        // Reuses the history list layout, which is why the bound list id is the same as in
        // MedicalHistoryActivity.
        return R.layout.activity_medical_history;
    }

    @Override
    public void initData(Intent intent) {
        labels = activity.getResources().getStringArray(R.array.medical_history_labels);
        values = activity.getResources().getStringArray(R.array.medical_history_hint);
        result = intent.getParcelableExtra("result");
    }

    @Override
    public void initView() {
        setTitleRes(R.string.medical_history);
        rlvMedicalHistory.setHasFixedSize(true);
        rlvMedicalHistory.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built without the record and receives it afterwards through setResult;
        // the fourth argument is null here.
        adapter = new MedicalAdapter(labels, values, this, null);
        rlvMedicalHistory.setAdapter(adapter);
        adapter.setResult(result);
        setRightButton(R.string.delete, true);
    }

    @Override
    protected void onRightButtonClick(View view) {
        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(this);
        builder.setTitle(R.string.warm_hint);
        builder.setMessage(R.string.hint_check_delete);
        builder.setPositiveButton(R.string.yes);
        // Only the positive button starts deleteRecord.
        builder.setPositiveListener(view1 -> deleteRecord());
        builder.create().show(getFragmentManager(), "check_delete_medical");
    }

    private void deleteRecord() {
        // The loading indicator shown here is dismissed in both callbacks, so either outcome
        // clears it.
        showLoading();
        UploadDataManager.getInstance().queryMedicalResult(result, new ErrorCodeCallback() {
            @Override
            public void onError(int errCode) {
                onDeleteFailed();
            }

            @Override
            public void onSuccess() {
                onDeleteSucceeded();
            }
        });
    }

    private void onDeleteFailed() {
        // UI work is posted with runOnUiThread so it runs on the main thread whichever thread the
        // callback uses.
        runOnUiThread(() -> {
            dismissLoading();
            ToastUtils.toastLong("删除失败, 请检查网络或重新尝试");
        });
    }

    private void onDeleteSucceeded() {
        runOnUiThread(() -> {
            dismissLoading();
            // setResult comes before finish, so MedicalHistoryActivity receives RESULT_OK and
            // drops the record.
            setResult(RESULT_OK);
            EventBusBean.post(18);
            finish();
        });
    }

}
