/*
 * Drives the forecast-preview tab (tab index 1) of MainActivity under Robolectric against the
 * harness server. It checks what the grouped list shows, the intent a preview tap sends to
 * SectionListActivity, that one request loads every match day, and the error-then-retry path.
 * Every test starts the main screen through Tabs.start and the After method closes it through
 * Tabs.close, so no controller carries from one test to the next. Waits go through
 * AppHarness.await rather than fixed sleeps, because the list fills only after an asynchronous
 * request returns.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import static com.oblatix.footballlotterymaster.AppHarness.await;
import static com.oblatix.footballlotterymaster.AppHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.oblatix.footballlotterymaster.AppHarness;
import com.oblatix.footballlotterymaster.views.activity.MainActivity;
import com.oblatix.footballlotterymaster.views.activity.SectionListActivity;
import com.oblatix.xiongmaocaiqiu.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameForecastFragmentTest {

    /**
     * Runs after every test, a failing one included, so the MainActivity this test started is torn
     * down before the next test builds its own.
     */
    @After
    public void close() {
        Tabs.close();
    }

    /** Job 7: previews grouped by match day with their odds; a tap opens the related forecasts. */
    @Test
    public void matchPreviews() {
        MainActivity main = Tabs.start();
        Tabs.tab(main, 1);
        View screen = main.getWindow().getDecorView();
        // The list fills asynchronously; waiting for a team name that only loaded data can contain
        // keeps the next assertion from running against an empty screen.
        await(() -> texts(screen).contains("伯恩茅斯"));
        // The header, teams, league, handicap and odds must each appear as exact rendered text
        // somewhere on the decor view, not necessarily in one row.
        assertTrue(texts(screen).containsAll(java.util.Arrays.asList("比赛预告", "曼城", "英超", "-1", "1.45", "4.20", "5.80", "胜2.35")));
        ExpandableListView list = main.findViewById(R.id.expandableListView);
        // The click goes to the row's ll_preview child, not the row; Tabs.row first scrolls until
        // that row is laid out.
        Tabs.row(list, "伯恩茅斯").findViewById(R.id.ll_preview).performClick();
        Intent related = Tabs.opened(main, SectionListActivity.class);
        // The default of 0 makes a missing extra fail the check instead of passing by accident.
        assertEquals(1, related.getIntExtra("preview_id", 0));
        assertEquals("相关推荐", related.getStringExtra("typeName"));
        // The related screen is built from the very intent the tap queued, so it loads with the
        // same preview_id and typeName.
        SectionListActivity forecasts = Robolectric.buildActivity(SectionListActivity.class, related).setup().get();
        await(() -> texts(forecasts).contains("英超焦点：曼城主场稳胜"));
    }

    /** The previews come in one request: every match day is listed once and no footer keeps loading. */
    @Test
    public void allMatchDaysInOnePage() {
        MainActivity main = Tabs.start();
        Tabs.tab(main, 1);
        ExpandableListView list = main.findViewById(R.id.expandableListView);
        await(() -> list.getExpandableListAdapter() != null);
        // The group count is checked right after the first load, with no scrolling, so every match
        // day must already be present.
        assertTrue(list.getExpandableListAdapter().getGroupCount() > 10);
        View footer = main.findViewById(R.id.progressBar);
        // The progress bar sits inside a footer container; the container's visibility, not the
        // bar's, shows whether a load-more footer is on screen.
        assertNotEquals(View.VISIBLE, ((View) footer.getParent()).getVisibility());
    }

    /** A network error on the first load hides the loading view and shows the retry view, whose tap loads the previews. */
    @Test
    public void retryAfterNetworkError() {
        MainActivity main = Tabs.start();
        // The failure is set before the tab is switched, so the tab's first request for the
        // preview list is the one that fails.
        AppHarness.server().failNext("/app/fore/forelist", 0);
        Tabs.tab(main, 1);
        // The fragment is found by its tag so its blankView, loadingView and listView fields can
        // be read directly.
        GameForecastFragment previews = (GameForecastFragment) main.getSupportFragmentManager().findFragmentByTag("赛事");
        await(() -> previews.blankView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, previews.loadingView.getVisibility());
        assertTrue(texts(previews.blankView).contains("加载失败，点击重试"));
        // The retry must send a new request; the list filling afterwards shows that request
        // succeeded.
        previews.blankView.performClick();
        await(() -> texts(previews.listView).contains("伯恩茅斯"));
    }
}
