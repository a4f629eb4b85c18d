/*
 * View contract that adds an error callback to the view-context provider.
 */
package com.misanix.liverfatstudy.contract;

import com.misanix.liverfatstudy.base.ViewContextProvider;

public interface BaseView extends ViewContextProvider {
    void showError();
}
