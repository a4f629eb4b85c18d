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
     * Entries pair by index with titleResIds. The loop runs over titleResIds, so this array must
     * be at least as long. Both hold five entries.
     */
    private final static  int[] iconResIds = new int[]{
            2131230943, 2131230944,
            2131230945, 2131230946,
            2131230947
    };

    private final static  int[] titleResIds = new int[]{
            2131886712,
            2131886713,
            2131886714,
            2131886715,
            2131886716,
    };

    @Override
    public int getLayoutId() {
        return 2131558512;
    }

    @Override
    public void initData(Bundle arguments) {
        // Every call appends five items. The list is never cleared here, so a repeated call shows
        // duplicates.
        for (int i = 0; i < titleResIds.length; i++) {
            correctDataList.add(new CorrectData(iconResIds[i],titleResIds[i]));
        }
    }

    @Override
    public void initView(View view) {
        // The status bar color is set before the list is shown.
        PackageUtils.setStatusBarColor(activity,2131099693);
        rlvShowCorrect.setLayoutManager(new ScrollLinearLayoutManager(activity));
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
     * Keeps the RecyclerView from scrolling vertically.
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
