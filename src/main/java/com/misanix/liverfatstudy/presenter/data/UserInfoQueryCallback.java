/*
 * Holds its presenter, bean and flag in final fields fixed at construction, so the values reach
 * onFindUserResult unchanged however late Parse answers. done only delegates to onResult, which
 * can also be called directly with a fetched object or an error.
 */
package com.misanix.liverfatstudy.presenter.data;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.misanix.liverfatstudy.model.bean.db.UserInfoBean;

/**
 * Adapts Parse's GetCallback to onFindUserResult, passing along the user info and the
 * first-query flag captured at query time.
 */
public final class UserInfoQueryCallback implements GetCallback<ParseObject> {
    public final UserInfoModifyPresenter presenter;
    public final UserInfoBean userInfo;
    public final boolean isFirstQuery;

    public UserInfoQueryCallback(UserInfoModifyPresenter presenter,
                                 UserInfoBean userInfo, boolean isFirstQuery) {
        this.presenter = presenter;
        this.userInfo = userInfo;
        this.isFirstQuery = isFirstQuery;
    }

    @Override
    public final void done(ParseObject result, ParseException error) {
        // The casts change nothing, because the parameters already have these types.
        onResult((ParseObject) result, (ParseException) error);
    }

    public final void onResult(ParseObject userInfoObj, ParseException e) {
        presenter.onFindUserResult(userInfo, isFirstQuery, userInfoObj, e);
    }
}
