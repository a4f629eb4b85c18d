package com.misanix.liverfatstudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.misanix.liverfatstudy.ui.activity.SplashActivity;
import com.misanix.liverfatstudy.ui.activity.UserGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The program starts as Android starts it: App from the manifest, then the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appStartsAndSplashOpensTheGuideOnFirstRun() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.misanix.liverfatstudy");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(UserGuideActivity.class.getName(), next.getComponent().getClassName());
    }
}
