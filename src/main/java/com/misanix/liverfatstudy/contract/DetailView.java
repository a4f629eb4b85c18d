package com.misanix.liverfatstudy.contract;

/**
 * View told whether the user info upload succeeded, besides the error state.
 */
public interface DetailView extends BaseView {
    void onUploadFail();

    void onUploadSuccess();
}
