/*
 * Shows the guide for correcting a nonstandard measurement. initData pairs each step icon with its
 * title in correctDataList. initView sets the status bar color and shows that list through
 * ShowCorrectAdapter in a RecyclerView that does not scroll.
 */
package com.misanix.liverfatstudy.ui.fragment.question;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.base.BaseFragment;
import com.misanix.liverfatstudy.model.bean.CorrectData;
import com.misanix.liverfatstudy.ui.adapter.ShowCorrectAdapter;
import com.misanix.liverfatstudy.util.PackageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 检测不规范
 */
public class StandardDetectFragment extends BaseFragment {

    @BindView(R.id.rlv_show_correct)
    RecyclerView rlvShowCorrect;

    private ShowCorrectAdapter adapter;

    private List<CorrectData> correctDataList = new ArrayList<>(0);


    /**
     * Icons and titles are matched by index, so step 3's icon must sit at the same position as
     * step 3's title; both arrays hold five entries.
     */
    private final static  int[] iconResIds = new int[]{
            R.drawable.ic_correct_step_1, R.drawable.ic_correct_step_2,
            R.drawable.ic_correct_step_3, R.drawable.ic_correct_step_4,
            R.drawable.ic_correct_step_5
    };

    private final static  int[] titleResIds = new int[]{
            R.string.correct_step_1,
            R.string.correct_step_2,
            R.string.correct_step_3,
            R.string.correct_step_4,
            R.string.correct_step_5,
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_standard_detect;
    }

    @Override
    public void initData(Bundle arguments) {
        // The loop runs over the length of titleResIds, so a title added without a matching icon
        // would throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < titleResIds.length; i++) {
            correctDataList.add(new CorrectData(iconResIds[i],titleResIds[i]));
        }
    }

    @Override
    public void initView(View view) {
        PackageUtils.setStatusBarColor(activity,R.color.status_bar_default);
        rlvShowCorrect.setLayoutManager(new ScrollLinearLayoutManager(activity));
        // The adapter shows whatever correctDataList holds at this point, which is empty if
        // initData has not run.
        adapter = new ShowCorrectAdapter(activity,correctDataList);
        rlvShowCorrect.setAdapter(adapter);
    }

    @Override
    public void setupListeners(View view) {

    }

    @Override
    public void loadData() {

    }

    /**
     * The same no-scroll manager as in CommonQuestionFragment, kept as a separate inner class
     * here.
     */
    public class ScrollLinearLayoutManager extends LinearLayoutManager {

        public ScrollLinearLayoutManager(Context context) {
            super(context);
        }


        @Override
        public boolean canScrollVertically() {
            return false;//这里禁止recyclerview滚动
        }

    }

}
