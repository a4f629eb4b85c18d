/*
 * Loads pages of articles from the research article provider and caches each successful response
 * as JSON in preferences, under a key chosen by article type. It can later render from that cache
 * without making a request. The constructor must register the project with ResearchManager2 before
 * asking it for the article provider, which loadRange then uses for every page.
 */
package com.misanix.liverfatstudy.presenter.data;

import com.google.gson.Gson;

import com.huawei.hiresearch.bridge.model.bridge.ArticleInfos;
import com.huawei.hiresearch.bridge.model.response.bridge.ArticleInfoResp;
import com.huawei.hiresearch.common.model.PageInfo;
import com.huawei.hiresearch.research.ResearchManager2;
import com.huawei.hiresearch.research.config.ResearchConfig;
import com.huawei.hiresearch.research.provider.ArticleProvider;
import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.Utils;
import com.misanix.liverfatstudy.persistence.bean.NetErrorMsg;
import com.misanix.liverfatstudy.contract2.ListPresenter;
import com.misanix.liverfatstudy.util.AppConfig;
import com.misanix.liverfatstudy.util.PrefsUtils;

import java.lang.reflect.Type;

public class ArticlePresenter extends ListPresenter {
    private ArticleProvider articleProvider;

    public ArticlePresenter(){
        initResearch(AppConfig.projectId);
        articleProvider = ResearchManager2.getInstance(AppConfig.projectId).getArticleProvider();
    }

    private void handleArticles(int page, ArticleInfoResp resp) {
        if (view == null) {
            return;
        }

        ArticleInfos records = resp.getData();
        // Pages hold 7 articles, as in loadRange's PageInfo. With a total of 20, page 2 covers 14
        // and has more, while page 3 covers 21 and does not.
        boolean hasNext = resp.getData().getTotal() > page * 7;
        view.showItems(records.getArticleList(), hasNext);
    }

    private void initResearch(String projectId) {
        // ResearchManager2 is initialised and the project added only when there is no instance yet
        // or the instance has no manager for this project, so repeated construction does not
        // register it again.
        if(ResearchManager2.getInstance()==null
                || ResearchManager2.getInstance().getResearchManager(projectId)==null){
            ResearchManager2.init(Utils.getApp());
            ResearchManager2.getInstance().addStudyProject(new ResearchConfig(projectId));
        }
    }

    /**
     * 缓存key
     */
    private String cacheKey(int type) {
        String key = null;
        // Types 1 and 2 each map to one key for the test environment and another for production.
        // Any other type leaves the key null.
        switch (type) {
            case 1:
                key =  AppConfig.isTestEnv() ? "REUuJlx2" : "2cljgTOR";
                break;
            case 2:
                key =  AppConfig.isTestEnv() ? "TByRUpFq" : "eqchs3y5";
                break;
        }
        return key;
    }

    @Override
    public void loadRange(int type, int page) {
        if (view == null) return;
        PageInfo pageInfo = new PageInfo(7, page);
        String key = cacheKey(type);
        addDisposable(articleProvider.getArticleList(pageInfo, key)
                        .subscribe(resp -> {
                            if (resp.getSuccess()) {
                                // Only successful responses are cached, and each one overwrites
                                // the previous one for the type.
                                PrefsUtils.putString(key, new Gson().toJson(resp));
                                handleArticles(page, resp);
                            } else {
                                LogUtils.i(tag, "code:" + resp.getCode() + "---" + "message:" + resp.getMessage());
                                view.onRequestError(new NetErrorMsg(false,true, Integer.parseInt(resp.getCode()),resp.getMessage()));
                            }
                        }, e -> {
                            LogUtils.i(tag, "getArticles error message:" + e.getMessage());
                            // A thrown error is reported with the flags reversed from a server
                            // failure and with the throwable's hash code as its code.
                            view.onRequestError(new NetErrorMsg(true,false,e.hashCode(), e.getMessage()));
                        })
        );
    }

    @Override
    public void updateRange(int type, int page) {
        if (view == null) return;
        // Renders only from the cached response and makes no request. An empty cache shows
        // the network error.
        Type articleType = new com.google.gson.reflect.TypeToken<ArticleInfoResp>() {}.getType();
        // The key does not include the page, so this renders whatever response loadRange last
        // cached for the type, labelled with the page asked for.
        String cacheData = PrefsUtils.getString(cacheKey(type), "");
        LogUtils.i(tag, "cacheData:" + cacheData);
        if (!cacheData.isEmpty()) {
            handleArticles(page, new Gson().<ArticleInfoResp>fromJson(cacheData, articleType));
        } else {
            view.showNetError();
        }
    }
}
