package com.misanix.liverfatstudy.measure;

import static com.misanix.liverfatstudy.measure.MeasureTest.awaitStarted;
import static com.misanix.liverfatstudy.measure.MeasureTest.record;
import static com.misanix.liverfatstudy.measure.MeasureTest.throughCourse;
import static com.misanix.liverfatstudy.testing.Participant.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.huawei.hihealthkit.data.store.HiHealthDataStore;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.model.database.DatabaseManager;
import com.misanix.liverfatstudy.testing.Participant;
import com.misanix.liverfatstudy.testing.PhoneZone;
import com.misanix.liverfatstudy.ui.activity.DetectActivity;
import com.misanix.liverfatstudy.ui.activity.DetectErrorActivity;
import com.misanix.liverfatstudy.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A weighing that the algorithm refuses is stored with its code and opens the data exception page;
 * on a phone of its own, as MeasureTest counts the stored records.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasureExceptionTest {

    /** A zone whose short name ("CST") is also another zone's id. */
    @Rule
    public final PhoneZone zone = new PhoneZone("Asia/Shanghai");

    @Before
    public void phone() {
        new MeasureTest().phone();
    }

    @Test
    public void aWeighingThatDoesNotFitTheProfileShowsTheDataExceptionPage() throws Exception {
        Participant.signIn();
        open(MainActivity.class, null);
        Thread.sleep(2100);
        // A bag put on the scale: 8 kg is no weight of this participant.
        HiHealthDataStore.addRecord(record(System.currentTimeMillis() - 1000, 8.0));

        DetectActivity detect = open(DetectActivity.class, throughCourse());
        Activity error = open(DetectErrorActivity.class, awaitStarted(detect, DetectErrorActivity.class));
        assertEquals("The result does not match your profile",
                ((TextView) error.findViewById(R.id.mTvContent)).getText().toString());
        assertEquals(-3, DatabaseManager.getDaoSession().getWeightDataBeanDao().loadAll().get(0).getAlgResult());
    }

    @Test
    public void theFailedMeasurementShowsItsTimeOnThePhonesClock() {
        Participant.signIn();
        Bundle measurement = new Bundle();
        measurement.putLong("start_time", 1_700_000_000_000L);
        Activity error = open(DetectErrorActivity.class, new Intent().putExtra("bundle", measurement));
        String message = ((TextView) error.findViewById(R.id.mTvErrorMsg)).getText().toString();
        assertTrue(message, message.contains("2023-11-15 06:13:20"));
    }
}
