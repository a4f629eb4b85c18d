package com.misanix.liverfatstudy.base;

import android.content.Intent;

/**
 * Activity 的基础接口
 *
 */
public interface ActivityContract {


    /**
     * 返回 layout 的 ID
     */
    int getLayoutId();

    /**
     * 初始化数据
     */
    void initData(Intent intent);

    /**
     * 初始化控件
     */
    void initView();
}
