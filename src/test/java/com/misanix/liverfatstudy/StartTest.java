package com.misanix.liverfatstudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;
import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.network.HealthBridgeManager;
import com.misanix.liverfatstudy.testing.Participant;
import com.misanix.liverfatstudy.ui.activity.LoginActivity;
import com.misanix.liverfatstudy.ui.activity.MainActivity;
import com.misanix.liverfatstudy.ui.activity.OffLineDialogActivity;
import com.misanix.liverfatstudy.ui.activity.SplashActivity;
import com.misanix.liverfatstudy.ui.activity.UserGuideActivity;
import com.misanix.liverfatstudy.util.LoginStatus;
import com.misanix.liverfatstudy.util.StringBoolPrefs;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.study.announce.AnnounceDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** The program starts as Android starts it: App from the manifest, then the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Opens the launcher activity and waits out its 500 ms login check. */
    private static ActivityController<SplashActivity> launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.misanix.liverfatstudy");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return splash;
    }

    @Test
    public void newUserGoesFromSplashThroughGuideConsentAndSignInToMain() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        ActivityController<SplashActivity> start = launch();
        SplashActivity splash = start.get();
        ShadowActivity.IntentForResult guide = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(UserGuideActivity.class.getName(), guide.intent.getComponent().getClassName());

        // The guide is done; the privacy agreement shows and "agree" leads to the login check.
        shadowOf(splash).receiveResult(guide.intent, Activity.RESULT_OK, null);
        // The improvement plan, which the app turns on, shows ticked.
        assertTrue(((CheckBox) splash.findViewById(R.id.cb_agree)).isChecked());
        Participant.click(splash, R.id.tv_view_agree);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent login = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // A phone starts only what the manifest declares.
        assertNotNull(splash.getPackageManager().resolveActivity(login, 0));
        assertTrue(splash.isFinishing());
        start.pause().stop().destroy();

        String unionId = Participant.signIn();
        // Joined on HiResearch, signed in on the Parse server with its session; the profile is there.
        assertNotNull(HealthBridgeManager.getInstance().getUserSessionInfo().getJoinTime());
        assertNotNull(ParseUser.getCurrentUser().getSessionToken());
        ParseObject profile = ParseQuery.getQuery("USER_INFO_BEAN")
                .whereEqualTo("unionId", unionId).getFirst();
        assertEquals(UserInfoManager.getInstance().getHealthCode(), profile.getString("healthCode"));

        // A returning user with a session goes straight to MainActivity.
        ActivityController<SplashActivity> again = launch();
        Intent main = Participant.awaitStarted(MainActivity.class);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, main).setup();
        again.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Back in the foreground with another Huawei ID on the phone: the app signs out, says so.
        home.pause().stop();
        AccountAuthManager.setAccount(new AuthAccount("union-other", "open-other", "o", null, "a", "c"));
        home.start();
        Intent offline = Participant.awaitStarted(OffLineDialogActivity.class);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.prompt_switch_account),
                offline.getStringExtra("key_msg"));
        assertFalse(LoginStatus.isLogin());
        // Its "sign in again" leads back to LoginActivity.
        Activity dialog = Robolectric.buildActivity(OffLineDialogActivity.class, offline).setup().get();
        Participant.click(dialog, R.id.tv_prompt_cancel);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
    }
    @Test
    public void aClosedStudyIsAnnouncedOnSplashInsteadOfOpeningMain() throws Exception {
        Participant.signIn();
        // A returning user: the guide was seen and the agreement taken on an earlier start.
        StringBoolPrefs.putBoolean("first_income", true);
        StringBoolPrefs.putBoolean("is_agree", true);
        // The platform says the study is closed (app status 1).
        File data = Files.createTempDirectory("hiresearch-data").toFile();
        Files.write(new File(data, "app-status.json").toPath(), "{\"status\": 1}".getBytes("UTF-8"));
        System.setProperty("hiresearch.data.dir", data.getPath());
        try {
            SplashActivity splash = launch().get();
            Participant.await(() -> ShadowDialog.getLatestDialog() instanceof AnnounceDialog);
            AnnounceDialog dialog = (AnnounceDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            TextView message = dialog.findViewById(R.id.message);
            assertEquals(splash.getString(R.string.is_force_update), message.getText().toString());
            assertNull(shadowOf(splash).getNextStartedActivity());
            assertFalse(splash.isFinishing());
        } finally {
            System.clearProperty("hiresearch.data.dir");
        }
    }
}
