/*
 * Checks that stored liver fat results reach the home card, the history list, the weekly chart and
 * the calendar, including results that exist only on the server after a sign-out and a local wipe.
 * Results are built by result and written by store the way the app writes a computed result. store
 * then waits in awaitUploaded until nothing is left unuploaded, so the server holds each result
 * before later steps download. The screens are driven by clicks and made-up touches, and are read
 * through drawing calls and private fields in dotColours, marked and chartData. The PhoneZone rule
 * fixes the time zone, so day boundaries match the GMT+08:00 formats used in assertions.
 */
package com.misanix.liverfatstudy.history;

import static com.misanix.liverfatstudy.testing.Participant.await;
import static com.misanix.liverfatstudy.testing.Participant.click;
import static com.misanix.liverfatstudy.testing.Participant.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.misanix.common.utils.TimeUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.cloudsync.UploadDataManager;
import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.model.algorithm.AlgHistoryManager;
import com.misanix.liverfatstudy.model.algorithm.DataStatisticsManager;
import com.misanix.liverfatstudy.model.bean.db.LiverStatisticsBean;
import com.misanix.liverfatstudy.model.bean.db.WeightDataBean;
import com.misanix.liverfatstudy.model.dao.LiverStatisticsManager;
import com.misanix.liverfatstudy.model.dao.WeightDataManager;
import com.misanix.liverfatstudy.model.database.DatabaseManager;
import com.misanix.liverfatstudy.testing.Participant;
import com.misanix.liverfatstudy.testing.PhoneZone;
import com.misanix.liverfatstudy.ui.activity.DetectHistoryActivity;
import com.misanix.liverfatstudy.ui.activity.DetectResultActivity;
import com.misanix.liverfatstudy.ui.activity.MainActivity;
import com.misanix.liverfatstudy.ui.activity.RiskLevelDesActivity;
import com.misanix.liverfatstudy.ui.activity.StatisticsActivity;
import com.misanix.liverfatstudy.ui.view.CustomCalendar;
import com.misanix.liverfatstudy.ui.view.HistoryView;
import com.misanix.liverfatstudy.util.LogoutHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** History and statistics: stored results, and one restored from the server after signing in. */
@RunWith(RobolectricTestRunner.class)
public class HistoryStatisticsTest {

    /**
     * One hour in milliseconds. 9 * HOUR puts each result nine hours after the day value that
     * getDayWeek gives.
     */
    private static final long HOUR = 3600_000L;

    /** The participant's phone is in China's time zone; setUp gives it storage with space. */
    @Rule
    public final PhoneZone zone = new PhoneZone("GMT+08:00");

    @Before
    public void setUp() {
        Participant.mountStorage();
    }

