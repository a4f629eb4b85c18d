/*
 * Adapts a Parse find callback to WeightDataPresenter.onQueryResult. It carries the start time,
 * the request type and the local and remote lists fixed at construction, so the presenter receives
 * them together with the query results and any error.
 */
package com.misanix.liverfatstudy.presenter.data;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

public final class ParseFindCallback implements FindCallback<ParseObject> {

    public final WeightDataPresenter presenter;
    public final long startTime;
    public final int requestType;
    public final List localList, remoteList;

    public ParseFindCallback(WeightDataPresenter presenter, long startTime, int requestType,
                      List localList, List remoteList) {
        this.presenter = presenter;
        this.startTime = startTime;
        this.requestType = requestType;
        this.localList = localList;
        this.remoteList = remoteList;
    }

    @Override
    public final void done(List<ParseObject> queryResults, ParseException e) {
        handleResult(queryResults, e);
    }

    /**
     * Public so a result list can be passed to the presenter directly, without going through a
     * Parse query.
     */
    public final void handleResult(List queryResults, ParseException e) {
        presenter.onQueryResult(startTime, requestType, localList, remoteList, queryResults, e);
    }
}
