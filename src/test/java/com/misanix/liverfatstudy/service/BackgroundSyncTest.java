/*
 * Covers two background paths. A new push token given to PushMessageService must reach both the
 * Parse PUSH_TOKEN class and the study session stored for the health code. A weight result saved
 * locally and not yet uploaded must be sent to Parse when DataSynchronizationIntentService handles
 * the upload action. Both tests sign in first and poll for the servers' answers, which come on
 * other threads.
 */
package com.misanix.liverfatstudy.service;

import static com.misanix.liverfatstudy.testing.Participant.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.huawei.hiresearch.bridge.rest.SessionStore;
import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.model.bean.db.WeightDataBean;
import com.misanix.liverfatstudy.model.dao.WeightDataManager;
import com.misanix.liverfatstudy.testing.Participant;
import com.misanix.liverfatstudy.ui.activity.MainActivity;
import com.misanix.liverfatstudy.util.AppConfig;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

/** The push token and the data sync, as they run behind the screens. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundSyncTest {

    @Test
    public void newPushTokenIsStoredOnTheServers() throws Exception {
        Participant.signIn();
        String healthCode = UserInfoManager.getInstance().getHealthCode();
        // A random token makes sure that only this call's value can match.
        String token = "token-" + UUID.randomUUID();

        Robolectric.buildService(PushMessageService.class).create().get().onNewToken(token);

        // pushTokenOnParse gives null until the row exists, so await keeps polling until the token
        // arrives.
        await(() -> token.equals(pushTokenOnParse(healthCode)));
        await(() -> SessionStore.study(AppConfig.projectId, healthCode).has("deviceToken"));
        assertEquals(token, SessionStore.study(AppConfig.projectId, healthCode).get("deviceToken").getAsString());
    }

    @Test
    public void syncServiceUploadsAStoredResultNotYetUploaded() throws Exception {
        // A device with room on its storage: the database saves only then.
        Participant.mountStorage();
        Participant.signIn();
        String healthCode = UserInfoManager.getInstance().getHealthCode();
        WeightDataBean result = new WeightDataBean();
        result.setHealthCode(healthCode);
        // A random unique id keeps this result apart from results saved by other runs.
        result.setDataUniqueId("scale-" + UUID.randomUUID());
        result.setStartTime(System.currentTimeMillis() - 60_000);
        result.setWeight(71.5);
        result.setAlgResult(1);
        // The save goes through because storage was mounted first.
        WeightDataManager.getInstance().save(result);

        // MainActivity enqueues the sync (startSync); the job then runs the service's work.
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent work = new Intent(RuntimeEnvironment.getApplication(), DataSynchronizationIntentService.class)
                .setAction("com.misanix.liverfatstudy.service.action.UPLOAD_DOWNLOAD_DATA");
        // onHandleWork is called directly with the upload-download action, on the test thread.
        Robolectric.buildService(DataSynchronizationIntentService.class).create().get().onHandleWork(work);

        // Polls until the first record loadUnuploaded returns reports that its Parse upload is
        // done.
        await(() -> WeightDataManager.getInstance().loadUnuploaded().get(0).isUploadParse());
        // Weight 71.5 comes back as a double from Parse, so it is compared within 0.001.
        ParseObject uploaded = ParseQuery.getQuery("WEIGHT_DATA_BEAN")
                .whereEqualTo("healthCode", healthCode).getFirst();
        assertEquals(71.5, uploaded.getDouble("weight"), 0.001);
    }

    private static String pushTokenOnParse(String healthCode) {
        try {
            // getFirst throws ParseException when no row matches, and that case is returned as
            // null.
            return ParseQuery.getQuery("PUSH_TOKEN").whereEqualTo("healthCode", healthCode)
                    .getFirst().getString("pushToken");
        } catch (ParseException e) {
            return null;
        }
    }
}
