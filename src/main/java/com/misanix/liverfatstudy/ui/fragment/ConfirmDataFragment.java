/*
 * Shows a weighing record (user name, start time, weight) for confirmation and forwards the
 * confirm or cancel tap to a ConfirmListener. setWeightData may be called before or after the view
 * exists. updateViews returns early until both the views and the data are present, and initView
 * calls it again so early data still appears.
 */
package com.misanix.liverfatstudy.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.misanix.common.utils.TimeUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.base.BaseFragment;
import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.model.bean.db.WeightDataBean;
import com.misanix.liverfatstudy.util.ClickFilter;

public class ConfirmDataFragment extends BaseFragment {
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_weight)
    TextView mTvWeight;
    /**
     * Optional; taps do nothing while it is unset.
     */
    private ConfirmListener listener;

    private WeightDataBean weightData;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_upload_confirm_layout;
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initView(View view) {
        updateViews();
    }

    @Override
    public void setupListeners(View view) {

    }

    @Override
    public void loadData() {
    }

    @OnClick({R.id.tv_confirm_upload, R.id.fab_cancel})
    public void onClickView(View view) {
        if (ClickFilter.getInstance().onSingleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_confirm_upload:
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
            case R.id.fab_cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                break;
        }
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public void setWeightData(WeightDataBean weightData) {
        this.weightData = weightData;
        updateViews();
    }

    private void updateViews() {
        // Views are null before binding, so data set early waits for initView to display it.
        if (mTvName == null) {
            return;
        }
        if (weightData == null) {
            return;
        }
        mTvName.setText(UserInfoManager.getInstance().getUserInfo().getUserName());
        String timeStr = TimeUtils.formatTime(weightData.getStartTime(),"yyyy/MM/dd HH:mm");
        mTvTime.setText(timeStr);

        // The weight is passed as the format argument of the kg string resource.
        String weightStr = getString(R.string.kg, weightData.getWeight());
        mTvWeight.setText(weightStr);
    }

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
