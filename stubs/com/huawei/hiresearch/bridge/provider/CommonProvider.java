package com.huawei.hiresearch.bridge.provider;

import com.huawei.hiresearch.bridge.model.bridge.ArticleInfo;
import com.huawei.hiresearch.bridge.model.bridge.PresignConstrainedUrlInfo;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageDataResponse;
import com.huawei.hiresearch.research.provider.ArticleProvider;

import io.reactivex.Observable;

/**
 * Stand-in for the HiResearch SDK's object addresses: the address of an article's or banner's image
 * by name, from the "objects" of hiresearch-data/articles.json and banners.json.
 */
public class CommonProvider {
    public Observable<HttpMessageDataResponse<PresignConstrainedUrlInfo>> getPresignConstrainedObjectURL(
            String articleId, String objectName) {
        return Observable.fromCallable(() -> {
            for (String name : new String[]{"articles.json", "banners.json"}) {
                for (ArticleInfo article : ArticleProvider.read(name)) {
                    if (article.getArticleId().equals(articleId) && article.getObjects() != null
                            && article.getObjects().containsKey(objectName)) {
                        return new HttpMessageDataResponse<>(
                                new PresignConstrainedUrlInfo(article.getObjects().get(objectName)), 200, "0", "success", true);
                    }
                }
            }
            return new HttpMessageDataResponse<>(404, "404", "no object " + objectName + " for " + articleId, false);
        });
    }
}
