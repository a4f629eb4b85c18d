/*
 * Dashboard callbacks for load completion, failure, progress by int type and the empty state, with
 * DashboardPresenter nested as an abstract BasePresenter typed to this view.
 */
package com.misanix.liverfatstudy.contract2;

import com.misanix.liverfatstudy.base.BasePresenter;
import com.misanix.liverfatstudy.base.ViewContextProvider;

public interface DashboardView extends ViewContextProvider {

    void onLoadComplete();

    void onLoadFailed();

    void showProgress(int type);

    void showEmpty();

    abstract class DashboardPresenter extends BasePresenter<DashboardView> {
    }
}
