/*
 * Drives the find tab from start to end under Robolectric. A signed-in participant opens the main
 * screen, switches to the find tab and picks the second tab. The test then checks the article list
 * and follows one article into the web view activity. It also follows the expert team link into
 * the expert list and its info dialog. Each step that waits on loading is gated by
 * Participant.await polling a condition. Each started activity is rebuilt from the intent that
 * Participant.awaitStarted returns, because Robolectric records started intents instead of
 * launching them.
 */
package com.misanix.liverfatstudy.find;

import static com.misanix.liverfatstudy.testing.Participant.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.testing.Participant;
import com.misanix.liverfatstudy.ui.activity.CustomWebViewActivity;
import com.misanix.liverfatstudy.ui.activity.ExpertIntrActivity;
import com.misanix.liverfatstudy.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Find: the replacement's articles open in the web view; the experts come from the data file. */
@RunWith(RobolectricTestRunner.class)
public class FindTest {

    @Test
    public void articlesOpenInTheWebViewAndTheExpertsComeFromTheDataFile() {
        Participant.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        Participant.click(main, R.id.findTab);
        // Waits for at least two tabs because index 1 is selected next, and getTabAt(1) would give
        // null with only one tab.
        await(() -> main.findViewById(R.id.tab_layout) != null
                && ((TabLayout) main.findViewById(R.id.tab_layout)).getTabCount() > 1);

        // The first article column (stubs/hiresearch-data/articles.json), highest priority first.
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // A one-element array lets the lambda store the list it finds, since a lambda captures
        // only effectively final locals. The await looks the list up again each round because the
        // tab's fragment may not have resumed yet.
        RecyclerView[] list = new RecyclerView[1];
        await(() -> (list[0] = articles(main)) != null && list[0].getChildCount() > 0);
        // getItemCount counts the adapter's two articles, while getChildAt only reaches rows that
        // have been laid out, so only row 0 is read.
        assertEquals(2, list[0].getAdapter().getItemCount());
        TextView first = list[0].getChildAt(0).findViewById(R.id.tv_title);
        assertEquals("什么是脂肪肝", first.getText().toString());
        list[0].getChildAt(0).performClick();
        // The title extra of the started intent must match the title of the clicked row.
        Intent article = Participant.awaitStarted(CustomWebViewActivity.class);
        assertEquals("什么是脂肪肝", article.getStringExtra("title"));
        // The web activity is built from that same intent, so it reads the same extras. The
        // shadow's last loaded URL shows which page the activity asked its WebView to load.
        CustomWebViewActivity web = Robolectric.buildActivity(CustomWebViewActivity.class, article)
                .setup().get();
        WebView webView = web.findViewById(R.id.web_view);
        assertEquals("https://example.org/liverstudy/articles/a-101.html",
                shadowOf(webView).getLastLoadedUrl());

        // The expert team tab opens the experts of src/main/assets/misanix_expert_infos.xls.
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(0).select();
        // Idling runs what the tab switch posted, so tv_expert_team exists before it is clicked.
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.tv_expert_team).performClick();
        Activity experts = Robolectric.buildActivity(ExpertIntrActivity.class,
                Participant.awaitStarted(ExpertIntrActivity.class)).setup().visible().get();
        RecyclerView expertList = experts.findViewById(R.id.rlv_expert);
        // The list holds three experts and the first is Dr. Chen. A click on the second row must
        // open a dialog for that row's expert, found by fragment tag.
        assertEquals(3, expertList.getAdapter().getItemCount());
        assertEquals("Dr. Chen", ((TextView) expertList.getChildAt(0).findViewById(R.id.tv_name))
                .getText().toString());
        expertList.getChildAt(1).performClick();
        // The dialog fragment is added through the main looper, so the looper must run before
        // findFragmentByTag can return it.
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) experts.getFragmentManager()
                .findFragmentByTag("ExpertInfoDialog");
        assertEquals("Dr. Zhao", ((TextView) dialog.getDialog().findViewById(R.id.expert_name))
                .getText().toString());
        dialog.getDialog().findViewById(R.id.expert_close_btn).performClick();
        // Idling after the close button lets the dismissal remove the fragment, so the tag lookup
        // then gives null.
        ShadowLooper.idleMainLooper();
        assertNull(experts.getFragmentManager().findFragmentByTag("ExpertInfoDialog"));
    }

    /** The article list on screen (the visible ArticlesFragment's list). */
    private static RecyclerView articles(MainActivity main) {
        // Walks the child fragments of the fragment tagged FindFragment. It keeps the last one
        // that is resumed and whose view holds a recyclerView, and skips tabs that are not
        // resumed. It returns null while no tab qualifies, which the caller's await treats as not
        // ready.
        RecyclerView found = null;
        for (androidx.fragment.app.Fragment tab : main.getSupportFragmentManager()
                .findFragmentByTag("FindFragment").getChildFragmentManager().getFragments()) {
            if (tab.isResumed() && tab.getView() != null
                    && tab.getView().findViewById(R.id.recyclerView) != null) {
                found = tab.getView().findViewById(R.id.recyclerView);
            }
        }
        return found;
    }
}
