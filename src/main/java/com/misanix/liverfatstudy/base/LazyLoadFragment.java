/*
 * Holds back loadData until the fragment is both visible to the user and has its view set up, and
 * runs it only once until the fragment is destroyed. Lazy mode is off by default, in which case
 * BaseFragment's normal onViewCreated path is used.
 */
package com.misanix.liverfatstudy.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.misanix.liverfatstudy.R;

/**
 * 懒加载 Fragment 基类
 * <p>
 * 解决内嵌在 ViewPager 中时，切换到前台才进行数据加载，减轻页面加载的压力
 */
public abstract class LazyLoadFragment extends BaseFragment implements FragmentContract {

    /**
     * 标记数据是否已经加载过了，不重复加载
     */
    protected boolean dataLoaded;

    /**
     * 标记 View 是否已经初始化过了, 默认是 false
     */
    private boolean viewInitialized;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // When the view is re-created after data was loaded, initView and setupListeners are
        // skipped entirely.
        if (isLazyLoad()) {
            if (!dataLoaded) {
                initView(view);
                setupListeners(view);
                loadDataIfVisible();
            }
        } else {
            super.onViewCreated(view, savedInstanceState);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility can change before the view exists; viewInitialized keeps loadData from
        // running before initView.
        if (isLazyLoad() && viewInitialized) {
            loadDataIfVisible();
        }
    }

    private void loadDataIfVisible() {
        if (getUserVisibleHint() && !dataLoaded) {
            loadData();
            dataLoaded = true;
        }
    }

    protected boolean isLazyLoad() {
        return false;
    }

    /**
     * 重置数据加载标记
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the flag lets a new instance of the view load its data again.
        dataLoaded = false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.empty_view;
    }

    @Override
    public void initView(View view) {
        // Subclasses that override initView must call super, or visibility changes never trigger
        // loadData.
        viewInitialized = true;
    }
}
