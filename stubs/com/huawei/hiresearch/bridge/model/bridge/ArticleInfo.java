package com.huawei.hiresearch.bridge.model.bridge;

import java.util.Map;

/**
 * Stand-in for the HiResearch SDK's article (or banner), as read from hiresearch-data/articles.json
 * or banners.json: column is the article column it is listed in, objects the images by name
 * ("thumbnail", "banner").
 */
public class ArticleInfo {
    private String articleId;
    private String title;
    private String url;
    private String type;
    private int selectedPriority;
    private String column;
    private Map<String, String> objects;

    public String getArticleId() {
        return articleId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public int getSelectedPriority() {
        return selectedPriority;
    }

    public String getColumn() {
        return column;
    }

    public Map<String, String> getObjects() {
        return objects;
    }
}
