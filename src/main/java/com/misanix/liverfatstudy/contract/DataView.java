package com.misanix.liverfatstudy.contract;

/**
 * View that shows either an empty state or items, besides the error state.
 */
public interface DataView extends BaseView {

    void showEmpty();

    void showItems();
}
