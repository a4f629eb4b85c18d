package com.huawei.hiresearch.bridge.model.response.dataupload;

import com.huawei.hiresearch.bridge.model.response.base.HttpMessageResponse;

/**
 * Stand-in for the HiResearch SDK's answer to a data or questionnaire upload.
 */
public class DataUploadResultResp extends HttpMessageResponse {
    public DataUploadResultResp(int statusCode, String code, String message, Boolean success) {
        super(statusCode, code, message, success);
    }
}
