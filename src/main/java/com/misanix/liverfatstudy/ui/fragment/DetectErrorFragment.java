/*
 * Shows the fragment_detect_error layout and, on a click of mBtnBack that ClickFilter lets
 * through, starts DetectFirstCourseActivity. Its lifecycle hooks are empty, so it holds no state
 * and reads no arguments.
 */
package com.misanix.liverfatstudy.ui.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.base.BaseFragment;
import com.misanix.liverfatstudy.ui.activity.DetectFirstCourseActivity;
import com.misanix.liverfatstudy.util.ClickFilter;
import com.misanix.liverfatstudy.util.IntentUtils;

public class DetectErrorFragment extends BaseFragment {
    @Override
    public void setupListeners(View view) {

    }

    @Override
    public void loadData() {

    }

    @OnClick(R.id.mBtnBack)
    public void onClickView(View v) {
        if (ClickFilter.getInstance().onSingleClick(v)) {
            return;
        }
        // The host activity is not finished, so it stays below the started one.
        IntentUtils.startActivity(activity, DetectFirstCourseActivity.class);
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detect_error;
    }

    @Override
    public void initView(View view) {

    }
}
