/*
 * Walks a participant through blood-test entry on Robolectric. openEntry() reaches
 * EntryMedicalActivity from MainActivity's Mine tab. startInput() confirms the date dialog and
 * returns the value-input dialog, and save() types the twelve values and confirms the Finish hint.
 * dialog() finds dialogs by fragment tag after idling the main looper, and texts() flattens screen
 * contents for comparison. The tests check the local store, the Parse table, the history and
 * detail screens, and, for a photographed report, the OCR-filled values and the uploaded zip.
 */
package com.misanix.liverfatstudy.medical;

import static com.misanix.liverfatstudy.testing.Participant.await;
import static com.misanix.liverfatstudy.testing.Participant.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.Manifest;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.huawei.hiresearch.common.store.PlatformStore;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.cloudsync.OcrManager;
import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.model.bean.db.MedicalResultBean;
import com.misanix.liverfatstudy.model.dao.MedicalResultManager;
import com.misanix.liverfatstudy.model.dao.UploadPhotoManager;
import com.misanix.liverfatstudy.testing.Participant;
import com.misanix.liverfatstudy.ui.activity.EntryMedicalActivity;
import com.misanix.liverfatstudy.ui.activity.MainActivity;
import com.misanix.liverfatstudy.ui.activity.PhotoViewActivity;
import com.misanix.liverfatstudy.ui.activity.MedicalHistoryActivity;
import com.misanix.liverfatstudy.ui.activity.MedicalHistoryDetailActivity;
import com.misanix.liverfatstudy.util.AppConfig;
import com.parse.ParseQuery;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * Blood test results (EntryMedicalActivity, reached from the Mine tab): entered by hand, checked,
 * saved and uploaded (Parse, HiResearch), listed in the history and deleted; a report photo.
 */
@RunWith(RobolectricTestRunner.class)
public class MedicalDataTest {

    /**
     * Each array holds twelve values in input order. The assertions tie FIRST[0] to ALT, FIRST[2]
     * to GGT, the last FIRST value to Haemoglobin and SECOND[1] to AST, each shown with two
     * decimals, such as "40.00".
     */
    private static final String[] FIRST = {"40", "30", "50", "80", "5.1", "1.5", "1.2", "3", "6.5", "4.8", "250", "140"};
    private static final String[] SECOND = {"62", "35", "55", "90", "5.8", "2.4", "1", "3.6", "7", "5", "210", "150"};

    /**
     * JUnit creates a new instance for each test, so this starts null every time. openEntry()
     * opens MainActivity and its Mine tab once and then reuses it.
     */
    private MainActivity main;

    @Before
    public void phoneHasStorage() {
        // The app writes its database only when the phone reports free space on mounted storage.
        Participant.mountStorage();
    }

