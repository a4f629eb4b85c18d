package com.misanix.liverfatstudy.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.network.HealthBridgeManager;
import com.misanix.liverfatstudy.testing.Participant;
import com.misanix.liverfatstudy.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A Huawei ID sign-in that does not succeed keeps the user on LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /** Taps the Huawei ID button of a new LoginActivity and hands the sign-in outcome back. */
    private static LoginActivity signInWith(int status) {
        AccountAuthManager.setAccount(new AuthAccount("union-x", "open-x", "x", null, "a", "c"));
        AccountAuthManager.setFailure(status);
        String session = String.valueOf(HealthBridgeManager.getInstance().getUserSessionInfo());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Participant.click(login, R.id.btn_login);
        Intent signIn = shadowOf(login).getNextStartedActivity();
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, signIn);
        ShadowLooper.idleMainLooper();
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        // HiResearch was not asked to sign in.
        assertEquals(session, String.valueOf(HealthBridgeManager.getInstance().getUserSessionInfo()));
        return login;
    }

    @Test
    public void cancelledSignInShowsNothingAndFailedSignInShowsTheAppsMessage() {
        // The code shows no toast for a cancelled sign-in (status 2012).
        signInWith(AccountAuthManager.STATUS_CANCELLED);
        assertNull(ShadowToast.getLatestToast());

        LoginActivity login = signInWith(AccountAuthManager.STATUS_NO_ACCOUNT);
        assertEquals(login.getString(R.string.login_huawei_id_failed), ShadowToast.getTextOfLatestToast());
    }
}
