/*
 * Opens a forecast from the forecast list screen for a signed-in user. It checks that the screen
 * started is MyForecastDetailActivity, that it shows the forecast's title and text, and that its
 * back button finishes it.
 */
package com.oblatix.footballlotterymaster.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.oblatix.footballlotterymaster.AppHarness;
import com.oblatix.xiongmaocaiqiu.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyForecastDetailActivityTest {

    @Test
    public void ownForecastFromMyForecasts() {
        AppHarness.server();
        AppHarness.signIn("13800000103", "123456");
        ActivityController<ForecastListActivity> controller = Robolectric.buildActivity(ForecastListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForecastListActivity.class)).setup();
        ForecastListActivity list = controller.get();
        ListView listView = (ListView) list.findViewById(R.id.listview);
        ForecastFlows.row(listView, "德甲：拜仁主胜指数分析");
        // The click position is the index of the entry with comId 5 in the activity's own list;
        // get() throws if no such entry loaded.
        int position = list.forecastList.indexOf(list.forecastList.stream().filter(f -> f.comId == 5).findFirst().get());
        listView.performItemClick(ForecastFlows.row(listView, "德甲：拜仁主胜指数分析"), position, position);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(MyForecastDetailActivity.class.getName(), open.getComponent().getClassName());

        // The detail screen is built from the exact intent the list click started.
        MyForecastDetailActivity a = Robolectric.buildActivity(MyForecastDetailActivity.class, open).setup().get();
        List<String> texts = AppHarness.texts(a);
        assertTrue(texts.toString(), texts.containsAll(List.of("预测详情", "德甲：拜仁主胜指数分析", "欧赔主胜1.35，机构信心充足。推荐：拜仁胜。")));
        a.findViewById(R.id.backIv).performClick();
        assertTrue(a.isFinishing());
        // The list controller is taken through pause, stop and destroy after the detail screen has
        // finished.
        controller.pause().stop().destroy();
    }
}
