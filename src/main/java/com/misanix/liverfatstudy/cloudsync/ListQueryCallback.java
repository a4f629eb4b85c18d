/*
 * One instance serves one query. The manager and listener are fixed at construction, and each
 * done() call hands that listener to the manager together with whatever list or exception Parse
 * delivered.
 */
package com.misanix.liverfatstudy.cloudsync;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

/**
 * Adapts a Parse find to handleAlgHistoryQueryResult. Unlike ListFindCallback, it carries no pre-existing
 * list, only the listener.
 */
public final class ListQueryCallback implements FindCallback<ParseObject> {

    public final DownloadDataManager syncer;
    public final DownloadDataManager.DownloadCallback listener;

    public ListQueryCallback(DownloadDataManager instance, DownloadDataManager.DownloadCallback downloadCallback) {
        this.syncer = instance;
        this.listener = downloadCallback;
    }

    public final void handleResults(List list, ParseException parseException) {
        this.syncer.handleAlgHistoryQueryResult(this.listener, list, parseException);
    }

    @Override
    public final void done(List<ParseObject> objects, ParseException e) {
        handleResults(objects, e);
    }

}
