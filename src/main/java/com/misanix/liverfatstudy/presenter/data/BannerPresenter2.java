/*
 * Fetches banner articles from the research platform through an article provider, caches each
 * successful response as JSON in preferences under "request_banner", and shows the articles on the
 * view. init must run first: it registers the project with the research manager if needed, then
 * gets the provider and creates the article list. requestBanners subscribes to the network call. A
 * successful response is cached and passed to handleBanner, an unsuccessful one goes to
 * showNoData, and a stream error goes to onError. loadBanners replays the cached response through
 * the same handleBanner path, and every view call is skipped while view is null.
 */
package com.misanix.liverfatstudy.presenter.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.hiresearch.bridge.model.bridge.ArticleInfo;
import com.huawei.hiresearch.bridge.model.bridge.ArticleInfos;
import com.huawei.hiresearch.bridge.model.response.bridge.BannerResp;
import com.huawei.hiresearch.research.ResearchManager2;
import com.huawei.hiresearch.research.config.ResearchConfig;
import com.huawei.hiresearch.research.provider.ArticleProvider;
import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.Utils;
import com.misanix.liverfatstudy.contract2.BannerPresenter;
import com.misanix.liverfatstudy.util.AppConfig;
import com.misanix.liverfatstudy.util.PrefsUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 从研究平台获取Banner，展示图片
 */
public class BannerPresenter2 extends BannerPresenter {
    private ArticleProvider articleProvider;
    private List<ArticleInfo> articles;

    @Override
    public void loadBanners() {
        // Only replays the cached response from prefs; no network request is made here. An empty
        // cache shows the network error.
        Type listType = new TypeToken<BannerResp>() {}.getType();
        String cacheData = PrefsUtils.getString("request_banner", "");
        LogUtils.i(tag, "cacheData:" + cacheData);
        if (!cacheData.isEmpty()) {
            // The string was written by requestBanners with Gson.toJson of a BannerResp, so it
            // reads back as the same type.
            BannerResp resp = new Gson().fromJson(cacheData, listType);
            handleBanner(resp);
        } else {
            if (view == null) {
                return;
            }
            view.showNetError();
        }
    }

    @Override
    public void requestBanners(int pageIndex) {
        LogUtils.i("FindFragment", "getBannerList");
        // 请求Banner数据
        addDisposable(articleProvider.getBannerList2()
                .subscribe(resp -> {
                    LogUtils.i("FindFragment", "getBannerList resp");
                    if (resp.getSuccess()) {
                        LogUtils.i("FindFragment", "getBannerList getSuccess");
                        // The whole response is stored, not just the articles, so loadBanners can
                        // feed it back through handleBanner unchanged.
                        PrefsUtils.putString("request_banner", new Gson().toJson(resp));
                        handleBanner(resp);
                    } else {
                        // The failure fields are rebuilt into a new BannerResp inside showNoData
                        // rather than passing this response on.
                        showNoData(resp.getStatusCode(), resp.getCode(), resp.getMessage(),
                                resp.getSuccess());
                    }
                }, e -> onError(e)));
    }

    /**
     * Replaces the article list, so every cached or network response replaces what was already
     * shown. articles only exists after init.
     */
    private void handleBanner(BannerResp resp) {
        LogUtils.i("FindFragment", "getData");
        if (view == null) {
            return;
        }
        LogUtils.i("FindFragment", "getData addAll");
        ArticleInfos articleInfos = resp.getData();
        // Clearing before addAll keeps only the latest response's articles; the same list instance
        // is handed to the view each time.
        articles.clear();
        articles.addAll(articleInfos.getArticleList());
        LogUtils.i("FindFragment", "getData onBannerPrepared ");
        view.showArticles(articles);
    }

    private void showNoData(int statusCode, String code, String message, Boolean success) {
        if (view == null) {
            return;
        }
        LogUtils.i(tag, "noData code:" + code + "---message:" + message);
        // code is already a String, and String.valueOf turns a null code into the text "null".
        BannerResp resp = new BannerResp(statusCode, String.valueOf(code), message, success);
        view.showBanners(resp);
    }

    private void onError(Throwable t) {
        if (view == null) {
            return;
        }
        // The view gets only the throwable's message text, which may be null.
        view.showBannerError(t.getMessage());
    }

    @Override
    public void init() {
        // Must run before loadBanners or requestBanners; it creates the provider and the empty
        // article list both use.
        initResearch();
        // This lookup relies on initResearch having registered AppConfig.projectId just before.
        articleProvider = ResearchManager2.getInstance(AppConfig.projectId).getArticleProvider();
        articles = new ArrayList<>(0);
    }

    private void initResearch() {
        // Setup runs only when the global instance or this project's manager is missing, so
        // calling init again does not register the project a second time.
        if (ResearchManager2.getInstance() == null || ResearchManager2.getInstance().getResearchManager(AppConfig.projectId) == null) {
            ResearchManager2.init(Utils.getApp());
            ResearchConfig researchConfig = new ResearchConfig(AppConfig.projectId);
            ResearchManager2.getInstance().addStudyProject(researchConfig);
        }
    }
}
