/*
 * Lists past measurements page by page. initData creates a WeightDataPresenter, and initView wires
 * the RecyclerView and a SmartRefreshLayout with pull-to-refresh off and this activity as the
 * load-more listener, then asks for a first page of 50 records from the current time. The
 * presenter answers through the WeightView methods: showWeights appends a page to records,
 * showWeightError shows the empty state and stops paging, refreshWeights hands off to
 * SessionUtils.onInvalidSession, and onNetworkUnavailable can defer a reload to onStart. Each
 * later page starts from the start time of the last record held.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.NetworkUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.base.BaseActivity;
import com.misanix.liverfatstudy.contract2.WeightView;
import com.misanix.liverfatstudy.model.bean.db.WeightDataBean;
import com.misanix.liverfatstudy.presenter.data.WeightDataPresenter;
import com.misanix.liverfatstudy.ui.adapter.DetectHistoryAdapter;
import com.misanix.liverfatstudy.util.AppConfig;
import com.misanix.liverfatstudy.util.ClickFilter;
import com.misanix.liverfatstudy.util.SessionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 测量历史界面
 */
public class DetectHistoryActivity extends BaseActivity implements WeightView, OnLoadMoreListener {

    private WeightDataPresenter presenter;

    private DetectHistoryAdapter adapter;

    /**
     * Passed to DetectHistoryAdapter in initView; onItemClicked and onLoadMore read it by position
     * and by size.
     */
    private List<WeightDataBean> records = new ArrayList<>(0);

    @BindView(R.id.ll_tips_four)
    LinearLayout llTipsFour;

    /**
     * True between onStop and the next onStart; onNetworkUnavailable only acts while it is true.
     */
    private boolean activityStopped = false;
    /**
     * Set when onNetworkUnavailable runs while stopped. The next onStart shows the network dialog again,
     * clears it and loads again.
     */
    private boolean pendingReload = false;

    /**
     * Shows or hides the FAQ link, the data tips and the fourth tips row together: visible when
     * records exist, hidden in the empty state.
     */
    private void setTipsVisibility(int visibility) {
        mTvSolveFaq.setVisibility(visibility);
        mTvDataTips.setVisibility(visibility);
        llTipsFour.setVisibility(visibility);
    }

    private void onItemClicked(int position) {
        WeightDataBean bean = records.get(position);
        LogUtils.i(tag, "onItemClick WeightDataBean time:" + bean.getStartTime());
        LogUtils.d(tag, "onItemClick WeightDataBean " + bean);
        // Only records with a non-negative algorithm result open DetectResultActivity; tapping a
        // failed record does nothing.
        if (bean.getAlgResult() >= 0) {
            DetectResultActivity.start(this, bean);
        }
    }

    @Override
    public void showWeights(List<WeightDataBean> weightDataBeans) {
        dismissLoading();
        LogUtils.i(tag, "onQuerySuccess size:" + (weightDataBeans != null ? weightDataBeans.size() : 0));

        // A null or empty page goes through showWeightError, which also turns off load-more. A
        // null page then returns, and an empty one carries on with a size of 0.
        if (weightDataBeans == null || weightDataBeans.size() == 0) {
            showWeightError("查询成功但没数据");
            if (weightDataBeans == null) {
                return;
            }
        } else {
            mTvNoData.setVisibility(View.GONE);
            setTipsVisibility(View.VISIBLE);
        }
        adapter.notifyItemRangeInserted(records.size(), weightDataBeans.size());
        records.addAll(weightDataBeans);
        refreshLayout.finishLoadMore();
        LogUtils.i(tag, "onQuerySuccess all size:" + records.size());
        // A page shorter than 50 is taken as the last one and turns off load-more, unless the
        // network is unavailable. Example: pages of 50 and then 12 records; the second page
        // switches paging off.
        if (weightDataBeans.size() < 50 && NetworkUtils.isAvailable()) {
            refreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        LogUtils.i(tag, "onLoadMore");
        showLoading();
        // With no records yet the query starts at the current time; otherwise it starts from the
        // last record's start time, the cursor for the next page of 50.
        if (records.size() == 0) {
            presenter.startLoad(System.currentTimeMillis(), 50);
        } else {
            presenter.startLoad(records.get(records.size() - 1).getStartTime(), 50);
        }
    }

    @Override
    public void onNetworkUnavailable() {
        dismissLoading();
        if (activityStopped) {
            pendingReload = true;
            NetworkUtils.showDialogFragment(this);
        }
    }


    @Override
    public void refreshWeights() {
        dismissLoading();
        LogUtils.i(tag, "reLogin ");
        // runOnUiThread lets this work if the presenter calls back off the main thread.
        runOnUiThread(() -> SessionUtils.onInvalidSession(this));
    }

    @Override
    public void initData(Intent intent) {
        presenter = new WeightDataPresenter();
        // Registered through addPresenter; onDestroy detaches it.
        addPresenter(presenter);
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.detect_history_title));

        rlvDetectHistory.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnLoadMoreListener(this);
        // Only load-more paging is used here.
        refreshLayout.setEnableRefresh(false);
        adapter = new DetectHistoryAdapter(this, records);
        rlvDetectHistory.setAdapter(adapter);
        adapter.setOnItemClickListener(position -> onItemClicked(position));
        mTvSolveFaq.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        showLoading();
        // The first page uses the same query that onLoadMore makes when records is empty.
        presenter.startLoad(System.currentTimeMillis(), 50);
    }

    @BindView(R.id.rsv_detect_history)
    RecyclerView rlvDetectHistory;

    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_no_data)
    TextView mTvNoData;

    @OnClick({R.id.tv_solve_faq})
    public void onClickView(View view) {
        // A true return from ClickFilter skips the click, so repeated taps do not open the FAQ
        // page again.
        if (ClickFilter.getInstance().onSingleClick(view)) {
            return;
        }
        CustomWebViewActivity.start(this, getString(R.string.help),
                AppConfig.albumUrl, 2);
    }

    @BindView(R.id.tv_solve_faq)
    TextView mTvSolveFaq;

    @BindView(R.id.tv_data_tips)
    TextView mTvDataTips;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    protected void onStart() {
        super.onStart();
        activityStopped = false;
        // Cleared before onLoadMore so that a new failure while stopped can set it again.
        if (pendingReload) {
            pendingReload = false;
            NetworkUtils.showDialogFragment(this);
            onLoadMore(refreshLayout);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        activityStopped = true;
    }

    @Override
    public void showWeightError(String e) {
        dismissLoading();
        LogUtils.w(tag, "onQueryFail: " + e);
        // The empty state shows only when nothing has loaded; if earlier pages exist, the list and
        // tips stay. Paging is turned off in both cases.
        if (records.size() == 0) {
            mTvNoData.setText(getString(R.string.no_data));
            mTvNoData.setVisibility(View.VISIBLE);
            setTipsVisibility(View.GONE);
        } else {
            mTvNoData.setVisibility(View.GONE);
            setTipsVisibility(View.VISIBLE);
        }
        refreshLayout.finishLoadMore();
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detect_history;
    }

}
