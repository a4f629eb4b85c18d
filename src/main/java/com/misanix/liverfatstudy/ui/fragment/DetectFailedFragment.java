/*
 * Tells the user a detection failed, naming the time it started, and offers a retry. newInstance
 * stores the start time under "start_time", initData reads it back and initView formats it into
 * detect_error_msg; the retry click restarts the course from DetectFirstCourseActivity.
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
import com.misanix.liverfatstudy.ui.activity.DetectFirstCourseActivity;
import com.misanix.liverfatstudy.util.ClickFilter;
import com.misanix.liverfatstudy.util.IntentUtils;

public class DetectFailedFragment extends BaseFragment {

    @BindView(R.id.mTvErrorMsg)
    TextView mTvErrorMsg;

    /**
     * Stays 0 when no arguments were set, and 0 is then formatted as it is.
     */
    private long startTime;

    public static DetectFailedFragment newInstance(long startTime) {
        DetectFailedFragment fragment = new DetectFailedFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("start_time", startTime);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle bundle) {
        if (bundle != null) {
            startTime = bundle.getLong("start_time");
        }
    }

    @Override
    public void initView(View view) {
        // The time is formatted with the pattern yyyy-MM-dd HH:mm:ss and substituted into the
        // resource's format string.
        mTvErrorMsg.setText(
                String.format(getString(R.string.detect_error_msg),
                        TimeUtils.formatTime(startTime, "yyyy-MM-dd HH:mm:ss")));
    }

    @Override
    public void setupListeners(View view) {

    }

    @OnClick(R.id.mTvReDetect)
    public void onClick(View v) {
        if (ClickFilter.getInstance().onSingleClick(v)) {
            return;
        }
        if (v.getId() == R.id.mTvReDetect) {
            IntentUtils.startActivity(activity, DetectFirstCourseActivity.class);
            // Finishing the host activity keeps the failed screen off the back stack after the
            // restart.
            activity.finish();
        }
    }

    @Override
    public void loadData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detect_failed;
    }

}
