/*
 * Abstract presenter typed to LoginView; subclasses log in by account name.
 */
package com.misanix.liverfatstudy.contract2;

import com.misanix.liverfatstudy.base.BasePresenter;

public abstract class LoginPresenter extends BasePresenter<LoginView> {
    public abstract void login(String accountName);
}
