package com.misanix.liverfatstudy.contract;

/**
 * View told whether a user info change was saved, besides the error state.
 */
public interface DataView extends BaseView {

    void onModifyFail();

    void onModifySuccess();
}
