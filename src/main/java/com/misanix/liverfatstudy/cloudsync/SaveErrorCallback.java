package com.misanix.liverfatstudy.cloudsync;

import com.parse.ParseException;
import com.parse.SaveCallback;

/**
 * Forwards only the save outcome to handleMedicalSaveCallback. No record or caller callback is kept.
 */
public final class SaveErrorCallback implements SaveCallback {

    public final UploadDataManager syncer;

    public SaveErrorCallback(UploadDataManager instance) {
        this.syncer = instance;
    }

    @Override
    public final void done(ParseException parseException) {
        this.syncer.handleMedicalSaveCallback(parseException);
    }

}
