/*
 * Checks that the home card's questionnaire opens, that a ruled question appears only after "yes"
 * to the question before it, and that submitting stores exactly the answers on the path that was
 * taken. The answers are read back from the questionnaire file under the participant's health
 * code. The result is then handed back to home, which must offer the next questionnaire, and a
 * newly built MainActivity must offer it too. choose and text are helpers that work on the visible
 * list rows and text views.
 */
package com.misanix.liverfatstudy.questionnaire;

import static com.misanix.liverfatstudy.testing.Participant.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.hiresearch.common.store.PlatformStore;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.testing.Participant;
import com.misanix.liverfatstudy.ui.activity.MainActivity;
import com.misanix.liverfatstudy.ui.activity.QuestionnaireActivity;
import com.misanix.liverfatstudy.util.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * A participant opens the questionnaire from home's card, answers the question that rules the next
 * one both ways, and submits; the answers arrive at the HiResearch replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireTest {

    @Test
    public void ruledQuestionFollowsTheAnswerAndTheAnswersArrive() throws Exception {
        Participant.signIn();
        String healthCode = UserInfoManager.getInstance().getHealthCode();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View card = main.findViewById(R.id.cv_questionnaire);
        // The card becomes visible only once the questionnaire list has arrived, so the test polls
        // for it.
        await(() -> card.getVisibility() == View.VISIBLE);
        assertEquals("生活习惯问卷", text(main, R.id.tv_questionnaire_name));
        Participant.click(main, R.id.ll_questionnaire_start);
        // The start intent is kept so the questionnaire's result can be delivered back against it
        // at the end.
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        QuestionnaireActivity quest = Robolectric.buildActivity(QuestionnaireActivity.class, open)
                .setup().get();

        // "Yes" to drinking shows the ruled question on the kinds of drink.
        choose(quest, 0, R.id.adapter_choice_item_radio_choice);
        Participant.click(quest, R.id.btn_next_question);
        assertEquals("您常喝哪些酒？（最多选3项）", text(quest, R.id.tv_question_title));
        // A drink kind is picked here so that the later "No" must drop it. answers.size() of 3
        // shows it was not stored.
        choose(quest, 1, R.id.adapter_choice_item_checkbox_choice);
        // Back, and "No": the ruled question is skipped.
        Participant.click(quest, R.id.btn_last_question);
        choose(quest, 1, R.id.adapter_choice_item_radio_choice);
        Participant.click(quest, R.id.btn_next_question);
        assertEquals("您对自己目前的饮食习惯满意吗？", text(quest, R.id.tv_question_title));
        // view_score's first child is the row of score buttons. Index 3 is the fourth button,
        // stored as content "4".
        ViewGroup scores = (ViewGroup) ((ViewGroup) quest.findViewById(R.id.view_score)).getChildAt(0);
        scores.getChildAt(3).performClick();
        Participant.click(quest, R.id.btn_next_question);

        // The last question is required: unanswered, Submit stays disabled.
        View submit = quest.findViewById(R.id.btn_next_question);
        // On the last question the next button turns into Submit.
        assertEquals(quest.getString(R.string.questionnaire_submit), ((TextView) submit).getText());
        assertFalse(submit.isEnabled());
        File kept = PlatformStore.file(AppConfig.projectId, "users", healthCode, "questionnaires",
                "q-lifestyle-1.json");
        // Nothing is written while the required answer is missing.
        assertFalse(kept.exists());

        ListView blanks = quest.findViewById(R.id.lv_answer);
        ((EditText) blanks.getChildAt(0).findViewById(R.id.adapter_form_item_edit_text)).setText("7");
        assertTrue(submit.isEnabled());
        Participant.click(quest, R.id.btn_next_question);
        await(quest::isFinishing);
        // The questionnaire finishes with result code 61001, the same code passed on to home
        // below.
        assertEquals(61001, shadowOf(quest).getResultCode());

        // Answers are keyed by questionId. The three expected are drink, diet and sleep.
        Map<String, JsonObject> answers = new HashMap<>();
        for (JsonElement result : JsonParser.parseString(
                new String(Files.readAllBytes(kept.toPath()), StandardCharsets.UTF_8)).getAsJsonArray()) {
            answers.put(result.getAsJsonObject().get("questionId").getAsString(),
                    result.getAsJsonObject().getAsJsonObject("answer"));
        }
        assertEquals(3, answers.size());
        JsonArray drink = answers.get("drink").getAsJsonArray("choices");
        // The drink answer holds "否", the last choice made, not the earlier "yes".
        assertEquals("否", drink.get(0).getAsJsonObject().get("key").getAsString());
        assertEquals("4", answers.get("diet").get("content").getAsString());
        assertEquals("7", answers.get("sleep").get("content").getAsString());

        // Home drops the answered questionnaire and offers the next one, also when opened again
        // (the participant is still signed in).
        shadowOf(main).receiveResult(open, 61001, shadowOf(quest).getResultIntent());
        // The first activity shows the next questionnaire once it gets the result.
        assertEquals("运动情况问卷", text(main, R.id.tv_questionnaire_name));
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> again.findViewById(R.id.cv_questionnaire).getVisibility() == View.VISIBLE);
        assertEquals("运动情况问卷", text(again, R.id.tv_questionnaire_name));
    }

    /** Taps the choice button of a row of the question's list. */
    private static void choose(Activity activity, int row, int button) {
        // getChildAt indexes the rows now laid out, so row is a position among the rows shown.
        // Idling afterwards runs what the click posted.
        ListView list = activity.findViewById(R.id.lv_question);
        list.getChildAt(row).findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns the text of a TextView found by id, as a String.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