    @Test
    public void storedAndRestoredResultsShowInHistoryAndWeekStatistics() throws Exception {
        // Last week's Monday to Thursday: all past, whatever day today is.
        long monday = TimeUtils.getDayWeek(System.currentTimeMillis() - 7 * TimeUtils.DAY_MS)[0];
        // times[0..3] are Monday to Thursday. For example, times[2] is the week's first day value
        // plus 2 * DAY_MS plus 9 hours.
        long[] times = new long[4];
        for (int day = 0; day < 4; day++) {
            times[day] = monday + day * TimeUtils.DAY_MS + 9 * HOUR;
        }
        // signIn returns the participant id. It is kept so the same participant can sign in again
        // after the wipe.
        String id = Participant.signIn();
        // Three weeks earlier: kept on the server only; the history page asks the server for it.
        long older = times[0] - 21 * TimeUtils.DAY_MS;
        // Both early results are stored and uploaded while signed in: 3.0 at older and 2.5 at
        // times[0].
        store(result(older, 3.0));
        store(result(times[0], 2.5));
        // A new phone: signed out, nothing kept; signing in again restores from the server.
        LogoutHelper.loginOut();
        // clearAllData drops the local copies, so after the new sign-in older and times[0] can
        // come only from the server.
        DatabaseManager.getInstance().clearAllData();
        Participant.signIn(id);
        // Stores 2.5 + 2 * day for days 1 to 3, that is 4.5, 6.5 and 8.5 on Tuesday to Thursday.
        // Together with the restored results this gives five results.
        for (int day = 1; day < 4; day++) {
            store(result(times[day], 2.5 + 2 * day));
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView count = main.findViewById(R.id.tv_card_count);
        TextView range = main.findViewById(R.id.tv_history_level);
        // The count reaches 5 only once the restored results join the three local ones. The range
        // then runs from the lowest level, 2.5, to the highest, 8.5.
        await(() -> "5".equals(count.getText().toString()));
        assertEquals("2.5-8.5", range.getText().toString());
        // The home chart's dots, newest first, take their band's colour: 8.5, in the top band,
        // the high one.
        assertEquals(Arrays.asList(main.getColor(R.color.quarter_view_level_high),
                main.getColor(R.color.quarter_view_level_mid), main.getColor(R.color.quarter_view_level_mid),
                main.getColor(R.color.quarter_view_level_normal), main.getColor(R.color.quarter_view_level_normal)),
                dotColours(main.findViewById(R.id.qv_v1), main.getColor(R.color.status_bar_default)));

        click(main, R.id.ll_card_test_count);
        DetectHistoryActivity history = open(DetectHistoryActivity.class,
                Participant.awaitStarted(DetectHistoryActivity.class));
        RecyclerView rows = history.findViewById(R.id.rsv_detect_history);
        // Waits for all five rows, then lays the list out 4000 px tall so every row becomes a
        // child that getChildAt can reach.
        await(() -> rows.getAdapter().getItemCount() == 5);
        rows.layout(0, 0, 1080, 4000);
        List<String> shown = new ArrayList<>();
        List<String> expected = new ArrayList<>();
        // Rows run newest first. Rows 0 to 3 map to times[3] down to times[0], and row 4 is the
        // older result that came only from the server.
        for (int i = 0; i < 5; i++) {
            shown.add(((TextView) rows.getChildAt(i).findViewById(R.id.tvHistoryTime)).getText().toString());
            expected.add(TimeUtils.formatTime(i < 4 ? times[3 - i] : older, "yyyy/MM/dd HH:mm", "GMT+08:00"));
        }
        assertEquals(expected, shown);
        // Tapping the top row must start the result detail screen.
        rows.getChildAt(0).performClick();
        Participant.awaitStarted(DetectResultActivity.class);

        click(main, R.id.rl_card_one);
        StatisticsActivity stats = open(StatisticsActivity.class,
                Participant.awaitStarted(StatisticsActivity.class));
        // The left arrow moves the chart back to last week, where the four results lie.
        click(stats, R.id.iv_date_left);
        HistoryView chart = stats.findViewById(R.id.hv_history_view);
        List<String> levels = new ArrayList<>();
        // Each round rebuilds levels from a fresh copy of the chart's data until 8.5 shows that
        // last week has loaded. A negative level is a day with no result and is written as "-".
        await(() -> {
            levels.clear();
            for (LiverStatisticsBean bean : chartData(chart)) {
                levels.add(bean.getLiverFatLevel() < 0 ? "-" : String.valueOf(bean.getLiverFatLevel()));
            }
            return levels.contains("8.5");
        });
        // Monday to Thursday carry 2.5, 4.5, 6.5 and 8.5, and Friday to Sunday are empty. Leaving
        // out the rings, the chart draws four dots, one colour for each band.
        assertEquals("[2.5, 4.5, 6.5, 8.5, -, -, -]", levels.toString());
        assertEquals(Arrays.asList(stats.getColor(R.color.color_00FFFF), stats.getColor(R.color.color_00FF7F),
                stats.getColor(R.color.color_00FF7F), stats.getColor(R.color.color_DC143C)),
                dotColours(chart, stats.getColor(R.color.color_ECECEC)));

        // The calendar marks the days with results and picks one: the header shows its level.
        click(stats, R.id.tv_center_date);
        // The calendar dialog is found by its fragment tag, spelled exactly as the app registers
        // it.
        DialogFragment dialog = (DialogFragment) stats.getFragmentManager().findFragmentByTag("CanlendarFragment");
        CustomCalendar calendar = dialog.getDialog().findViewById(R.id.calendarView);
        // Picks Tuesday (1) when the header already shows Wednesday's date, otherwise Wednesday
        // (2). So the pick is never the day already shown. Its expected level is 2.5 + 2 * pick,
        // for example 4.5 for Tuesday.
        int pick = TimeUtils.formatTime(times[2], "MM/dd", "GMT+08:00").equals(text(stats, R.id.tv_history_date)) ? 1 : 2;
        String day = TimeUtils.formatTime(times[pick], "yyyy-MM-dd", "GMT+08:00");
        // Last week may cross a month boundary, so the picked day can lie outside the displayed
        // month. Comparing the yyyy-MM-dd string with the displayed month tells whether to tap the
        // left or the right arrow.
        if (!day.startsWith(calendar.getDisplayedMonth())) {
            // The previous or next month's arrow, in the header row.
            tap(calendar, day.compareTo(calendar.getDisplayedMonth()) < 0 ? 0 : 6, 0);
        }
        // Waits until every result day inside the displayed month is marked.
        await(() -> marked(calendar).containsAll(days(times, calendar.getDisplayedMonth())));
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(times[pick]);
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Grid index of the day: the weekday offset of the 1st (Sunday = 0) plus the day of month
        // minus 1. For example, a 1st on a Wednesday (offset 3) and day 10 give cell 12. That is
        // column 5 and week 1, tapped at grid row 3 after the header and weekday rows.
        int cell = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + Integer.parseInt(day.substring(8)) - 1;
        tap(calendar, cell % 7, cell / 7 + 2);
        // Picking the day makes the header show that day's level and date.
        await(() -> text(stats, R.id.tv_history_level).equals(String.valueOf(2.5 + 2 * pick)));
        assertEquals(TimeUtils.formatTime(times[pick], "MM/dd", "GMT+08:00"), text(stats, R.id.tv_history_date));

        // The previous month's arrow moves the chart to that month.
        String weekShown = text(stats, R.id.tv_center_date);
        // Reopens the calendar and taps cell (0, 0), its left header arrow. The chart's centre
        // date label must then differ from before.
        click(stats, R.id.tv_center_date);
        tap(((DialogFragment) stats.getFragmentManager().findFragmentByTag("CanlendarFragment"))
                .getDialog().findViewById(R.id.calendarView), 0, 0);
        assertNotEquals(weekShown, text(stats, R.id.tv_center_date));

        // The fat level link must start the risk level explanation screen.
        click(stats, R.id.know_fat_level);
        Participant.awaitStarted(RiskLevelDesActivity.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The colours of the dots that a chart draws, without the rings drawn in ringColour. */
    private static List<Integer> dotColours(View chart, int ringColour) {
        // Draws the view onto a Canvas subclass that only records the paint colour of each
        // drawCircle call. The bitmap just gives the canvas a size. Circles painted in ringColour
        // are skipped, so the list holds dot colours in drawing order.
        List<Integer> colours = new ArrayList<>();
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                if (paint.getColor() != ringColour) {
                    colours.add(paint.getColor());
                }
            }
        });
        return colours;
    }

