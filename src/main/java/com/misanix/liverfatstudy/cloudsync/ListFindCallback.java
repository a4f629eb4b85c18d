package com.misanix.liverfatstudy.cloudsync;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

/**
 * Adapts a Parse find to handleStatisticQueryResult. It passes the listener and the caller-supplied list
 * alongside the fetched results.
 */
public final class ListFindCallback implements FindCallback<ParseObject> {

    public final DownloadDataManager syncer;
    public final DownloadDataManager.DownloadCallback listener;
    public final List results;

    public ListFindCallback(DownloadDataManager instance, DownloadDataManager.DownloadCallback downloadCallback, List list) {
        this.syncer = instance;
        this.listener = downloadCallback;
        this.results = list;
    }

    public final void handleResults(List list, ParseException parseException) {
        this.syncer.handleStatisticQueryResult(this.listener, this.results, list, parseException);
    }

    @Override
    public final void done(List<ParseObject> objects, ParseException e) {
        // A null exception marks success.
        handleResults(objects, e);
    }

}
