package com.misanix.liverfatstudy.cloudsync;

import com.parse.FindCallback;
import com.parse.ParseException;

import java.util.List;

/**
 * Adapts a Parse find to handleQueryResult. Unlike ListFindCallback, it carries no pre-existing
 * list, only the listener.
 */
public final class ListQueryCallback implements FindCallback {

    public final DownloadDataManager syncer;
    public final DownloadDataManager.DownloadCallback listener;

    public ListQueryCallback(DownloadDataManager instance, DownloadDataManager.DownloadCallback downloadCallback) {
        this.syncer = instance;
        this.listener = downloadCallback;
    }

    public final void handleResults(List list, ParseException parseException) {
        this.syncer.handleQueryResult(this.listener, list, parseException);
    }

    @Override
    public final void done(Object obj, Throwable th) {
        handleResults((List) obj, (ParseException) th);
    }

}
