/*
 * Checks that signing out and back in on the same phone keeps the count of results, and that the
 * statistics screen restores a missing daily row by its own sync. Results from last Monday and
 * Tuesday are stored and uploaded first. Then Tuesday's daily statistics row is deleted and the
 * key_day_statistic flag is cleared. Opening the statistics screen must set the flag again and
 * rebuild Tuesday, so the previous week shows 2.5 then 4.5. It reuses result, store and chartData
 * from HistoryStatisticsTest.
 */
package com.misanix.liverfatstudy.history;

import static com.misanix.liverfatstudy.history.HistoryStatisticsTest.chartData;
import static com.misanix.liverfatstudy.history.HistoryStatisticsTest.result;
import static com.misanix.liverfatstudy.history.HistoryStatisticsTest.store;
import static com.misanix.liverfatstudy.testing.Participant.await;
import static com.misanix.liverfatstudy.testing.Participant.click;
import static com.misanix.liverfatstudy.testing.Participant.open;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.misanix.common.utils.TimeUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.model.bean.db.LiverStatisticsBeanDao;
import com.misanix.liverfatstudy.model.dao.LiverStatisticsManager;
import com.misanix.liverfatstudy.testing.Participant;
import com.misanix.liverfatstudy.testing.PhoneZone;
import com.misanix.liverfatstudy.ui.activity.MainActivity;
import com.misanix.liverfatstudy.ui.activity.StatisticsActivity;
import com.misanix.liverfatstudy.ui.view.HistoryView;
import com.misanix.liverfatstudy.util.LogoutHelper;
import com.misanix.liverfatstudy.util.PrefsUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Signing out and in again on the same phone, and the statistics screen's own sync (own class: one
 * participant a process, as on a phone).
 */
@RunWith(RobolectricTestRunner.class)
public class SignInAgainTest {

    @Rule
    public final PhoneZone zone = new PhoneZone("GMT+08:00");

    @Before
    public void setUp() {
        Participant.mountStorage();
    }

    @Test
    public void signingInAgainKeepsTheResultsAndTheStatisticsScreenSyncsNewerDays() throws Exception {
        // Nine hours after the first day of last week as getDayWeek gives it. Tuesday is one
        // DAY_MS later.
        long monday = TimeUtils.getDayWeek(System.currentTimeMillis() - 7 * TimeUtils.DAY_MS)[0] + 9 * 3600_000L;
        long tuesday = monday + TimeUtils.DAY_MS;
        String id = Participant.signIn();
        store(result(monday, 2.5));
        store(result(tuesday, 4.5));
        // The same phone: its newest day is stored already when the sign-in downloads again.
        LogoutHelper.loginOut();
        Participant.signIn(id);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView count = main.findViewById(R.id.tv_card_count);
        // A count of 2 shows that the download on the new sign-in did not add rows beyond the two
        // already stored.
        await(() -> "2".equals(count.getText().toString()));

        // Tuesday was weighed on another phone, and the statistics have not been synced here yet.
        LiverStatisticsManager.getInstance().getDao().queryBuilder()
                .where(LiverStatisticsBeanDao.Properties.Day.eq(TimeUtils.formatTime(tuesday, "yyyy-MM-dd", "GMT+08:00")))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        // With Tuesday's row gone and the flag false, only the statistics screen's sync can bring
        // Tuesday's level back.
        PrefsUtils.putBoolean("key_day_statistic", false);
        click(main, R.id.rl_card_one);
        StatisticsActivity stats = open(StatisticsActivity.class,
                Participant.awaitStarted(StatisticsActivity.class));
        // The flag turns true once that sync has run.
        await(() -> PrefsUtils.getBoolean("key_day_statistic", false));
        click(stats, R.id.iv_date_left);
        HistoryView chart = stats.findViewById(R.id.hv_history_view);
        // Entries 0 and 1 of the chart's seven days are Monday and Tuesday. The await waits for
        // Tuesday's 4.5 to return, and then Monday's 2.5 must still be there.
        await(() -> chartData(chart).size() == 7 && chartData(chart).get(1).getLiverFatLevel() == 4.5);
        assertEquals(2.5, chartData(chart).get(0).getLiverFatLevel(), 0);
    }
}
