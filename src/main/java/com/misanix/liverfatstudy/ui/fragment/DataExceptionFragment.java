/*
 * Shows an explanation and a tip for a WeightDataBean record whose algorithm result code is one of
 * three handled values, with a btnBack button that calls OpenLinkUtils.jumpToHwHealth. newInstance
 * stores the record in the arguments, initData reads it back, and initView maps its code to
 * strings, so the record is the only state passed between them.
 */
package com.misanix.liverfatstudy.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.misanix.common.utils.OpenLinkUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.base.BaseFragment;
import com.misanix.liverfatstudy.model.bean.db.WeightDataBean;
import com.misanix.liverfatstudy.util.ClickFilter;

public class DataExceptionFragment extends BaseFragment {

    @BindView(R.id.mTvContent)
    TextView mTvContent;
    @BindView(R.id.mTvTips)
    TextView mTvTips;

    /**
     * Null until initData finds arguments.
     */
    private WeightDataBean weightDataBean;

    /**
     * The record travels in the arguments under "param", the key initData reads it back from.
     */
    public static DataExceptionFragment newInstance(WeightDataBean weightDataBean) {
        DataExceptionFragment fragment = new DataExceptionFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("param", weightDataBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle bundle) {
        if (bundle != null) {
            weightDataBean = (WeightDataBean) bundle.getParcelable("param");
        }
    }

    @Override
    public void initView(View view) {
        // Requires initData to have set weightDataBean. With no arguments it stays null.
        int algResult = weightDataBean.getAlgResult();
        // Both texts stay empty for any code other than -4, -5 and -3; each check tests a
        // different value, so at most one branch sets them.
        String strContent = "";
        String strTips = "";
        if (algResult == -4) {
            strContent = getString(R.string.bfr_zero);
            strTips = getString(R.string.bfr_zero_tips);
        }
        if (algResult == -5) {
            strContent = getString(R.string.err_wait_for_val);
            strTips = getString(R.string.err_clear_and_wait_for_val);
        }
        if (algResult == -3) {
            strContent = getString(R.string.err_not_conform_with_content);
            strTips = getString(R.string.err_not_conform_with_please_again);
        }
        mTvContent.setText(strContent);
        // The err_not_freq_tips text is always appended after the chosen tip, so a code outside
        // the three still shows that text alone.
        mTvTips.setText(String.format("%s%s", strTips, getString(R.string.err_not_freq_tips)));
    }

    @Override
    public void setupListeners(View view) {

    }

    @OnClick(R.id.btnBack)
    public void onClickView(View v) {
        // A click the ClickFilter rejects is dropped before the jump.
        if (ClickFilter.getInstance().onSingleClick(v)) {
            return;
        }
        OpenLinkUtils.jumpToHwHealth(activity);
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_data_exception;
    }


}
