package com.misanix.liverfatstudy.contract2;

import com.misanix.liverfatstudy.base.BasePresenter;

/**
 * Click handling receives only the banner position, and auto scroll is started explicitly.
 */
public abstract class BannerPresenter extends BasePresenter<BannerView> {
    /** 加载轮播图列表 */
    public abstract void loadBanners();

    /** 轮播图点击处理 */
    public abstract void onBannerClick(int position);

    /** 开启自动滚动 */
    public abstract void startAutoScroll();
}
