/*
 * Adapter that forwards a Parse find result to UploadDataManager.handleParseObjectsQueryResult.
 * The caller's ErrorCodeCallback is fixed at construction, so the manager can report back to it.
 */
package com.misanix.liverfatstudy.cloudsync;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.misanix.liverfatstudy.model.callbacks.ErrorCodeCallback;

import java.util.List;

public final class DataListCallback implements FindCallback<ParseObject> {

    public final UploadDataManager syncer;
    public final ErrorCodeCallback callback;

    public DataListCallback(UploadDataManager instance, ErrorCodeCallback callback) {
        this.syncer = instance;
        this.callback = callback;
    }

    public final void handleResults(List list, ParseException parseException) {
        this.syncer.handleParseObjectsQueryResult(this.callback, list, parseException);
    }

    @Override
    public final void done(List<ParseObject> objects, ParseException e) {
        handleResults(objects, e);
    }

}
