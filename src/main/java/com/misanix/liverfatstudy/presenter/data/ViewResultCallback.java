/*
 * Forwards a Parse find result, the list plus any exception, unchanged to
 * StatisticsSyncPresenter.onQueryAllStatistics; done only casts the typed list to a raw List and
 * delegates.
 */
package com.misanix.liverfatstudy.presenter.data;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

/**
 * 功能: 接收Parse数据查询的结果
 **/
public final class ViewResultCallback implements FindCallback<ParseObject> {
    /**
     * The presenter that receives every result, despite the field name.
     */
    public final StatisticsSyncPresenter view;

    public ViewResultCallback(StatisticsSyncPresenter view) {
        this.view = view;
    }

    /**
     * Passes Parse's find result to onQueryAllStatistics.
     */
    public final void onQueryResult(List result, ParseException exception) {
        view.onQueryAllStatistics(result, exception);
    }

    @Override
    public final void done(List<ParseObject> result, ParseException error) {
        this.onQueryResult((List) result, (ParseException) error);
    }
}
