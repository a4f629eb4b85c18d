/*
 * Shows why a measurement failed by placing one fragment in fl_data. Callers use
 * launchWithStartTime or launchWithData, and each puts one value in a Bundle handed to
 * IntentUtils.startActivityWithBundle. initData reads that Bundle back from the "bundle" extra,
 * and initView picks the fragment: a non-zero start time gives DetectFailedFragment, and otherwise
 * the record's algorithm result decides.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.base.BaseActivity;
import com.misanix.liverfatstudy.model.bean.db.WeightDataBean;
import com.misanix.liverfatstudy.ui.fragment.DataExceptionFragment;
import com.misanix.liverfatstudy.ui.fragment.DetectErrorFragment;
import com.misanix.liverfatstudy.ui.fragment.DetectFailedFragment;
import com.misanix.liverfatstudy.util.IntentUtils;

/**
 * 数据异常详情页面
 */
public class DetectErrorActivity extends BaseActivity {

    /**
     * Zero means no start time was passed; launchWithData never sets it, so getLong falls back to
     * 0.
     */
    private long startTime;
    private WeightDataBean detectData;

    public static void launchWithStartTime(Context context, long startTime) {
        Bundle bundle = new Bundle();
        bundle.putLong("start_time", startTime);
        IntentUtils.startActivityWithBundle(context, DetectErrorActivity.class, bundle);
    }

    public static void launchWithData(Context context, WeightDataBean data) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_data", data);
        IntentUtils.startActivityWithBundle(context, DetectErrorActivity.class, bundle);
    }

    @Override
    public void initData(Intent intent) {
        // Expects the Bundle that the launch methods attach. The key set by the other launcher is
        // simply absent, which gives 0 or null.
        Bundle extraBundle = intent.getBundleExtra("bundle");
        startTime = extraBundle.getLong("start_time", 0);
        detectData = extraBundle.getParcelable("key_data");
    }

    @Override
    public void initView() {
        setTitleRes(R.string.detect_error_title);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A non-zero start time takes priority and returns right after its own commit.
        if (startTime != 0) {
            transaction.replace(R.id.fl_data, DetectFailedFragment.newInstance(startTime));
            transaction.commit();
            return;
        }
        // With neither value, nothing is committed and fl_data stays empty.
        if (detectData == null) {
            return;
        }

        int result = detectData.getAlgResult();
        LogUtils.i(tag, "initView result " + result);
        // Results -3, -4 and -5 show DataExceptionFragment with the record, and any other negative
        // result, for example -1, shows DetectErrorFragment. A result of 0 or above only logs, and
        // the empty transaction is still committed.
        if (-3 == result || -4 == result
                || -5 == result) {
            transaction.replace(R.id.fl_data, DataExceptionFragment.newInstance(detectData));
        } else if (result < 0) {
            transaction.replace(R.id.fl_data, new DetectErrorFragment());
        } else {
            LogUtils.i(tag, "initView bug ");
        }
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detect_error;
    }
}
