/*
 * Callbacks a banner screen implements so its presenter can deliver a banner response, an article
 * list, a network error, or a banner error message.
 */
package com.misanix.liverfatstudy.contract2;

import com.huawei.hiresearch.bridge.model.bridge.ArticleInfo;
import com.huawei.hiresearch.bridge.model.response.bridge.BannerResp;
import com.misanix.liverfatstudy.base.ViewContextProvider;

import java.util.List;

public interface BannerView extends ViewContextProvider{

    /** 更新轮播图 */
    void showBanners(BannerResp result);

    void showNetError();

    void showBannerError(String errorMessage);

    void showArticles(List<ArticleInfo> result);
}
