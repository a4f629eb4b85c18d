package com.misanix.liverfatstudy.base;

import android.os.Bundle;
import android.view.View;

/**
 * Fragment基础接口
 *
 */
public interface FragmentContract {



    /**
     * 获取layout的ID
     */
    int getLayoutId();

    /**
     * 初始化View
     */
    void initView(View view);

    /**
     * 加载数据（网络请求）
     */
    void loadData();

    /**
     * 处理初始化参数
     * @param arguments Fragment arguments bundle
     */
    void initData(Bundle arguments);

    /**
     * 处理控件事件监听
     */
    void setupListeners(View view);



}
