package com.misanix.liverfatstudy.host;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.misanix.liverfatstudy.testing.Participant;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command's host: Robolectric plays Android's part. It creates the Application named by
 * the manifest, opens the launcher activity as Android would, and prints what each screen shows;
 * an activity that a screen starts is opened in turn, as Android would open it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Launcher.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // A phone's shared storage is mounted and has room; Robolectric's starts unmounted and empty.
        Participant.mountStorage();
        System.out.println("Application: " + app.getClass().getName());
        Intent next = launch;
        // Android starts each activity that the one on screen asks for; so does this host.
        for (int screens = 0; next != null && screens < 5; screens++) {
            Class<? extends Activity> type =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            ShadowLooper.idleMainLooper();
            System.out.println("Screen: " + activity.getClass().getSimpleName());
            print(activity.getWindow().getDecorView(), "  ");
            next = Shadows.shadowOf(activity).getNextStartedActivity();
        }
    }

    /** Prints the visible texts and buttons of a view tree. */
    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String kind = view.isClickable() ? "[button] " : "";
            System.out.println(indent + kind + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
