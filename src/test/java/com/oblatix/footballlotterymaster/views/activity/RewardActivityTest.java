/*
 * Follows a reward from a forecast detail. A home list row opens the detail, its reward button
 * opens RewardActivity, and the chosen amount is paid on DetailsPayActivity. The new account has
 * no balance, so the first buy is refused. The recharge is simulated with AppHarness.topUp, and
 * the pay screen reads the balance again on resume before the payment succeeds. The balance log
 * then holds two entries, the newest being the reward.
 */
package com.oblatix.footballlotterymaster.views.activity;

import static com.oblatix.footballlotterymaster.views.activity.MoneySteps.started;
import static com.oblatix.footballlotterymaster.views.activity.MoneySteps.text;
import static com.oblatix.footballlotterymaster.AppHarness.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.oblatix.footballlotterymaster.AppHarness;
import com.oblatix.xiongmaocaiqiu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RewardActivityTest {

    /** Forecast detail → 打赏: a preset then a typed amount; short of balance it sends to recharge, then pays from the balance. */
    @Test
    public void rewardTheExpertOfAForecast() {
        MoneySteps.signedIn("13960000701");
        ActivityController<MainActivity> main = MoneySteps.main(0);
        View home = main.get().getSupportFragmentManager().findFragmentByTag("首页").getView();
        ListView list = home.findViewById(R.id.listview);
        // The list fills asynchronously. More than three rows guarantees the row one past the
        // headers exists.
        AppHarness.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 3);
        // The position skips the header views. getView binds that row on its own, and its item
        // view is clicked.
        list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list).findViewById(R.id.item).performClick(); // free, by 刘稳胆
        ForecastDetailActivity detail = Robolectric.buildActivity(ForecastDetailActivity.class,
                started(main.get(), ForecastDetailActivity.class)).setup().get();
        detail.findViewById(R.id.ll_reward).performClick();
        RewardActivity reward = Robolectric.buildActivity(RewardActivity.class, started(detail, RewardActivity.class)).setup().get();
        // The expert's name arrives from the server after the screen opens.
        AppHarness.await(() -> text(reward, R.id.tv_name).equals("刘稳胆"));

        // With no amount, the reward is refused.
        reward.findViewById(R.id.btn_doReward).performClick();
        assertEquals("请输入打赏金额！", toast());
        CheckBox eighteen = reward.findViewById(R.id.btn_rewardTwo);
        // The preset fills 18 and checks itself, and typing any other amount unchecks it.
        eighteen.performClick();
        assertEquals("18", text(reward, R.id.et_number));
        assertTrue(eighteen.isChecked());
        ((EditText) reward.findViewById(R.id.et_number)).setText("50");
        assertFalse(eighteen.isChecked());

        reward.findViewById(R.id.btn_doReward).performClick();
        Intent toPay = started(reward, DetailsPayActivity.class);
        ActivityController<DetailsPayActivity> pay = Robolectric.buildActivity(DetailsPayActivity.class, toPay);
        DetailsPayActivity screen = pay.setup().get();
        assertEquals("打赏专家：刘稳胆", text(screen, R.id.tv_name));
        // The typed 50 reaches the pay screen as a number shown with one decimal.
        assertEquals("打赏金额：50.0熊猫币", text(screen, R.id.tv_money));
        screen.findViewById(R.id.tv_buy).performClick();
        assertEquals("余额不足请充值", toast());
        screen.findViewById(R.id.tv_recharge).performClick();
        // This only checks that recharge was started. The payment itself is made by topUp instead
        // of the recharge screens.
        started(screen, RechargeActivity.class);
        AppHarness.topUp(100); // the recharge, paid
        // Pause and resume make the pay screen fetch the balance again.
        pay.pause().resume();
        AppHarness.await(() -> text(screen, R.id.tv_balance).equals("可用余额：100.0熊猫币"));
        screen.findViewById(R.id.tv_buy).performClick();
        // A successful payment finishes RewardActivity and shows the thank-you toast.
        AppHarness.await(reward::isFinishing);
        assertEquals("谢谢您的支持，我将更用心的为您推荐！", ShadowToast.getTextOfLatestToast().toString());

        BalanceListActivity balance = Robolectric.buildActivity(BalanceListActivity.class).setup().get();
        AppHarness.await(() -> balance.logs.size() == 2);
        // The newest log entry is the reward: consumeType 8 and the 50 paid.
        assertEquals(8, balance.logs.get(0).consumeType);
        assertEquals(50.0, balance.logs.get(0).amount, 0);
    }
}
