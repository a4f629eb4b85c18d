/*
 * Shows history trend charts with week, month and year tabs above one HistoryStatsFragment. The
 * LiverStatisticsBean received under key_current_time is handed to the fragment as an argument.
 * Each tab tap tells that same fragment instance which period to show through setPeriodType, while
 * this activity keeps the tabs' checked state.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.base.BaseActivity;
import com.misanix.liverfatstudy.model.bean.db.LiverStatisticsBean;
import com.misanix.liverfatstudy.ui.fragment.HistoryStatsFragment;
import com.misanix.liverfatstudy.ui.view.CustomTabView;

public class StatisticsActivity extends BaseActivity {
    @BindView(R.id.ctv_week)
    CustomTabView mCtvWeek;
    @BindView(R.id.ctv_month)
    CustomTabView mCtvMonth;
    @BindView(R.id.ctv_year)
    CustomTabView mCtvYear;
    private LiverStatisticsBean statisticsBean;
    private HistoryStatsFragment statisticsFragment;

    @Override
    public void initData(Intent intent) {
        // Null when the caller put no such extra; it is passed on unchanged to the fragment's
        // arguments.
        statisticsBean = intent.getParcelableExtra("key_current_time");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_statistics;
    }

    /**
     * Writes nothing to outState, so no activity or fragment state is kept for re-creation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存页面状态
    }

    @Override
    public void initView() {
        // Week starts checked, which matches the ctv_week id passed to the fragment in
        // showFragment.
        setTitleText(getString(R.string.history_data_trend));
        mCtvWeek.setText(getString(R.string.week));
        mCtvWeek.setTextBold(true);
        mCtvWeek.setChecked(true);

        mCtvMonth.setText(getString(R.string.month));
        mCtvMonth.setTextBold(true);
        mCtvMonth.setChecked(false);

        mCtvYear.setText(getString(R.string.year));
        mCtvYear.setTextBold(true);
        mCtvYear.setChecked(false);
        statisticsFragment = new HistoryStatsFragment();

        showFragment(statisticsFragment);
    }

    /**
     * 加载周/月/年统计图表信息
     *
     * @param fragment 显示的Fragment
     */
    private void showFragment(HistoryStatsFragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_current_time", statisticsBean);
        // The initial period is always week, given as the tab's view id, the same kind of value
        // later sent through setPeriodType.
        bundle.putInt("key_current_id", R.id.ctv_week);
        fragment.setArguments(bundle);
        // A fragment already in the manager is simply shown again. Otherwise it is added to
        // statics_container, tagged with its simple class name.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.statics_container, fragment, fragment.getClass().getSimpleName());
        }
        transaction.commit();
    }

    /**
     * Clears all three tabs first and then re-checks only the clicked one, so exactly one tab
     * stays checked. The fragment receives the raw view id as the period type.
     */
    @OnClick({R.id.ctv_week, R.id.ctv_month, R.id.ctv_year})
    public void onClickView(View view) {
        mCtvWeek.setChecked(false);
        mCtvMonth.setChecked(false);
        mCtvYear.setChecked(false);
        statisticsFragment.setPeriodType(view.getId());
        switch (view.getId()) {
            case R.id.ctv_week:
                mCtvWeek.setChecked(true);
                break;
            case R.id.ctv_month:
                mCtvMonth.setChecked(true);
                break;
            case R.id.ctv_year:
                mCtvYear.setChecked(true);
                break;
            default:
                break;
        }
    }
}
