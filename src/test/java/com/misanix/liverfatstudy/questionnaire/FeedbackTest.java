/*
 * Checks that feedback sent from the mine tab is stored as one record under the participant's
 * health code, holding the description, contact and question type. The record also holds an
 * attachment zip, and each entry of that zip is itself a zip: one holds the log files, one the
 * screenshot. A second test, with no sign-in, checks that the contact field keeps at most 256
 * characters while the description is kept whole.
 */
package com.misanix.liverfatstudy.questionnaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.hiresearch.common.store.PlatformStore;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.testing.Participant;
import com.misanix.liverfatstudy.ui.activity.MainActivity;
import com.misanix.liverfatstudy.ui.activity.QuestionAdviceActivity;
import com.misanix.liverfatstudy.util.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Feedback from the mine tab reaches the HiResearch replacement with the phone number, the logs and
 * the screenshot.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void feedbackIsSentWithThePhoneNumberAndTheLogs() throws Exception {
        Participant.signIn();
        // The health code set by sign-in names the folder that the feedback record is read from
        // later.
        String healthCode = UserInfoManager.getInstance().getHealthCode();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Participant.click(main, R.id.mineTab);
        Participant.click(main, R.id.ll_question_advice);
        // The mine tab row starts the feedback screen plainly, not for a result, so
        // getNextStartedActivity returns it.
        QuestionAdviceActivity advice = Robolectric.buildActivity(QuestionAdviceActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) advice.findViewById(R.id.et_advice_content)).setText("秤连不上手机");
        ((EditText) advice.findViewById(R.id.et_advice_contact)).setText("13800138000");
        // The record's questionType is later compared with this first type's label.
        Participant.click(advice, R.id.tv_question_type_one);
        // A screenshot from the picker that the screenshot row opens.
        File shot = new File(advice.getFilesDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            // A blank 108 by 240 bitmap saved as PNG gives the picker result a real image file to
            // point to.
            Bitmap.createBitmap(108, 240, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The permissions are granted before the add tap, so the tap goes on to start the image
        // picker.
        shadowOf(advice.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        Participant.click(advice, R.id.iv_add);
        Intent picker = shadowOf(advice).getNextStartedActivityForResult().intent;
        // The picker's answer is RESULT_OK with a "select_result" list that holds the one
        // screenshot path.
        shadowOf(advice).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                "select_result", new ArrayList<>(Collections.singletonList(shot.getPath()))));
        Participant.click(advice, R.id.cb_commit_log);
        Participant.click(advice, R.id.btn_commit);
        Participant.await(advice::isFinishing);

        File kept = PlatformStore.file(AppConfig.projectId, "users", healthCode, "metadata",
                "UserFeedback_v1.json");
        JsonObject records = JsonParser.parseString(
                new String(Files.readAllBytes(kept.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        // One key in the file means exactly one feedback was stored for this new participant.
        assertEquals(1, records.size());
        // The record's key is not checked, only its value.
        JsonObject feedback = records.entrySet().iterator().next().getValue().getAsJsonObject();
        assertEquals("秤连不上手机", feedback.get("questionDesc").getAsString());
        assertEquals("13800138000", feedback.get("externalid").getAsString());
        assertEquals(advice.getString(R.string.label_question_type_one),
                feedback.get("questionType").getAsString());

        // The attachment packs the log zip (the app's log folder) and the screenshot zip.
        List<String> packed = new ArrayList<>();
        // logFile is the path of the outer zip. Each entry is opened as a zip in turn, and names
        // are recorded as "outer/inner", for example "a_log.zip/xlogs/12345678.xlog".
        try (ZipFile attachment = new ZipFile(feedback.get("logFile").getAsString())) {
            for (ZipEntry zip : Collections.list(attachment.entries())) {
                try (ZipInputStream in = new ZipInputStream(attachment.getInputStream(zip))) {
                    for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                        packed.add(zip.getName() + "/" + entry.getName());
                    }
                }
            }
        }
        // The list of packed names is the failure message, so a failing run shows what was
        // actually packed.
        assertTrue(packed.toString(), packed.stream()
                .anyMatch(name -> name.matches(".*_log\\.zip/xlogs/\\d{8}\\.xlog")));
        // The screenshot is packed under its own file name, inside an entry whose name ends in
        // _img.zip.
        assertTrue(packed.toString(), packed.stream()
                .anyMatch(name -> name.matches(".*_img\\.zip/shot\\.png")));
    }

    @Test
    public void aTooLongContactIsCutAndTheAdviceStays() {
        // No sign-in is needed, because only the input fields are checked.
        QuestionAdviceActivity advice = Robolectric.buildActivity(QuestionAdviceActivity.class).setup().get();
        EditText content = advice.findViewById(R.id.et_advice_content);
        EditText contact = advice.findViewById(R.id.et_advice_contact);
        content.setText("秤连不上手机");
        // Turning the NUL characters of a 300-char array into '1' types 300 digits.
        contact.setText(new String(new char[300]).replace('\0', '1'));
        assertEquals("秤连不上手机", content.getText().toString());
        // Of the 300 digits typed, 256 are kept.
        assertEquals(256, contact.getText().length());
    }
}
