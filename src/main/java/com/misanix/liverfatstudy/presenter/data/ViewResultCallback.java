package com.misanix.liverfatstudy.presenter.data;

import com.parse.FindCallback;
import com.parse.ParseException;

import java.util.List;

/**
 * 功能: 接收Parse数据查询的结果
 **/
public final class ViewResultCallback implements FindCallback {
    public final StatisticsSyncPresenter view;

    public ViewResultCallback(StatisticsSyncPresenter view) {
        this.view = view;
    }

    /**
     * Adapts Parse's untyped done(Object, Throwable) to onQueryAllStatistics; a Throwable that is
     * not a ParseException fails the cast.
     */
    public final void onQueryResult(List result, ParseException exception) {
        view.onQueryAllStatistics(result, exception);
    }

    @Override
    public final void done(Object result, Throwable error) {
        this.onQueryResult((List) result, (ParseException) error);
    }
}
