package com.misanix.liverfatstudy.presenter.data;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

/**
 * Adapts Parse's GetCallback to onQueryToken, passing along the user id, type and value
 * captured when the query was made.
 */
public final class DetectQueryCallback implements GetCallback<ParseObject> {
    public final PushTokenPresenter presenter;
    public final String userId;
    public final int type;
    public final String value;

    public DetectQueryCallback(PushTokenPresenter presenter, String userId, int type, String value) {
        this.presenter = presenter;
        this.userId = userId;
        this.type = type;
        this.value = value;
    }

    @Override
    public final void done(ParseObject result, ParseException error) {
        onResult((ParseObject) result, (ParseException) error);
    }

    public final void onResult(ParseObject data, ParseException e) {
        presenter.onQueryToken(userId, type, value, data, e);
    }
}
