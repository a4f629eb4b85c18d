package com.misanix.liverfatstudy.presenter.data;

import com.parse.FindCallback;
import com.parse.ParseException;

import java.util.List;

/**
 * 功能: Parse数据 查询结果处理
 **/
public final class ViewListCallback implements FindCallback {
    public final StatisticsSyncPresenter view;

    public ViewListCallback(StatisticsSyncPresenter view) {
        this.view = view;
    }

    /**
     * Adapts Parse's untyped done(Object, Throwable) to onQueryStatistics; a Throwable that is not
     * a ParseException fails the cast.
     */
    public final void onQueryResult(List result, ParseException exception) {
        view.onQueryStatistics(result, exception);
    }

    @Override
    public final void done(Object result, Throwable error) {
        this.onQueryResult((List) result, (ParseException) error);
    }
}
