/*
 * Drives a measurement end to end on a Robolectric phone. phone() prepares storage, two installed
 * packages, a Health profile and an empty, authorised record store. Each test signs in and opens
 * MainActivity, then opens DetectActivity, either through throughCourse() or directly.
 * awaitStarted() runs the main looper until DetectActivity starts the expected result or error
 * screen, and the test then checks the database. MeasureExceptionTest reuses phone(),
 * throughCourse(), awaitStarted() and record().
 */
package com.misanix.liverfatstudy.measure;

import static com.misanix.liverfatstudy.testing.Participant.await;
import static com.misanix.liverfatstudy.testing.Participant.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.huawei.hiresearch.common.model.user.UserProfileInfo;
import com.huawei.hiresearch.sensor.provider.UserProvider;
import com.huawei.hihealthkit.data.HiHealthSetData;
import com.huawei.hihealthkit.data.store.HiHealthDataStore;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.model.bean.db.DaoSession;
import com.misanix.liverfatstudy.model.bean.db.WeightDataBean;
import com.misanix.liverfatstudy.model.database.DatabaseManager;
import com.misanix.liverfatstudy.testing.Participant;
import com.misanix.liverfatstudy.testing.PhoneZone;
import com.misanix.liverfatstudy.ui.activity.DetectActivity;
import com.misanix.liverfatstudy.ui.activity.DetectErrorActivity;
import com.misanix.liverfatstudy.ui.activity.DetectFirstCourseActivity;
import com.misanix.liverfatstudy.ui.activity.DetectResultActivity;
import com.misanix.liverfatstudy.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Measuring: the course leads to DetectActivity, which reads the scale's records from Huawei
 * Health (stand-in), computes, stores and uploads them and opens the result or an error screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasureTest {

    /** The phone's zone is not the study's (GMT+08:00). */
    @Rule
    public final PhoneZone zone = new PhoneZone("UTC");

    /** The phone: storage to spare, Huawei Health and HMS Core installed, a profile in Health. */
    @Before
    public void phone() {
        Participant.mountStorage();
        // Registers both packages with version names through install(), so the app finds Huawei
        // Health and HMS Core present.
        install("com.huawei.health", "12.0.0.300");
        install("com.huawei.hwid", "6.0.0.300");
        UserProvider.setHealthProfile(new UserProfileInfo(85f, 172, 1, 19850615));
        // HiHealthDataStore is reached through static calls, so records from an earlier test would
        // remain. Clearing it and re-enabling authorisation gives each test an empty, authorised
        // store.
        HiHealthDataStore.clearRecords();
        HiHealthDataStore.setAuthorized(true);
    }

    @Test
    public void twoScaleRecordsGiveTwoStoredResultsAndTheResultScreen() throws Exception {
        Participant.signIn();
        open(MainActivity.class, null);
        // The scale's two weighings reach Huawei Health after joining.
        Thread.sleep(2100);
        // now is read after the 2.1 s sleep. If joining happened at time T before the sleep, now ≥
        // T + 2100 ms, so the records at now − 2000 and now − 1000 fall at T + 100 ms or later.
        // The record at now − 3 600 000 falls an hour earlier, which is why two beans are expected
        // below.
        long now = System.currentTimeMillis();
        // Weighed an hour before joining: not the study's.
        HiHealthDataStore.addRecord(record(now - 3600_000, 84.0));
        HiHealthDataStore.addRecord(record(now - 2000, 85.0));
        HiHealthDataStore.addRecord(record(now - 1000, 85.6));

        DetectActivity detect = open(DetectActivity.class, throughCourse());
        Intent result = awaitStarted(detect, DetectResultActivity.class);

        DaoSession db = DatabaseManager.getDaoSession();
        List<WeightDataBean> stored = db.getWeightDataBeanDao().loadAll();
        assertEquals(2, stored.size());
        assertEquals(1, db.getAlgHistoryBeanDao().loadAll().size());
        assertEquals(1, db.getLiverStatisticsBeanDao().loadAll().size());
        // The order of loadAll() is not relied on, so the newer record is found by comparing start
        // times. On a tie, stored.get(1) is chosen.
        WeightDataBean newest = stored.get(0).getStartTime() > stored.get(1).getStartTime() ? stored.get(0) : stored.get(1);
        for (WeightDataBean bean : stored) {
            // The accepted records carry algorithm result 0. MeasureExceptionTest expects -3 for a
            // refused weighing.
            assertEquals(0, bean.getAlgResult());
            assertTrue(bean.getLiverFatLvlOrig() > 0.2f);
        }
        Activity screen = open(DetectResultActivity.class, result);
        String level = ((TextView) screen.findViewById(R.id.tvCardFatLevel)).getText().toString();
        // The card must show the newest record's smoothed level, not the raw level checked above.
        assertTrue(level, level.contains(String.valueOf(newest.getLiverFatLvlSmth())));
        // The advice for the level.
        TextView advice = screen.findViewById(R.id.mExpandTextView).findViewById(R.id.expander_collapsedTV);
        assertTrue(advice.getText().length() > 0);
        // Both results reach the Parse server.
        await(() -> {
            for (WeightDataBean bean : db.getWeightDataBeanDao().loadAll()) {
                if (!bean.isUploadParse()) {
                    return false;
                }
            }
            return true;
        });
    }

    @Test
    public void refusedAuthorisationAsksForItAndNoDataShowsTheFailedScreen() throws Exception {
        Participant.signIn();
        open(MainActivity.class, null);
        // Authorisation is withdrawn only after MainActivity is open, so it is DetectActivity,
        // opened without the course, that meets the refusal.
        HiHealthDataStore.setAuthorized(false);
        DetectActivity detect = open(DetectActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        await(() -> detect.getFragmentManager().findFragmentByTag("permissionDialogFragment") != null);

        // Authorised, but the scale sent nothing: the measurement times out after 60 s.
        HiHealthDataStore.setAuthorized(true);
        DetectActivity again = open(DetectActivity.class, null);
        // s takes the values 0, 5, …, 60, giving thirteen 5 s steps: 65 s of looper time, past the
        // 60 s timeout. Each 300 ms real sleep lets work outside the main looper catch up.
        for (int s = 0; s < 61; s += 5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Thread.sleep(300);
        }
        Activity error = open(DetectErrorActivity.class, awaitStarted(again, DetectErrorActivity.class));
        assertTrue(((TextView) error.findViewById(R.id.mTvErrorMsg)).getText().length() > 0);
        // A timed-out measurement must leave no weight record behind.
        assertEquals(0, DatabaseManager.getDaoSession().getWeightDataBeanDao().loadAll().size());
    }

    /** Opens the course and taps through its three pages; returns the measurement it starts. */
    static Intent throughCourse() {
        Activity course = open(DetectFirstCourseActivity.class, null);
        // The third tap leaves the course and starts DetectActivity. Its intent is returned
        // unopened so the caller can open it.
        for (int page = 0; page < 3; page++) {
            Participant.click(course, R.id.btn_next_step);
        }
        Intent next = shadowOf(course).getNextStartedActivity();
        assertEquals(DetectActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Runs the main looper (the first sync comes 2 s in) until the activity starts the given one. */
    static Intent awaitStarted(Activity from, Class<? extends Activity> type) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // found is a one-element array because the lambda can capture only effectively final
        // locals. Each poll drains every intent the activity has started and keeps the last one of
        // the wanted type. Other intents are discarded for good.
        Intent[] found = new Intent[1];
        await(() -> {
            Intent next;
            while ((next = shadowOf(from).getNextStartedActivity()) != null) {
                if (next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void install(String pkg, String version) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = version;
        // Makes the shadow package manager report pkg as installed with this versionName.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** A body-composition scale's record: weight, body fat, visceral fat and 12 impedances. */
    static HiHealthSetData record(long time, double weight) {
        // Values are keyed by integer field codes. keys and impedances are parallel arrays of
        // twelve paired by index, so keys[0] gets 520 and keys[11] gets 500.
        Map<Integer, Object> values = new HashMap<>();
        values.put(2004, weight);
        values.put(2031, 27.5);
        values.put(2026, 12.0);
        double[] impedances = {520, 480, 450, 470, 440, 560, 470, 430, 400, 420, 395, 500};
        int[] keys = {2076, 2077, 2078, 2079, 2080, 2081, 2083, 2084, 2085, 2086, 2087, 2088};
        for (int i = 0; i < keys.length; i++) {
            values.put(keys[i], impedances[i]);
        }
        return new HiHealthSetData(10006, time, values, "Body Fat Scale");
    }
}
