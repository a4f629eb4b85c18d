/*
 * Checks the bridge between the health report web page and the app. A weight record is saved, the
 * report page is opened from home, and the page's authorisation request is answered with an open
 * id and a token through evaluated JavaScript. A data request on a separate thread must block
 * until the participant confirms the dialog. The encrypted answer, once decrypted, must carry the
 * same open id, the partner token and the saved weight.
 */
package com.misanix.liverfatstudy.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.model.bean.db.WeightDataBean;
import com.misanix.liverfatstudy.model.dao.WeightDataManager;
import com.misanix.liverfatstudy.testing.Participant;
import com.misanix.liverfatstudy.ui.activity.MainActivity;
import com.misanix.liverfatstudy.ui.activity.MisanixWebActivity;
import com.misanix.liverfatstudy.util.AesUtils;
import com.misanix.liverfatstudy.util.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.FutureTask;

/** The partner's page, opened from home, asks the app's bridge for the participant. */
@RunWith(RobolectricTestRunner.class)
public class MisanixWebTest {

    @Test
    public void bridgeAnswersThePageWithTheSignedInParticipant() throws Exception {
        // A device with room on its storage: the database saves only then.
        Participant.mountStorage();
        Participant.signIn();
        WeightDataBean result = new WeightDataBean();
        result.setHealthCode(UserInfoManager.getInstance().getHealthCode());
        result.setStartTime(System.currentTimeMillis() - 60_000);
        result.setWeight(68.5);
        // The weight of 68.5 saved here is what dataStr must contain at the end.
        result.setHeight(172);
        result.setAlgResult(1);
        WeightDataManager.getInstance().save(result);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Participant.click(main, R.id.tv_health_report);
        MisanixWebActivity web = Robolectric.buildActivity(MisanixWebActivity.class,
                Participant.awaitStarted(MisanixWebActivity.class)).setup().get();
        WebView view = web.findViewById(R.id.mWebView);
        ShadowWebView page = shadowOf(view);
        assertEquals(AppConfig.getMisanixUrl(), page.getLastLoadedUrl());
        // Robolectric's WebView loads nothing, so the client's page-start callback is called by
        // hand.
        page.getWebViewClient().onPageStarted(view, page.getLastLoadedUrl(), null);

        // The page asks for authorisation; the app answers through callbackMisanixToken.
        web.asyncGetMisanixAuthorization(true);
        // The answer is evaluated on the page asynchronously, so the test polls for it.
        Participant.await(() -> page.getLastEvaluatedJavascript() != null);
        String script = page.getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("javascript:callbackMisanixToken("));
        // "javascript:callbackMisanixToken(" is 32 characters long, and the last two characters
        // are dropped, leaving a JSON string literal. The first parse unwraps that string, and the
        // second parses the object it holds.
        JsonObject auth = JsonParser.parseString(JsonParser.parseString(
                script.substring(32, script.length() - 2)).getAsString()).getAsJsonObject();
        String openId = auth.get("researchOpenId").getAsString();
        assertTrue(auth.get("researchToken").getAsString().length() > 0);

        // Asking for the data, the bridge thread waits until the participant agrees in the dialog.
        web.setMisanixToken("partner-token");
        // jsGetDataInfo blocks until the dialog is confirmed, so it runs on its own thread while
        // the test thread drives the looper that shows the dialog.
        FutureTask<String> data = new FutureTask<>(web::jsGetDataInfo);
        Thread bridge = new Thread(data);
        bridge.start();
        // The thread being in WAITING is the sign that it has reached the point where it waits for
        // consent.
        Participant.await(() -> bridge.getState() == Thread.State.WAITING);
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) web.getFragmentManager().findFragmentByTag("misanixAuth");
        dialog.getDialog().findViewById(com.obrora.extra.R.id.tv_dialog_confirm).performClick();
        // Idling after the confirm click runs its posted work, which lets the bridge thread go on.
        ShadowLooper.idleMainLooper();

        // data.get() waits for the bridge thread to finish. The returned text is decrypted and
        // parsed as JSON.
        JsonObject info = JsonParser.parseString(
                AesUtils.decrypt(data.get(), "AES_KEY_SEED_PLACEHOLDER")).getAsJsonObject();
        // The healthID must equal the researchOpenId sent in the authorisation step.
        assertEquals(openId, info.get("healthID").getAsString());
        assertEquals("partner-token", info.get("misanixToken").getAsString());
        assertTrue(info.get("dataStr").getAsString(), info.get("dataStr").getAsString().contains("68.5"));
    }
}
