/*
 * Shows the daily knowledge items as a horizontally paged carousel with a position indicator, and
 * any item tap opens DailyKnowledgeActivity. initView builds the layout manager, snap helper,
 * scroll listener and adapter, then posts the adapter attachment to the main looper. The destroyed
 * flag is set in onDestroyView and reset in initView, and it keeps that posted task from touching
 * views that are gone.
 */
package com.misanix.liverfatstudy.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.base.BaseFragment;
import com.misanix.liverfatstudy.cloudsync.DailyKnowledgeProvider;
import com.misanix.liverfatstudy.model.bean.DailyKnowledge;
import com.misanix.liverfatstudy.ui.activity.DailyKnowledgeActivity;
import com.misanix.liverfatstudy.ui.adapter.DailyKnowledgeAdapter;
import com.misanix.liverfatstudy.ui.recycler.RecyclerIndicator;
import com.misanix.liverfatstudy.ui.recycler.SmoothLinearLayoutManager;

import java.util.List;

public class DailyKnowledgeFragment extends BaseFragment {
    @BindView(R.id.rv_daily_knowledge)
    RecyclerView mRecyclerView;
    @BindView(R.id.rci_daily_knowledge)
    RecyclerIndicator mRecyclerIndicator;

    private SmoothLinearLayoutManager layoutManager;
    private List<DailyKnowledge> knowledgeList;

    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean destroyed = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_daily_knowledge;
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initView(View view) {
        destroyed = false;
        // The list is read once per view creation and shared by the adapter, the indicator count
        // and the click handler.
        knowledgeList = DailyKnowledgeProvider.getInstance().getDailyKnowledge();
        layoutManager = new SmoothLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        // PagerSnapHelper.attachToRecyclerView throws if an OnFlingListener is already set, so any
        // existing one is cleared first.
        mRecyclerView.setOnFlingListener(null);

        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Reads the adapter's count on each state change, and a count of 0 skips the
                // indicator update.
                int listSize = mRecyclerView.getAdapter().getItemCount();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && listSize != 0) {
                    // The modulo keeps the index within the list. For example, with 5 items,
                    // position 7 maps to indicator 2.
                    int pos = layoutManager.findFirstVisibleItemPosition() % listSize;
                    mRecyclerIndicator.setPosition(pos);
                }
            }
        });

        final DailyKnowledgeAdapter adapter = new DailyKnowledgeAdapter(getContext(), knowledgeList);
        adapter.setOnItemClickListener(new DailyKnowledgeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Every item opens the same screen with the whole list, and pos is not passed.
                DailyKnowledgeActivity.start(getContext(), knowledgeList);
            }
        });

        // the adapter is attached later, unless the view has been destroyed meanwhile
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                mRecyclerIndicator.setNumber(knowledgeList.size());
                mRecyclerView.setAdapter(adapter);
            }
        });
    }

    @Override
    public void setupListeners(View view) {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.d(tag, "onDestroyView");
        destroyed = true;
    }
}
