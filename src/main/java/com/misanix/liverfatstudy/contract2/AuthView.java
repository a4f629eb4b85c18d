/*
 * Authorization callbacks: a view gets AuthInfo on success, or an int code and a message on error.
 */
package com.misanix.liverfatstudy.contract2;

import com.misanix.liverfatstudy.base.ViewContextProvider;
import com.misanix.liverfatstudy.model.bean.AuthInfo;

public interface AuthView extends ViewContextProvider {

    void showAuthInfo(AuthInfo result);

    void onAuthError(int code, String message);
}
