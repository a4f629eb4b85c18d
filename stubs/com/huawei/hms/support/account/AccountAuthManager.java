package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

/**
 * Stand-in for HMS Core's Huawei ID sign-in entry point. No Huawei ID service runs here: a test or
 * the start launcher says which account is signed in on the phone (setAccount) or how sign-in
 * fails (setFailure), and both stay so until changed.
 */
public class AccountAuthManager {
    /** Status of a sign-in the user cancelled. */
    public static final int STATUS_CANCELLED = 2012;
    /** Status when no account is signed in on the phone. */
    public static final int STATUS_NO_ACCOUNT = 2001;

    public static final String ACTION_SIGN_IN = "com.huawei.hms.support.account.SIGN_IN";
    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_STATUS = "status";

    private static AuthAccount account;
    private static int failureStatus;

    public static void setAccount(AuthAccount signedIn) {
        account = signedIn;
    }

    /**
     * Makes every sign-in fail with the given status (STATUS_CANCELLED for a cancelled one);
     * 0 lets sign-in succeed again.
     */
    public static void setFailure(int status) {
        failureStatus = status;
    }

    public static AuthAccount currentAccount() {
        return account;
    }

    /**
     * The status a sign-in ends with now: the failure set, else STATUS_NO_ACCOUNT without an
     * account, else 0.
     */
    public static int currentStatus() {
        if (failureStatus != 0) {
            return failureStatus;
        }
        return account == null ? STATUS_NO_ACCOUNT : 0;
    }

    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService();
    }

    /**
     * Reads back the outcome that the sign-in intent carries. No data (the user left the sign-in
     * screen) counts as cancelled.
     */
    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        if (data == null) {
            return Task.forException(new ApiException(STATUS_CANCELLED));
        }
        int status = data.getIntExtra(EXTRA_STATUS, 0);
        AuthAccount signedIn = data.getParcelableExtra(EXTRA_ACCOUNT);
        if (status == 0 && signedIn == null) {
            status = STATUS_NO_ACCOUNT;
        }
        if (status != 0) {
            return Task.forException(new ApiException(status));
        }
        return Task.forResult(signedIn);
    }
}
