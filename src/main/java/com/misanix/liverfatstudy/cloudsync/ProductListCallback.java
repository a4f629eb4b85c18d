package com.misanix.liverfatstudy.cloudsync;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

/**
 * Adapts a Parse find to handleDetectQueryResult. It passes the captured records and listener with the
 * fetched list and any ParseException.
 */
public final class ProductListCallback implements FindCallback<ParseObject> {

    public final DownloadDataManager syncer;
    public final List records;
    public final DownloadDataManager.DownloadCallback listener;

    public ProductListCallback(DownloadDataManager instance, List list, DownloadDataManager.DownloadCallback downloadCallback) {
        this.syncer = instance;
        this.records = list;
        this.listener = downloadCallback;
    }

    public final void handleResults(List list, ParseException parseException) {
        this.syncer.handleDetectQueryResult(this.records, this.listener, list, parseException);
    }

    @Override
    public final void done(List<ParseObject> objects, ParseException e) {
        handleResults(objects, e);
    }

}