    private static Set<String> days(long[] times, String month) {
        // Collects the yyyy-MM-dd days of the times that fall in the given month, the same key
        // form the test checks against the calendar's marks. Equal days merge in the set.
        Set<String> days = new HashSet<>();
        for (long time : times) {
            String day = TimeUtils.formatTime(time, "yyyy-MM-dd", "GMT+08:00");
            if (day.startsWith(month)) {
                days.add(day);
            }
        }
        return days;
    }

    private static Set<String> marked(CustomCalendar calendar) {
        // Copies the key set of the calendar's private extras map, read by reflection, with one
        // key for each marked day.
        return new HashSet<>(ReflectionHelpers.<Map<String, ?>>getField(calendar, "extras").keySet());
    }

    /** Taps a cell of the calendar's grid: 7 columns, 8 rows (header, weekdays, six weeks). */
    private static void tap(CustomCalendar calendar, int column, int row) {
        // Aims at the centre of the cell. For example, column 3 on a 1080 px wide view gives x =
        // 1080 * 3.5 / 7 = 540.
        float x = calendar.getWidth() * (column + 0.5f) / 7;
        float y = calendar.getHeight() * (row + 0.5f) / 8;
        // Down and up share one time and point, so the calendar sees a tap there. Idling
        // afterwards runs whatever the tap posted.
        long now = SystemClock.uptimeMillis();
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    static WeightDataBean result(long time, double level) {
        // Must run after sign-in, since the bean takes the signed-in participant's health code.
        // The unique id joins health code and time. Weight, body fat rate and algorithm result are
        // fixed, and both the smoothed and the original liver fat level take level.
        String healthCode = UserInfoManager.getInstance().getHealthCode();
        WeightDataBean bean = new WeightDataBean();
        bean.setHealthCode(healthCode);
        bean.setDataUniqueId(healthCode + "_" + time);
        bean.setStartTime(time);
        bean.setWeight(70);
        bean.setBfr(22);
        bean.setAlgResult(0);
        bean.setLiverFatLvlSmth(level);
        bean.setLiverFatLvlOrig(level);
        return bean;
    }

    /** Stores a result as DataSyncManager does once it is computed, and uploads it. */
    static void store(WeightDataBean bean) throws Exception {
        // Statistics are updated first, then the rows are saved, then the algorithm history. An
        // upload must finish before the caller goes on.
        List<WeightDataBean> list = Collections.singletonList(bean);
        DataStatisticsManager.getInstance().updateStatistics(list);
        WeightDataManager.getInstance().saveAll(list);
        AlgHistoryManager.getInstance().saveWeightData(bean);
        awaitUploaded();
    }

    /** Uploads as the app does; a start while an upload runs is skipped, so it is started again. */
    private static void awaitUploaded() throws Exception {
        // Each round starts the upload again. It succeeds only when every unuploaded weight row
        // has its upload parse flag set and no statistics row is left unuploaded.
        await(() -> {
            UploadDataManager.getInstance().startUpload();
            for (WeightDataBean bean : WeightDataManager.getInstance().loadUnuploaded()) {
                if (!bean.isUploadParse()) {
                    return false;
                }
            }
            return LiverStatisticsManager.getInstance().loadUnuploaded().isEmpty();
        });
    }

    static List<LiverStatisticsBean> chartData(HistoryView chart) {
        // Returns a copy of the chart's private mDataList, read by reflection, so later changes to
        // the chart's list do not alter what the caller reads.
        return new ArrayList<>(ReflectionHelpers.<List<LiverStatisticsBean>>getField(chart, "mDataList"));
    }
}
