/*
 * Exercises the home screen for a signed-in participant. A result stored the way the app stores
 * one must show on the card with its style's result text. The three-step first-run guide is tapped
 * through, and the daily knowledge list, the notice link and the find tab banner must each open
 * their screen. Two more tests use holdBack to put a held-back measurement into preferences as
 * JSON. Confirming it on the home card makes it the shown result, and ignoring it from the
 * pull-to-refresh dialog leaves no result. Both end with key_alg_invalid_data empty.
 */
package com.misanix.liverfatstudy.home;

import static com.misanix.liverfatstudy.testing.Participant.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.pm.PackageInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.model.algorithm.DataStatisticsManager;
import com.misanix.liverfatstudy.model.bean.db.WeightDataBean;
import com.misanix.liverfatstudy.model.dao.WeightDataManager;
import com.misanix.liverfatstudy.testing.Participant;
import com.misanix.liverfatstudy.theme.CardStyleFactory;
import com.misanix.liverfatstudy.ui.activity.CustomWebViewActivity;
import com.misanix.liverfatstudy.ui.activity.DailyKnowledgeActivity;
import com.misanix.liverfatstudy.ui.activity.MainActivity;
import com.misanix.liverfatstudy.ui.view.GuideView;
import com.misanix.liverfatstudy.util.ConfigHolder;
import com.misanix.liverfatstudy.util.PrefsUtils;
import com.misanix.liverfatstudy.util.StringBoolPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

