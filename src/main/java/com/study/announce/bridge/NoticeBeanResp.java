package com.study.announce.bridge;

import com.huawei.hiresearch.bridge.model.response.base.HttpMessageResponse;

/**
 * 公告或应用状态的查询结果. status 1 means: show the notice, or for the app status, the study is
 * closed for maintenance or an update is required.
 */
public class NoticeBeanResp extends HttpMessageResponse {

    private int status;
    private String content;
    private String url;

    public NoticeBeanResp(int statusCode, String code, String message, boolean success) {
        super(statusCode, code, message, success);
    }

    public static NoticeBeanResp success(int status, String content, String url) {
        NoticeBeanResp resp = new NoticeBeanResp(200, "0", "success", true);
        resp.status = status;
        resp.content = content;
        resp.url = url;
        return resp;
    }

    public int getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
