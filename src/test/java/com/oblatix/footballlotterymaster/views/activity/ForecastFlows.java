package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;
import android.widget.ListView;

import com.oblatix.footballlotterymaster.AppHarness;
import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.model.ExpertForecast;
import com.oblatix.footballlotterymaster.model.RechargeQuery;

/** What the forecast screens' tests share: money on the signed-in account, and a list row by its text. */
final class ForecastFlows {

    private ForecastFlows() {
    }

    /** Recharges the signed-in account through the app's ApiService; only the test marks the order paid. */
    static void topUp(double amount) {
        PostEntity<RechargeQuery> entity = new PostEntity<>();
        entity.header = MyApp.header;
        entity.body = new RechargeQuery(1, 0, amount);
        HttpResult<com.oblatix.footballlotterymaster.model.SerialNo> result =
                MyApp.getApi().getService().recharge(entity).toBlocking().single();
        AppHarness.server().markPaid(result.body.FlmSerialNo);
    }

    /** The text of the latest toast (the app's toasts show it in their own view). */
    static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null : ((android.widget.TextView) toast.getView().findViewById(com.oblatix.xiongmaocaiqiu.R.id.message)).getText().toString();
    }

    /**
     * Waits until the list shows the row of the forecast with the title (scrolling to it when it is
     * loaded but not shown) and returns that row.
     */
    static View row(ListView list, String title) {
        AppHarness.await(() -> {
            if (shown(list, title) != null) {
                return true;
            }
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                if (item instanceof ExpertForecast && title.equals(((ExpertForecast) item).comTitle)) {
                    list.setSelection(i);
                }
            }
            return false;
        });
        return shown(list, title);
    }

    private static View shown(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHarness.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Clicks the view with the id in the row of the forecast with the title. */
    static void tap(ListView list, String title, int id) {
        row(list, title).findViewById(id).performClick();
    }
}
