package com.misanix.liverfatstudy.contract2;

import com.misanix.liverfatstudy.base.BasePresenter;

public abstract class ListPresenter extends BasePresenter<ListView2> {
    /**
     * Both calls take a page index and a page size. ListView2.showItems marks refreshes with
     * isRefresh.
     */
    public abstract void loadRange(
            int currentPage,
            int pageSize);

    public abstract void updateRange(
            int currentPage,
            int pageSize);
}
