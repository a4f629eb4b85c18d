/*
 * Abstract presenter for AuthView; subclasses authorize with the supplied AuthAccount.
 */
package com.misanix.liverfatstudy.contract2;

import com.huawei.hms.support.account.result.AuthAccount;
import com.misanix.liverfatstudy.base.BasePresenter;

public abstract class AuthPresenter extends BasePresenter<AuthView> {
    public abstract void authorize(AuthAccount account);
}
