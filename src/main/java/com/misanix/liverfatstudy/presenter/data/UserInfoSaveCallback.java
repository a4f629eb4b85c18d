/*
 * Forwards a Parse save completion to UserInfoModifyPresenter.onModifyResult, together with the
 * user info bean captured when the save began. The exception is null on success.
 */
package com.misanix.liverfatstudy.presenter.data;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.misanix.liverfatstudy.model.bean.db.UserInfoBean;

public final class UserInfoSaveCallback implements SaveCallback {
    public final UserInfoModifyPresenter presenter;
    public final UserInfoBean userInfo;

    public UserInfoSaveCallback(UserInfoModifyPresenter presenter, UserInfoBean userInfo) {
        this.presenter = presenter;
        this.userInfo = userInfo;
    }

    @Override
    public final void done(ParseException e) {
        presenter.onModifyResult(userInfo, e);
    }
}
