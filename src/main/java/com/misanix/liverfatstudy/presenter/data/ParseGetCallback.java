/*
 * Forwards a Parse single-object fetch result to UserInfoPresenter.onQueryUserResult, together
 * with the request code given at construction, so one presenter method can tell several fetches
 * apart.
 */
package com.misanix.liverfatstudy.presenter.data;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

public final class ParseGetCallback implements GetCallback<ParseObject> {
    public final UserInfoPresenter presenter;

    public final int requestCode;

    public ParseGetCallback(UserInfoPresenter presenter, int requestCode) {
        this.presenter = presenter;
        this.requestCode = requestCode;
    }

    @Override
    public final void done(ParseObject parseObject, ParseException e) {
        handleResult(parseObject, e);
    }

    public final void handleResult(ParseObject parseObject, ParseException e) {
        presenter.onQueryUserResult(requestCode, parseObject, e);
    }
}
