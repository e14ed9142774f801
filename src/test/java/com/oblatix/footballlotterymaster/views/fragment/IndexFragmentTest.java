package com.oblatix.footballlotterymaster.views.fragment;

import static com.oblatix.footballlotterymaster.AppHarness.advance;
import static com.oblatix.footballlotterymaster.AppHarness.await;
import static com.oblatix.footballlotterymaster.AppHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.oblatix.footballlotterymaster.views.activity.ExpertDetailActivity;
import com.oblatix.footballlotterymaster.views.activity.MainActivity;
import com.oblatix.footballlotterymaster.views.activity.SectionListActivity;
import com.oblatix.footballlotterymaster.views.activity.WebViewActivity;
import com.oblatix.xiongmaocaiqiu.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {

    @After
    public void close() {
        Tabs.close();
    }

    /** Job 3: the home tab's header, its taps, the paged feed and pull to refresh. */
    @Test
    public void homeTab() {
        MainActivity main = Tabs.start();
        View screen = main.getWindow().getDecorView();
        await(() -> texts(screen).containsAll(java.util.Arrays.asList("赵盘口", "陈冷门", "亚盘", "英超曼城能否战胜伯恩茅斯？")));
        advance(Duration.ofSeconds(1));
        assertTrue(texts(screen).stream().anyMatch(t -> t.startsWith("欢迎使用熊猫猜球")));

        pages(main, R.id.adViewPager).getChildAt(0).performClick();
        assertEquals(101, Tabs.opened(main, ExpertDetailActivity.class).getIntExtra("id", 0));
        pages(main, R.id.adViewPager).getChildAt(1).performClick();
        assertEquals("http://www.share.example/gw/guide.html", Tabs.opened(main, WebViewActivity.class).getStringExtra("url"));
        pages(main, R.id.adBelowView).getChildAt(0).performClick();
        assertEquals("http://www.share.example/gw/guess.html", Tabs.opened(main, WebViewActivity.class).getStringExtra("url"));

        click((GridView) main.findViewById(R.id.index_gridView), 1);
        assertEquals(2, Tabs.opened(main, SectionListActivity.class).getIntExtra("type_id", 0));
        main.findViewById(R.id.rel_four).performClick();
        assertEquals(104, Tabs.opened(main, ExpertDetailActivity.class).getIntExtra("id", 0));
        click((GridView) main.findViewById(R.id.expert_gridView), 3);
        assertEquals(105, Tabs.opened(main, ExpertDetailActivity.class).getIntExtra("id", 0));

        main.findViewById(R.id.ll_more).performClick();
        await(() -> texts(screen).containsAll(java.util.Arrays.asList("刘稳胆", "民间老张", "野路子小李")));
        click((GridView) main.findViewById(R.id.folkmaster_gridView), 0);
        assertEquals(201, Tabs.opened(main, ExpertDetailActivity.class).getIntExtra("id", 0));

        ListView feed = main.findViewById(R.id.listview);
        assertEquals(10, rows(feed));
        feed.setSelection(feed.getCount() - 1);
        await(() -> rows(feed) > 10);

        feed.setSelection(0);
        IndexFragment home = (IndexFragment) main.getSupportFragmentManager().findFragmentByTag("首页");
        home.onRefresh();
        await(() -> rows(feed) == 10);
        assertEquals(View.GONE, main.findViewById(R.id.ll_folkmaster).getVisibility());
    }

    private static ViewGroup pages(MainActivity main, int banner) {
        return (ViewPager) ((ViewGroup) main.findViewById(banner)).getChildAt(0);
    }

    private static void click(GridView grid, int position) {
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    /** The forecast rows of the feed (the list less its two headers and its footer). */
    private static int rows(ListView feed) {
        return feed.getCount() - 3;
    }
}
