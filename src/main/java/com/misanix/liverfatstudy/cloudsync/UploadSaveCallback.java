/*
 * Save callback that passes the saved record list and the caller callback, together with the Parse
 * outcome, to UploadDataManager.handleMedicalSaveResult. A null exception means the save
 * succeeded.
 */
package com.misanix.liverfatstudy.cloudsync;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.misanix.liverfatstudy.model.callbacks.ErrorCodeCallback;

import java.util.List;

public final class UploadSaveCallback implements SaveCallback {

    public final UploadDataManager syncer;
    public final List records;
    public final ErrorCodeCallback callback;

    public UploadSaveCallback(UploadDataManager instance, List list, ErrorCodeCallback callback) {
        this.syncer = instance;
        this.records = list;
        this.callback = callback;
    }

    @Override
    public final void done(ParseException parseException) {
        this.syncer.handleMedicalSaveResult(this.records, this.callback, parseException);
    }
}
