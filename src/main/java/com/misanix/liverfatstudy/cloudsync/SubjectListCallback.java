/*
 * Find callback that passes the captured record list, together with the Parse results, to
 * UploadDataManager.handleAlgHistoryQueryResult. It holds no caller callback, so reporting the
 * outcome is left to the manager.
 */
package com.misanix.liverfatstudy.cloudsync;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

public final class SubjectListCallback implements FindCallback<ParseObject> {

    public final UploadDataManager syncer;
    public final List records;

    public SubjectListCallback(UploadDataManager instance, List list) {
        this.syncer = instance;
        this.records = list;
    }

    public final void handleResults(List list, ParseException parseException) {
        this.syncer.handleAlgHistoryQueryResult(this.records, list, parseException);
    }

    @Override
    public final void done(List<ParseObject> objects, ParseException e) {
        handleResults(objects, e);
    }

}
