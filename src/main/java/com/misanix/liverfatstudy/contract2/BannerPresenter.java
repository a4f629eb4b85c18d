package com.misanix.liverfatstudy.contract2;

import com.misanix.liverfatstudy.base.BasePresenter;

/**
 * Banner requests receive only the page index, and init is called explicitly before any load.
 */
public abstract class BannerPresenter extends BasePresenter<BannerView> {
    /** 加载轮播图列表 */
    public abstract void loadBanners();

    /** 请求轮播图列表 */
    public abstract void requestBanners(int pageIndex);

    /** 初始化 */
    public abstract void init();
}
