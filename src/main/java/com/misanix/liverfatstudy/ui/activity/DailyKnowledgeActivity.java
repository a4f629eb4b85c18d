/*
 * Shows a list of daily knowledge items passed in by start, under today's date. start puts the
 * list in the intent as a Serializable extra and initData reads it back. initView sets up a
 * vertical RecyclerView with a spacing decoration and the detail adapter.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.misanix.common.utils.TimeUtils;
import com.huawei.ocr.R;
import com.misanix.liverfatstudy.base.BaseActivity;
import com.misanix.liverfatstudy.model.bean.DailyKnowledge;
import com.misanix.liverfatstudy.ui.adapter.DailyKnowledgeDetailAdapter;
import com.misanix.liverfatstudy.ui.recycler.SpacesItemDecoration;

import java.io.Serializable;
import java.util.List;

public class DailyKnowledgeActivity extends BaseActivity {

    @BindView(R.id.rv_dailyKnowledge_detail)
    RecyclerView rvDailyKnowledgeDetail;
    @BindView(R.id.tv_daily_date)
    TextView tvDailyDate;
    private List<DailyKnowledge> knowledge;
    private LinearLayoutManager layoutManager;


    @Override
    public int getLayoutId() {
        return R.layout.activity_daily_knowledge;
    }

    /**
     * initData makes an unchecked cast of the extra written by start. A missing extra leaves
     * knowledge null, and that null is passed on to the adapter.
     */
    @Override
    public void initData(Intent intent) {
        //获取传来的数据
        knowledge = (List<DailyKnowledge>) intent.getSerializableExtra("Knowledge");
    }

    @Override
    public void initView() {

        setTitleText(getString(R.string.daily_knowledge_title));
        // The date shown is the device's current time, not a date taken from the items.
        String dailyDate = TimeUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd");
        tvDailyDate.setText(dailyDate);

        DailyKnowledgeDetailAdapter adapter = new DailyKnowledgeDetailAdapter(this, knowledge);
        layoutManager = new LinearLayoutManager(getViewContext(), RecyclerView.VERTICAL, false);
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(20);
        rvDailyKnowledgeDetail.addItemDecoration(itemDecoration);
        rvDailyKnowledgeDetail.setLayoutManager(layoutManager);
        rvDailyKnowledgeDetail.setAdapter(adapter);
    }


    public static void start(Context context, List<DailyKnowledge> knowledge) {
        Intent intent = new Intent(context, DailyKnowledgeActivity.class);
        // The cast needs the list's runtime class to be Serializable, such as ArrayList; otherwise
        // it throws ClassCastException.
        intent.putExtra("Knowledge", (Serializable) knowledge);
        context.startActivity(intent);
    }
}
