/*
 * Lists the medical result records that the caller passed as a JSON string under the flag extra.
 * initData decodes them into results through ConfigHolder. initView wires them into
 * MedicalHistoryAdapter and shows the empty view when none arrived, and tapping a row opens
 * MedicalHistoryDetailActivity with that record. When the detail screen returns RESULT_OK, the
 * record at the remembered position is removed and the shorter list is returned to the caller as
 * JSON under the bundle extra.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import butterknife.BindView;

import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.NetworkUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.base.BaseActivity;
import com.misanix.liverfatstudy.util.ConfigHolder;
import com.misanix.liverfatstudy.model.bean.db.MedicalResultBean;
import com.misanix.liverfatstudy.ui.adapter.MedicalHistoryAdapter;

import java.lang.reflect.Type;
import java.util.List;

public class MedicalHistoryActivity extends BaseActivity {

    @BindView(R.id.rlv_medical_history)
    RecyclerView rlvMedicalHistory;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_hint_gray_data)
    TextView tvHintGrayData;
    /**
     * Index of the row last opened; onActivityResult removes this index, so it must still point at
     * the same record when the detail screen returns.
     */
    private int selectedPosition;
    private List<MedicalResultBean> results;
    private MedicalHistoryAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_medical_history;
    }

    @Override
    public void initData(Intent intent) {
        String bundle = intent.getStringExtra("flag");
        Type type = new TypeToken<List<MedicalResultBean>>() {
        }.getType();
        // The TypeToken keeps the generic List element type, so the JSON decodes into
        // MedicalResultBean entries.
        results = ConfigHolder.getInstance().fromJson(bundle, type);
    }

    @Override
    public void initView() {
        setTitleRes(R.string.medical_history);
        rlvMedicalHistory.setHasFixedSize(true);
        rlvMedicalHistory.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given the same results list, so removals made in onActivityResult appear
        // after notifyDataSetChanged.
        adapter = new MedicalHistoryAdapter(this, results, this::openDetail);
        rlvMedicalHistory.setAdapter(adapter);
        // With no records the empty view is shown; when NetworkUtils reports no network, its
        // dialog is shown as well.
        if (results.size() == 0) {
            if (!NetworkUtils.isAvailable()) {
                showEmptyView();
                NetworkUtils.showDialogFragment(this);
            } else {
                if (NetworkUtils.isAvailable()) {
                    LogUtils.i(tag, "没数据");
                    showEmptyView();
                } else {
                    LogUtils.i(tag, "没网查不了体检数据");
                    NetworkUtils.showDialogFragment(this);
                }
            }
        }
    }

    private void refreshData() {
        LogUtils.d(tag, "刷新数据: " + results.size());
        if (null == results || results.isEmpty()) {
            showEmptyView();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Switches to the no-data text and hides both the list and the gray hint; the view changes are
     * posted with runOnUiThread so they run on the UI thread.
     */
    private void showEmptyView() {
        runOnUiThread(() -> {
            tvNoData.setVisibility(View.VISIBLE);
            rlvMedicalHistory.setVisibility(View.GONE);
            tvHintGrayData.setVisibility(View.GONE);
        });
    }

    private void openDetail(int pos) {
        selectedPosition = pos;
        //跳转到体检记录详情界面
        Intent intent = new Intent(this, MedicalHistoryDetailActivity.class);
        // The record goes out as a parcelable extra named result, which is the key
        // MedicalHistoryDetailActivity reads.
        intent.putExtra("result", results.get(pos));
        startActivityForResult(intent, 123);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123 && resultCode == RESULT_OK) {
            // Only RESULT_OK for request 123 counts as a deletion; the record is dropped locally
            // at selectedPosition before the list is redrawn.
            results.remove(selectedPosition);
            refreshData();
            //体检记录列表更新，更新界面数据
            Intent intent = new Intent();
            // setResult is called only after a deletion, so the caller sees RESULT_OK only when
            // the list has changed.
            intent.putExtra("bundle", ConfigHolder.getInstance().toJson(results));//存数据-上个界面数据
            setResult(RESULT_OK, intent);
        }
    }
}
