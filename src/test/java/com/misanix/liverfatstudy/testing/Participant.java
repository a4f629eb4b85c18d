package com.misanix.liverfatstudy.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.ui.activity.LoginActivity;
import com.misanix.liverfatstudy.ui.activity.MainActivity;
import com.misanix.liverfatstudy.ui.activity.PersonalInfoActivity;
import com.misanix.liverfatstudy.ui.activity.ProjectIntroductionActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Signs a new participant in through the app's own screens, as the program does it: the Huawei ID
 * button of LoginActivity (HMS stand-in account), HiResearch sign-in (stubs/), Parse login on the
 * running server and the user info query; a participant who has not joined the project yet goes
 * on through ProjectIntroductionActivity and PersonalInfoActivity (no drinking; the project join)
 * until the app opens MainActivity, leaving its screens stopped as MainActivity would. Needs
 * `bash server/start.sh`.
 */
public final class Participant {

    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();

    private Participant() {
    }

    /** Signs a new participant in; returns its union id (the health code: UserInfoManager). */
    public static String signIn() {
        return signIn("union-" + UUID.randomUUID());
    }

    /** Signs in the Huawei ID with this union id (new or known); returns the union id. */
    public static String signIn(String unionId) {
        SCREENS.clear();
        AccountAuthManager.setFailure(0);
        AccountAuthManager.setAccount(new AuthAccount(unionId, "open-" + unionId, "Participant",
                null, "access-token", "auth-code"));
        Intent next = clickThroughLogin();
        if (next.getComponent().getClassName().equals(ProjectIntroductionActivity.class.getName())) {
            Activity intro = open(ProjectIntroductionActivity.class, next);
            click(intro, R.id.btn_join);
            Activity info = open(PersonalInfoActivity.class, awaitStarted(PersonalInfoActivity.class));
            click(info, R.id.rb_dont_drink);
            click(info, R.id.btn_join);
            next = awaitStarted(MainActivity.class);
        }
        if (!next.getComponent().getClassName().equals(MainActivity.class.getName())) {
            throw new AssertionError("sign-in ended at " + next.getComponent());
        }
        // MainActivity now covers these screens: Android stops them, and destroys finished ones.
        for (ActivityController<?> screen : SCREENS) {
            screen.pause().stop();
            if (screen.get().isFinishing()) {
                screen.destroy();
            }
        }
        SCREENS.clear();
        return unionId;
    }

    /** Opens LoginActivity, taps the Huawei ID button and hands the sign-in result back. */
    private static Intent clickThroughLogin() {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.btn_login);
        Intent signIn = shadowOf(login).getNextStartedActivity();
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, signIn);
        return awaitStarted(MainActivity.class, ProjectIntroductionActivity.class);
    }

    /**
     * Taps a view after the half second in which the app drops a second tap on any view
     * (MultiClickFilter); the main looper then runs what the tap posted (ButterKnife's debounce).
     */
    public static void click(Activity activity, int id) {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Opens a screen as Android does (created, started, resumed) and runs what it posted. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        SCREENS.add(screen);
        ShadowLooper.idleMainLooper();
        return screen.get();
    }

    /** Mounts the shared storage with room to spare: the app's database saves only then (StorageUtils). */
    public static void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
    }

    /**
     * Drives the main looper until the condition holds (up to 20 s: Parse, HiResearch and the
     * database answer on their own threads), advancing its clock 20 ms a round so layout passes run.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() >= end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Drives the main looper until the app starts one of these activities (up to 20 s: HiResearch,
     * Parse and the database answer on their own threads).
     */
    @SafeVarargs
    public static Intent awaitStarted(Class<? extends Activity>... types) {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            // Takes every started activity off the list (newest first), keeping the match.
            Intent found = null;
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                for (Class<? extends Activity> type : types) {
                    if (found == null && started.getComponent() != null
                            && started.getComponent().getClassName().equals(type.getName())) {
                        found = started;
                    }
                }
            }
            if (found != null) {
                return found;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("not started: " + types[0].getSimpleName()
                + " (health code " + UserInfoManager.getInstance().getHealthCode() + ")");
    }
}
