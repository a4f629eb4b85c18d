package com.huawei.hms.support.account.request;

/**
 * Stand-in for HMS Core's sign-in parameters. The stand-in sign-in always hands back every field
 * of the configured account, so the parameters carry nothing.
 */
public class AccountAuthParams {
    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM = new AccountAuthParams();
}