/** Home: the latest stored result, the guide, daily knowledge, the notice, the banner. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Runs before each test, so every bean built in a test uses the signed-in health code.
     */
    @Before
    public void signIn() {
        // The device has mounted storage with room to spare (StorageUtils checks it).
        Participant.mountStorage();
        Participant.signIn();
    }

    @Test
    public void homeShowsTheStoredResultTheNoticeAndTheBanner() {
        WeightDataBean result = new WeightDataBean();
        result.setHealthCode(UserInfoManager.getInstance().getHealthCode());
        // nanoTime keeps the unique id from matching any earlier one.
        result.setDataUniqueId("home-" + System.nanoTime());
        result.setStartTime(System.currentTimeMillis() - 3_600_000L);
        result.setLiverFatLvlSmth(5.2);
        // Stored as DataSyncManager stores a confirmed measurement.
        DataStatisticsManager.getInstance().updateStatistics(Collections.singletonList(result));
        WeightDataManager.getInstance().saveAll(Collections.singletonList(result));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        TextView level = main.findViewById(R.id.tv_card_fat_level);
        // The expected card text is the format resource filled with "5.2". contentEquals compares
        // it with whatever CharSequence the view holds.
        String expected = main.getString(R.string.fat_level_result, "5.2");
        await(() -> expected.contentEquals(level.getText()));
        // The card's result line must equal the result text of card style 2.
        assertEquals(main.getString(CardStyleFactory.create(2, main.getResources()).getResultText()),
                ((TextView) main.findViewById(R.id.tv_card_result)).getText().toString());

        // The first-run guide: three overlays, tapped through.
        for (int i = 0; i < 3; i++) {
            // find skips hidden GuideViews, so each round finds the overlay that is showing now.
            // The click and idle then let the next overlay appear.
            View guide = find(main.getWindow().getDecorView(), GuideView.class);
            assertNotNull("guide overlay " + (i + 1), guide);
            guide.performClick();
            ShadowLooper.idleMainLooper();
        }
        // Getting through all three overlays sets the show_home_guide flag.
        assertTrue(StringBoolPrefs.getBoolean("show_home_guide", false));

        // Today's knowledge opens the whole list.
        RecyclerView daily = main.findViewById(R.id.rv_recommend);
        // Tapping the first recommendation row starts the daily knowledge screen, whose list must
        // hold three entries.
        daily.getChildAt(0).performClick();
        Activity knowledge = Robolectric.buildActivity(DailyKnowledgeActivity.class,
                Participant.awaitStarted(DailyKnowledgeActivity.class)).setup().get();
        assertEquals(3, ((RecyclerView) knowledge.findViewById(R.id.rv_dailyKnowledge_detail))
                .getAdapter().getItemCount());

        // The replacement's notice (stubs/hiresearch-data/notices.json).
        ViewGroup notices = main.findViewById(R.id.home_announce_container);
        // The notices arrive asynchronously, so the container is empty until they load.
        await(() -> notices.getChildCount() > 0);
        TextView notice = notices.findViewById(R.id.announce_content);
        assertTrue(notice.getText().toString().startsWith("请每周至少测量一次体重和体脂。"));
        // The link is a ClickableSpan in the notice text. Calling the first span's onClick
        // directly starts the web view with its url extra.
        Spanned text = (Spanned) notice.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(notice);
        assertEquals("https://example.org/liverstudy/notices/n-1.html",
                Participant.awaitStarted(CustomWebViewActivity.class).getStringExtra("url"));

        // The replacement's banner on the find tab; tapping it opens its page.
        Participant.click(main, R.id.findTab);
        await(() -> main.findViewById(R.id.view_pager_banner) != null
                && ((ViewGroup) main.findViewById(R.id.view_pager_banner)).getChildCount() > 0);
        View pager = main.findViewById(R.id.view_pager_banner);
        ((ViewGroup) pager).getChildAt(0).findViewById(R.id.view_pager_banner).performClick();
        assertEquals("https://example.org/liverstudy/banners/b-1.html",
                Participant.awaitStarted(CustomWebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void aHeldBackMeasurementWaitsOnHomeUntilTheParticipantConfirmsIt() {
        // The held measurement is in preferences before MainActivity is built, so the confirmation
        // card shows from the first layout.
        holdBack();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        View card = main.findViewById(R.id.sv_confirmation_data);
        assertEquals(View.VISIBLE, card.getVisibility());
        // Confirming turns the held measurement into the shown result at its original level of
        // 8.1. The card then hides and the preference is emptied.
        card.findViewById(R.id.tv_confirm_upload).performClick();
        TextView level = main.findViewById(R.id.tv_card_fat_level);
        String expected = main.getString(R.string.fat_level_result, "8.1");
        await(() -> expected.contentEquals(level.getText()));
        assertEquals(View.GONE, card.getVisibility());
        assertEquals("", PrefsUtils.getString("key_alg_invalid_data", ""));
    }

    @Test
    public void pullingToRefreshAsksAboutAHeldBackMeasurementAndIgnoresIt() {
        holdBack();
        // Huawei Health and HMS Core on the phone: a sync checks for them first.
        for (String app : new String[] {"com.huawei.health", "com.huawei.hwid"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            info.versionName = "12.0.0.300";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((SmartRefreshLayout) main.findViewById(R.id.srl_main_refresh)).autoRefresh();
        await(() -> main.getFragmentManager().findFragmentByTag("ConfirmDataDialog") != null);
        // Idling after the fragment appears lets the show finish before the dialog's views are
        // read.
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) main.getFragmentManager()
                .findFragmentByTag("ConfirmDataDialog");
        dialog.getDialog().findViewById(R.id.confirm_data_tv_ignore).performClick();
        await(() -> PrefsUtils.getString("key_alg_invalid_data", "").isEmpty());
        // Kept as a cancelled break, so no result comes of it.
        assertNull(WeightDataManager.getInstance().findLatestToday());
    }

    /** Holds a measurement back as DataSyncManager holds back a break in the trend. */
    private static void holdBack() {
        // The bean carries the markers of a held-back measurement: algorithm result and trend code
        // -12, and break flag 1. Its level is set only in the original field. It is stored as JSON
        // under key_alg_invalid_data, the key the tests read back.
        WeightDataBean held = new WeightDataBean();
        held.setHealthCode(UserInfoManager.getInstance().getHealthCode());
        held.setDataUniqueId("held-" + System.nanoTime());
        held.setStartTime(System.currentTimeMillis() - 3_600_000L);
        held.setAlgResult(-12);
        held.setTrendCode(-12);
        held.setIsBreakData(1);
        held.setLiverFatLvlOrig(8.1);
        PrefsUtils.putString("key_alg_invalid_data", ConfigHolder.getInstance().toJson(held));
    }

    /**
     * Depth-first search that returns the first visible view of the given type, or null. A
     * matching view that is not visible is passed over, but if it is a ViewGroup its children are
     * still searched.
     */
    static View find(View view, Class<? extends View> type) {
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
