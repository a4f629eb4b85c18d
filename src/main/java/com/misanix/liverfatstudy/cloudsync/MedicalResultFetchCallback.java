/*
 * Get callback for a single ParseObject tied to one local MedicalResultBean. It hands the fetched
 * object, any error, the record and the caller's ErrorCodeCallback to
 * UploadDataManager.handleMedicalQueryResult.
 */
package com.misanix.liverfatstudy.cloudsync;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.misanix.liverfatstudy.model.bean.db.MedicalResultBean;
import com.misanix.liverfatstudy.model.callbacks.ErrorCodeCallback;

public final class MedicalResultFetchCallback implements GetCallback<ParseObject> {

    public final UploadDataManager syncer;
    public final MedicalResultBean result;
    public final ErrorCodeCallback callback;

    public MedicalResultFetchCallback(UploadDataManager instance, MedicalResultBean record, ErrorCodeCallback callback) {
        this.syncer = instance;
        this.result = record;
        this.callback = callback;
    }

    /**
     * Can also be called directly; it pairs the stored local record and callback with the fetched
     * object and error.
     */
    public final void handleResult(ParseObject parseObject, ParseException parseException) {
        this.syncer.handleMedicalQueryResult(this.result, this.callback, parseObject, parseException);
    }

    @Override
    public final void done(ParseObject object, ParseException e) {
        // A null exception signals success.
        handleResult(object, e);
    }
}
