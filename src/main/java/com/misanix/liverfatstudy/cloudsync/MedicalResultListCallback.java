/*
 * Find callback that carries a caller-supplied list of records and an ErrorCodeCallback into
 * UploadDataManager.handleMedicalListQueryResult, together with the Parse query results.
 */
package com.misanix.liverfatstudy.cloudsync;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.misanix.liverfatstudy.model.callbacks.ErrorCodeCallback;

import java.util.List;

public final class MedicalResultListCallback implements FindCallback<ParseObject> {

    public final UploadDataManager syncer;
    public final List records;
    public final ErrorCodeCallback callback;

    public MedicalResultListCallback(UploadDataManager instance, List list, ErrorCodeCallback callback) {
        this.syncer = instance;
        this.records = list;
        this.callback = callback;
    }

    /**
     * The argument order differs from the sibling adapters: the stored records and callback come
     * before the fetched list and the exception.
     */
    public final void handleResults(List list, ParseException parseException) {
        this.syncer.handleMedicalListQueryResult(this.records, this.callback, list, parseException);
    }

    @Override
    public final void done(List<ParseObject> objects, ParseException e) {
        handleResults(objects, e);
    }

}
