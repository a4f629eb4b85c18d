/*
 * Abstract presenter typed to DetailView from the contract package; subclasses save a UserInfoBean
 * together with its ParseObject.
 */
package com.misanix.liverfatstudy.contract2;

import com.parse.ParseObject;
import com.misanix.liverfatstudy.base.BasePresenter;
import com.misanix.liverfatstudy.contract.DetailView;
import com.misanix.liverfatstudy.model.bean.db.UserInfoBean;

public abstract class UserInfoPresenter extends BasePresenter<DetailView> {
    public abstract void saveUserInfo(ParseObject result, UserInfoBean userInfoBean);
}
