/*
 * Generic list view: a presenter hands over one page of items of type T with a hasMore flag, or a
 * request or network error.
 */
package com.misanix.liverfatstudy.contract2;

import com.misanix.common.http.ResponseResult;
import com.misanix.liverfatstudy.base.ViewContextProvider;

import java.util.List;

public  interface ListView2<T> extends ViewContextProvider {

    void showItems(List<T> result, boolean hasMore);

    void onRequestError(ResponseResult result);

    void showNetError();
}
