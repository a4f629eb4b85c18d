/*
 * Shows a scrolling list of expert profiles read by ExpertInfoReader and opens a detail dialog for
 * the one tapped. initData loads the list. initView hands that same list to the adapter and
 * registers this activity as the adapter's click listener. onExpertClick then indexes into the
 * list by adapter position, and it passes the list's measured height to the dialog.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.base.BaseActivity;
import com.misanix.liverfatstudy.model.bean.ExpertInfo;
import com.misanix.liverfatstudy.ui.adapter.ExpertIntroAdapter;
import com.misanix.liverfatstudy.ui.recycler.ListItemDecoration;
import com.misanix.liverfatstudy.util.ExpertInfoReader;
import com.misanix.liverfatstudy.dialog.ExpertInfoDialog;

import java.util.List;

public class ExpertIntrActivity extends BaseActivity implements ExpertIntroAdapter.ExpertClickListener{
    @BindView(R.id.rlv_expert)
    RecyclerView mRlvExpert;
    @BindView(R.id.iv_expert_title)
    ImageView mIvTitle;

    private List<ExpertInfo> expertList;

    /**
     * Height of the list in pixels; it stays 0 until the delayed measurement in initView has run.
     */
    private int recyclerHeight;
    @Override
    public int getLayoutId() {
        return R.layout.activity_expert_intr;
    }

    @Override
    public void initData(Intent intent) {
        expertList = ExpertInfoReader.readExpertInfos(this);
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.expert_intr_title));
        Drawable divider = getDrawable(R.drawable.expert_list_divider);
        ListItemDecoration listItemDecoration = new ListItemDecoration(this, divider);
        listItemDecoration.setShowDivider(true);
        mRlvExpert.addItemDecoration(listItemDecoration);

        // Needs initData to have set expertList first; a null list would throw here.
        LogUtils.i(tag, "initView size " + expertList.size());
        ExpertIntroAdapter expertIntroAdapter = new ExpertIntroAdapter(this, expertList);
        expertIntroAdapter.setListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRlvExpert.setLayoutManager(layoutManager);
        mRlvExpert.setAdapter(expertIntroAdapter);

        // Waits 100 ms so the list has been laid out, because getHeight right after setAdapter can
        // still return 0.
        mRlvExpert.postDelayed(()->{
            //在该方法里拿到recycler的正确高度
            recyclerHeight = mRlvExpert.getHeight();
            LogUtils.i(tag, "postDelayed mHeight " + recyclerHeight);
        }, 100L);
    }

    @Override
    public void onExpertClick(int position) {
        ExpertInfoDialog dialog = new ExpertInfoDialog();
        // position comes from the adapter built on expertList, so it indexes the same list.
        dialog.setExpert(expertList.get(position));
        dialog.setHeight(recyclerHeight);
        dialog.showSafely(getFragmentManager(), "ExpertInfoDialog");
}
}