    @Test
    public void twoRecordsEnteredByHandShowInTheHistoryAndOneIsDeletedEverywhere() throws Exception {
        Participant.signIn();
        save(openEntry(), FIRST);
        save(openEntry(), SECOND);

        EntryMedicalActivity entry = openEntry();
        TextView last = entry.findViewById(R.id.tv_medical_history);
        // The history label of the third entry screen is awaited until it reads as a yyyy-mm-dd
        // date.
        await(() -> last.getText().toString().matches("\\d{4}-\\d\\d-\\d\\d"));
        Participant.click(entry, R.id.cv_medicalHistory);
        // The history and detail screens are started for a result, so their intents come from
        // getNextStartedActivityForResult.
        Intent historyIntent = shadowOf(entry).getNextStartedActivityForResult().intent;
        MedicalHistoryActivity history = open(MedicalHistoryActivity.class, historyIntent);
        RecyclerView rows = history.findViewById(R.id.rlv_medical_history);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Row 1 holds the older, first record. Its whole flattened text must equal the entry
        // screen's history label.
        assertEquals(last.getText().toString(), texts(rows.getChildAt(1)));

        // Newest first: the second record, then the first, each with its own values.
        rows.getChildAt(1).performClick();
        MedicalHistoryDetailActivity older = open(MedicalHistoryDetailActivity.class,
                shadowOf(history).getNextStartedActivityForResult().intent);
        String olderValues = texts(older.findViewById(R.id.rlv_medical_history));
        assertTrue(olderValues, olderValues.contains("ALT 40.00\u2000U/L") && olderValues.contains("GGT 50.00\u2000U/L"));
        rows.getChildAt(0).performClick();
        Intent detailIntent = shadowOf(history).getNextStartedActivityForResult().intent;
        MedicalHistoryDetailActivity newer = open(MedicalHistoryDetailActivity.class, detailIntent);
        String newerValues = texts(newer.findViewById(R.id.rlv_medical_history));
        assertTrue(newerValues, newerValues.contains("ALT 62.00\u2000U/L") && newerValues.contains("AST 35.00\u2000U/L"));

        // Deleting from the newer detail screen must leave one record locally and one on Parse for
        // this participant's healthCode.
        newer.findViewById(R.id.tv_right).performClick();
        dialog(newer, "check_delete_medical").findViewById(R.id.tv_dialog_confirm).performClick();
        await(newer::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(newer).getResultCode());
        assertEquals(1, MedicalResultManager.getInstance().loadAll().size());
        assertEquals(1, ParseQuery.getQuery("MEDICAL_RESULT_BEAN").whereEqualTo("healthCode", UserInfoManager.getInstance().getHealthCode()).count());
        // The detail screen's RESULT_OK is handed back to the history before its row count is
        // checked.
        shadowOf(history).receiveResult(detailIntent, Activity.RESULT_OK, null);
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void aValueOutOfItsRangeIsRefused() throws Exception {
        Participant.signIn();
        EntryMedicalActivity entry = openEntry();
        View input = startInput(entry);
        TextView title = input.findViewById(R.id.notice_title);
        String altTitle = title.getText().toString();

        ((EditText) input.findViewById(R.id.input_indicator)).setText("1000.5");
        // 1000.5 lies just above the 1000.0 limit named in the toast. The input must refuse it,
        // and its title must stay on the same value instead of moving on.
        input.findViewById(R.id.confirm_button).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("请录入0.0 ~ 1000.0范围内的值。", ShadowToast.getTextOfLatestToast());
        assertEquals(altTitle, title.getText().toString());
    }

    @Test
    public void leavingAtTheLastValueKeepsTheValuesAndTurningThePhoneClosesTheInput() throws Exception {
        Participant.signIn();
        EntryMedicalActivity entry = openEntry();
        View input = startInput(entry);
        // Confirms the first eleven values. The twelfth is typed but never confirmed, and the
        // dialog is cancelled instead, as on Back.
        for (int i = 0; i < FIRST.length - 1; i++) {
            ((EditText) input.findViewById(R.id.input_indicator)).setText(FIRST[i]);
            input.findViewById(R.id.confirm_button).performClick();
            ShadowLooper.idleMainLooper();
        }
        ((EditText) input.findViewById(R.id.input_indicator)).setText(FIRST[FIRST.length - 1]);
        ((DialogFragment) entry.getFragmentManager().findFragmentByTag("EditDialog1")).getDialog().cancel();
        ShadowLooper.idleMainLooper();
        String values = texts(entry.findViewById(R.id.rlv_medical));
        // Both a confirmed value and the unconfirmed last one survive the cancel.
        assertTrue(values, values.contains("ALT 40.00") && values.contains("Haemoglobin 140.00"));

        Participant.click(main, R.id.ll_entry_medical);
        // A second entry screen is built through an ActivityController so it can be recreated, as
        // when the phone is turned. The input dialog must not come back afterwards.
        ActivityController<EntryMedicalActivity> turned = Robolectric.buildActivity(EntryMedicalActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        startInput(turned.get());
        turned.recreate();
        ShadowLooper.idleMainLooper();
        assertNull(turned.get().getFragmentManager().findFragmentByTag("EditDialog1"));
    }

    @Test
    public void aReportPhotoIsReadIntoTheValuesAndTheZippedPhotoIsUploaded() throws Exception {
        Participant.signIn();
        EntryMedicalActivity entry = openEntry();
        // A report as a phone's camera takes it; the triglycerides are beyond their range.
        File photo = report(new File(entry.getFilesDir(), "report.jpg"), "ALT  35  U/L  9-50",
                "Total cholesterol  4.8  mmol/L  3.1-5.7", "Triglycerides  9999  mmol/L", "Platelets  210  10^9/L");
        shadowOf(entry.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Participant.click(entry, R.id.iv_add);
        Intent selectorIntent = shadowOf(entry).getNextStartedActivityForResult().intent;
        MultiImageSelectorActivity selector = open(MultiImageSelectorActivity.class, selectorIntent);
        Intent chooser = shadowOf(selector).getNextStartedActivityForResult().intent;
        // The chooser's result is faked with the JPEG's file Uri. The selector's own result intent
        // is then handed back to the entry screen, as if the participant had picked that photo.
        shadowOf(selector).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(entry).receiveResult(selectorIntent, Activity.RESULT_OK, shadowOf(selector).getResultIntent());
        TextView scan = entry.findViewById(R.id.tv_scan_text);
        assertTrue(scan.isEnabled());
        Participant.click(entry, R.id.iv_photo);
        PhotoViewActivity viewer = open(PhotoViewActivity.class, shadowOf(entry).getNextStartedActivity());
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.vp_img)).getAdapter().getCount());

        // The OCR engine starts with the screen and takes a moment, as on a phone.
        OcrManager ocr = OcrManager.getInstance();
        // Scanning waits until both private readiness flags of OcrManager, read by reflection, are
        // true.
        await(() -> ReflectionHelpers.<Boolean>getField(ocr, "isOcrInitOk") && ReflectionHelpers.<Boolean>getField(ocr, "isImageProcessInitOk"));
        Participant.click(entry, R.id.tv_scan_text);
        RecyclerView rows = entry.findViewById(R.id.rlv_medical);
        await(() -> texts(rows).contains("ALT 35.00"));
        String values = texts(rows);
        assertTrue(values, values.contains("Total cholesterol 4.80") && values.contains("Platelets 210.00"));
        // The triglycerides' 9999 must be left out while the in-range values are kept.
        assertTrue(values, !values.contains("9999"));
        // The participant adds the test date and saves; the app warns of the missing values first.
        startInput(entry);
        ((DialogFragment) entry.getFragmentManager().findFragmentByTag("EditDialog1")).dismiss();
        ShadowLooper.idleMainLooper();
        // With values still missing, Finish raises the medicalError2 warning. Confirming it still
        // saves and closes the screen.
        entry.findViewById(R.id.tv_right).performClick();
        dialog(entry, "medicalError2").findViewById(R.id.tv_dialog_confirm).performClick();
        await(entry::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        MedicalResultBean saved = MedicalResultManager.getInstance().loadAll().get(0);
        assertEquals(35, saved.getLiverFunction().getAlanineAminotransferase(), 0);
        assertEquals(210, saved.getBloodRoutine().getPlatelet(), 0);
        // The zip is uploaded as a HiResearch attachment; then its row is dropped.
        File attachments = PlatformStore.file(AppConfig.projectId, "users",
                UserInfoManager.getInstance().getHealthCode(), "attachments");
        // A successful upload shows as exactly one file in the participant's attachments folder,
        // with no photo left unuploaded.
        await(() -> attachments.list() != null && attachments.list().length == 1
                && UploadPhotoManager.getInstance().loadUnuploaded().isEmpty());
        assertTrue(attachments.list()[0].endsWith("_img.zip"));
    }

    /** Draws the report's lines, black on white, and saves it as a JPEG photo. */
    private static File report(File photo, String... lines) throws Exception {
        // The height is 80 px plus 60 px per line: 320 px for this four-line report. Each line
        // splits on double spaces into columns placed 240 px apart from x = 40, with line i's
        // baseline at y = 70 + 60i. So "4.8" on the second line is drawn at (280, 130).
        BufferedImage image = new BufferedImage(900, 80 + 60 * lines.length, BufferedImage.TYPE_INT_RGB);
        Graphics2D paper = image.createGraphics();
        paper.setColor(Color.WHITE);
        paper.fillRect(0, 0, image.getWidth(), image.getHeight());
        paper.setColor(Color.BLACK);
        paper.setFont(Font.createFont(Font.TRUETYPE_FONT, new File("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf")).deriveFont(28f));
        for (int i = 0; i < lines.length; i++) {
            String[] columns = lines[i].split("  ");
            for (int c = 0; c < columns.length; c++) {
                paper.drawString(columns[c], 40 + 240 * c, 70 + 60 * i);
            }
        }
        ImageIO.write(image, "jpg", photo);
        return photo;
    }

    /** From the home screen's Mine tab, as a participant goes. */
    private EntryMedicalActivity openEntry() {
        if (main == null) {
            main = open(MainActivity.class, null);
            Participant.click(main, R.id.mineTab);
        }
        Participant.click(main, R.id.ll_entry_medical);
        return open(EntryMedicalActivity.class, shadowOf(main).getNextStartedActivity());
    }

    /** Taps the date row, keeps today and opens the first value's input. */
    private static View startInput(EntryMedicalActivity entry) {
        // The first row's item: the first of its id on the screen.
        Participant.click(entry, R.id.rl_medical_item);
        // The date dialog is tagged "age". Its confirm label is checked before tapping, which
        // keeps today's date and opens the EditDialog1 input.
        TextView confirm = dialog(entry, "age").findViewById(R.id.tv_dialog_confirm);
        assertEquals(entry.getString(R.string.confirm), confirm.getText().toString());
        confirm.performClick();
        return dialog(entry, "EditDialog1");
    }

    /** Enters the twelve values step by step and saves them with the Finish button. */
    private static void save(EntryMedicalActivity entry, String[] values) throws Exception {
        // An untouched screen offers no Finish.
        assertEquals(View.GONE, entry.findViewById(R.id.tv_right).getVisibility());
        View input = startInput(entry);
        for (String value : values) {
            ((EditText) input.findViewById(R.id.input_indicator)).setText(value);
            input.findViewById(R.id.confirm_button).performClick();
            ShadowLooper.idleMainLooper();
        }
        // Finish raises the showHint confirmation. Confirming it saves, shows the success toast
        // and finishes the screen.
        entry.findViewById(R.id.tv_right).performClick();
        dialog(entry, "showHint").findViewById(R.id.tv_dialog_confirm).performClick();
        await(entry::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    private static View dialog(Activity activity, String tag) {
        // Idling first runs pending fragment transactions, so the tag lookup can find a dialog
        // that was just shown. A missing tag gives null and a NullPointerException. The decor view
        // is returned so that ids anywhere in the dialog's window can be found.
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
        return dialog.getDialog().getWindow().getDecorView();
    }

    /** The texts a view shows, in order, separated by spaces. */
    private static String texts(View view) {
        // A view that is INVISIBLE or GONE contributes nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Any TextView subclass, such as EditText or Button, ends the recursion with its own text.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = texts(group.getChildAt(i));
                // A space goes only between two non-empty pieces. Children "ALT", "" and "40.00"
                // give "ALT 40.00", with no leading or doubled space.
                out.append(out.length() > 0 && !text.isEmpty() ? " " : "").append(text);
            }
        }
        return out.toString();
    }
}
