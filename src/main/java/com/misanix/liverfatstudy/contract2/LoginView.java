/*
 * Login callbacks: success reports the account name, failure carries nothing.
 */
package com.misanix.liverfatstudy.contract2;

import com.misanix.liverfatstudy.base.ViewContextProvider;

public interface LoginView extends ViewContextProvider {

    void onLoginSuccess(String accountName);

    void onLoginFailed();
}
