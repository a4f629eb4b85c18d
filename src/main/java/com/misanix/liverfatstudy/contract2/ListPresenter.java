package com.misanix.liverfatstudy.contract2;

import com.misanix.liverfatstudy.base.BasePresenter;

public abstract class ListPresenter extends BasePresenter<ListView2> {
    /**
     * Both calls take an article type and a page index. ListView2.showItems tells with hasMore
     * whether more pages follow.
     */
    public abstract void loadRange(
            int type,
            int page);

    public abstract void updateRange(
            int type,
            int page);
}
