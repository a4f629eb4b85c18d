package com.huawei.hiresearch.bridge.model.response.bridge;

import com.huawei.hiresearch.bridge.model.bridge.ArticleInfos;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageDataResponse;

/**
 * Stand-in for the HiResearch SDK's ArticleInfoResp: a response carrying ArticleInfos.
 */
public class ArticleInfoResp extends HttpMessageDataResponse<ArticleInfos> {
    public ArticleInfoResp(int statusCode, String code, String message, Boolean success) {
        super(statusCode, code, message, success);
    }

    public ArticleInfoResp(ArticleInfos data) {
        super(data, 200, "0", "success", true);
    }
}
