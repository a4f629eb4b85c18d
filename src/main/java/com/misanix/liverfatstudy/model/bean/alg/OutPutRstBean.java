/*
 * Pairs a liver result with an int error code. Both stay unset (null and 0) until their setters
 * run, so an errorCode of 0 alone does not show that a result is present; check getLiverAlgRst for
 * null as well.
 */
package com.misanix.liverfatstudy.model.bean.alg;

/**
 * 算法输出的结果封装合集
 */
public class OutPutRstBean {
    private LiverAnalysisRst mLiverAlgRst;
    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }

    public LiverAnalysisRst getLiverAlgRst() {
        return mLiverAlgRst;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setLiverAlgRst(LiverAnalysisRst mLiverAlgRst) {
        this.mLiverAlgRst = mLiverAlgRst;
    }
}
