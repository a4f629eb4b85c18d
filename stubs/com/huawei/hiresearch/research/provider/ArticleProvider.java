package com.huawei.hiresearch.research.provider;

import com.huawei.hiresearch.bridge.model.bridge.ArticleInfo;
import com.huawei.hiresearch.bridge.model.bridge.ArticleInfos;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageResponse;
import com.huawei.hiresearch.bridge.model.response.bridge.ArticleInfoResp;
import com.huawei.hiresearch.bridge.model.response.bridge.BannerResp;
import com.huawei.hiresearch.bridge.rest.SessionStore;
import com.huawei.hiresearch.common.model.PageInfo;
import com.huawei.hiresearch.common.store.PlatformStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;

/**
 * Stand-in for the HiResearch SDK's articles and banners, for a signed-in participant: articles of
 * a column by page from hiresearch-data/articles.json, banners from banners.json.
 */
public class ArticleProvider {
    private final String projectCode;

    public ArticleProvider(String projectCode) {
        this.projectCode = projectCode;
    }

    public Observable<ArticleInfoResp> getArticleList(PageInfo pageInfo, String column) {
        return Observable.fromCallable(() -> {
            if (SessionStore.valid(projectCode) == null) {
                return new ArticleInfoResp(401, HttpMessageResponse.SESSION_INVALID, "session not valid", false);
            }
            List<ArticleInfo> inColumn = new ArrayList<>();
            for (ArticleInfo article : read("articles.json")) {
                if (article.getColumn() != null && article.getColumn().equals(column)) {
                    inColumn.add(article);
                }
            }
            int from = Math.min(inColumn.size(), Math.max(0, pageInfo.getPageNum() - 1) * pageInfo.getPageSize());
            int to = Math.min(inColumn.size(), from + pageInfo.getPageSize());
            return new ArticleInfoResp(new ArticleInfos(inColumn.size(), new ArrayList<>(inColumn.subList(from, to))));
        });
    }

    public Observable<BannerResp> getBannerList2() {
        return Observable.fromCallable(() -> {
            if (SessionStore.valid(projectCode) == null) {
                return new BannerResp(401, HttpMessageResponse.SESSION_INVALID, "session not valid", false);
            }
            List<ArticleInfo> banners = read("banners.json");
            return new BannerResp(new ArticleInfos(banners.size(), banners));
        });
    }

    /** The articles (or banners) of a platform data file; none if it is missing. */
    public static List<ArticleInfo> read(String name) {
        ArticleInfo[] articles = PlatformStore.data(name, ArticleInfo[].class);
        return articles == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(articles));
    }
}
