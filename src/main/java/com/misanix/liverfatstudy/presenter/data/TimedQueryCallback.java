/*
 * Adapts a Parse find callback so that MedicalDataPresenter.onParseResult receives the result list
 * and exception together with the request time fixed at construction.
 */
package com.misanix.liverfatstudy.presenter.data;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

/**
 * 功能: 带请求时间的查询回调
 **/
public final class TimedQueryCallback implements FindCallback<ParseObject> {
    public final MedicalDataPresenter presenter;
    /**
     * Handed back unchanged with every result, so each result carries the time its own query was
     * created with.
     */
    public final long requestTime;

    public TimedQueryCallback(MedicalDataPresenter presenter, long requestTime) {
        this.presenter = presenter;
        this.requestTime = requestTime;
    }

    /**
     * 功能: 结果处理
     **/
    public final void onResult(List result, ParseException exception) {
        presenter.onParseResult(requestTime, result, exception);
    }

    /**
     * Passes Parse's find result to onResult.
     */
    @Override
    public final void done(List<ParseObject> result, ParseException error) {
        this.onResult((List) result, (ParseException) error);
    }
}
