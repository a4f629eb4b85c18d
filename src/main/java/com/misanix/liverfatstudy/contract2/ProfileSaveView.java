/*
 * Profile save callbacks; extends BaseView, not ViewContextProvider, and shows user info with its
 * ParseObject or an error.
 */
package com.misanix.liverfatstudy.contract2;

import com.parse.ParseObject;
import com.misanix.liverfatstudy.contract.BaseView;
import com.misanix.liverfatstudy.model.bean.db.UserInfoBean;

public interface ProfileSaveView  extends BaseView {

    void showUserInfo(UserInfoBean userInfoBean, ParseObject result);

    void showSaveError(String errorMessage);
}
