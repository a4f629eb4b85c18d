/*
 * Forwards a Parse find result, the list plus any exception, unchanged to
 * StatisticsSyncPresenter.onQueryStatistics; done only casts the typed list to a raw List and
 * delegates.
 */
package com.misanix.liverfatstudy.presenter.data;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

/**
 * 功能: Parse数据 查询结果处理
 **/
public final class ViewListCallback implements FindCallback<ParseObject> {
    /**
     * The presenter that receives every result, despite the field name.
     */
    public final StatisticsSyncPresenter view;

    public ViewListCallback(StatisticsSyncPresenter view) {
        this.view = view;
    }

    /**
     * Passes Parse's find result to onQueryStatistics.
     */
    public final void onQueryResult(List result, ParseException exception) {
        view.onQueryStatistics(result, exception);
    }

    @Override
    public final void done(List<ParseObject> result, ParseException error) {
        this.onQueryResult((List) result, (ParseException) error);
    }
}
