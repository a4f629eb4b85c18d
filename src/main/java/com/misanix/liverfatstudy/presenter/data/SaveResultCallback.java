/*
 * Forwards a Parse save completion, whose exception is null on success, to the given
 * PushTokenPresenter's onSaveToken.
 */
package com.misanix.liverfatstudy.presenter.data;

import com.parse.ParseException;
import com.parse.SaveCallback;

public final class SaveResultCallback implements SaveCallback {
    public final PushTokenPresenter presenter;

    public SaveResultCallback(PushTokenPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void done(ParseException e) {
        presenter.onSaveToken(e);
    }
}
