package com.huawei.hms.support.account.request;

import com.huawei.hms.support.api.entity.auth.Scope;

import java.util.List;

/**
 * Stand-in for HMS Core's sign-in parameter builder. The stand-in sign-in hands back every field
 * of the configured account whatever is asked for, so the requests need no recording.
 */
public class AccountAuthParamsHelper {

    public AccountAuthParamsHelper(AccountAuthParams params) {
    }

    public AccountAuthParamsHelper setIdToken() {
        return this;
    }

    public AccountAuthParamsHelper setAuthorizationCode() {
        return this;
    }

    public AccountAuthParamsHelper setAccessToken() {
        return this;
    }

    public AccountAuthParamsHelper setScopeList(List<Scope> scopes) {
        return this;
    }

    public AccountAuthParams createParams() {
        return new AccountAuthParams();
    }
}
