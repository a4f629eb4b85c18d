package com.huawei.hiresearch.bridge.model.bridge;

import java.util.List;

/**
 * Stand-in for the HiResearch SDK's page of articles: the page and the total count.
 */
public class ArticleInfos {
    private final int total;
    private final List<ArticleInfo> articleList;

    public ArticleInfos(int total, List<ArticleInfo> articleList) {
        this.total = total;
        this.articleList = articleList;
    }

    public int getTotal() {
        return total;
    }

    public List<ArticleInfo> getArticleList() {
        return articleList;
    }
}
