/*
 * Bridges a Parse save to the user-info upload presenter. It holds the presenter and the user info
 * being saved, and when Parse finishes it passes both to onUploadDone with the exception, which
 * Parse gives as null on success.
 */
package com.misanix.liverfatstudy.presenter.data;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.misanix.liverfatstudy.model.bean.db.UserInfoBean;

public final class UserInfoSaveCallback2 implements SaveCallback {
    public final UserInfoUploadPresenter presenter;

    public final UserInfoBean userInfo;

    public UserInfoSaveCallback2(UserInfoUploadPresenter presenter, UserInfoBean userInfo) {
        this.presenter = presenter;
        this.userInfo = userInfo;
    }

    @Override
    public final void done(ParseException parseException) {
        presenter.onUploadDone(userInfo, parseException);
    }
}
