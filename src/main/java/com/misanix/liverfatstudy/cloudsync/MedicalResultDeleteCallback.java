/*
 * Delete callback that keeps the deleted MedicalResultBean and the caller callback. When Parse
 * reports the delete outcome, UploadDataManager.handleDeleteResult can then act on that same
 * record.
 */
package com.misanix.liverfatstudy.cloudsync;

import com.parse.DeleteCallback;
import com.parse.ParseException;
import com.misanix.liverfatstudy.model.bean.db.MedicalResultBean;
import com.misanix.liverfatstudy.model.callbacks.ErrorCodeCallback;

public final class MedicalResultDeleteCallback implements DeleteCallback {

    public final UploadDataManager syncer;
    public final MedicalResultBean result;
    public final ErrorCodeCallback callback;

    public MedicalResultDeleteCallback(UploadDataManager instance, MedicalResultBean record, ErrorCodeCallback errorCodeCallback) {
        this.syncer = instance;
        this.result = record;
        this.callback = errorCodeCallback;
    }

    @Override
    public final void done(ParseException parseException) {
        this.syncer.handleDeleteResult(this.result, this.callback, parseException);
    }

}
