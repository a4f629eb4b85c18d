package com.misanix.liverfatstudy.cloudsync;

import com.parse.FindCallback;
import com.parse.ParseException;

import java.util.List;

/**
 * Adapts a Parse find to handleListResults. It passes the listener and the caller-supplied list
 * alongside the fetched results.
 */
public final class ListFindCallback implements FindCallback {

    public final DownloadDataManager syncer;
    public final DownloadDataManager.DownloadCallback listener;
    public final List results;

    public ListFindCallback(DownloadDataManager instance, DownloadDataManager.DownloadCallback downloadCallback, List list) {
        this.syncer = instance;
        this.listener = downloadCallback;
        this.results = list;
    }

    public final void handleResults(List list, ParseException parseException) {
        this.syncer.handleListResults(this.listener, this.results, list, parseException);
    }

    @Override
    public final void done(Object obj, Throwable th) {
        // A null throwable casts to null and marks success. Any other value must be a
        // ParseException.
        handleResults((List) obj, (ParseException) th);
    }

}
