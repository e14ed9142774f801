package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.oblatix.footballlotterymaster.AppHarness;
import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.entity.PostEntity;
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

    /** The shown row of the list that has the text, or null. */
    static View row(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHarness.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Clicks the view with the id inside the row that has the text. */
    static void tap(ListView list, String text, int id) {
        View row = row(list, text);
        if (row == null) {
            throw new AssertionError("no row " + text + " in " + AppHarness.texts(list));
        }
        row.findViewById(id).performClick();
    }
}
