package com.huawei.hms.support.account.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;

/**
 * Stand-in for HMS Core's Huawei ID sign-in service, answering from the account and failure that
 * the run set on AccountAuthManager.
 */
public class AccountAuthService {

    /**
     * The sign-in screen is not rebuilt: the intent already carries its outcome (the configured
     * account, or the status code of the failure) for AccountAuthManager.parseAuthResultFromIntent.
     * Hand it back as the result data, as the sign-in screen would.
     */
    public Intent getSignInIntent() {
        Intent intent = new Intent(AccountAuthManager.ACTION_SIGN_IN);
        int status = AccountAuthManager.currentStatus();
        if (status != 0) {
            intent.putExtra(AccountAuthManager.EXTRA_STATUS, status);
        } else {
            intent.putExtra(AccountAuthManager.EXTRA_ACCOUNT, AccountAuthManager.currentAccount());
        }
        return intent;
    }

    public Task<AuthAccount> silentSignIn() {
        return AccountAuthManager.parseAuthResultFromIntent(getSignInIntent());
    }
}
