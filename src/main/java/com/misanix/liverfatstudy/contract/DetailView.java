package com.misanix.liverfatstudy.contract;

/**
 * View that shows detail content and can hide the soft keyboard.
 */
public interface DetailView extends BaseView {
    void showContent();

    void hideKeyboard();
}
