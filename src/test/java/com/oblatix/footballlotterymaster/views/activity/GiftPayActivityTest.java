/*
 * Walks the new-user gift pack purchase from MainActivity's red bag through NewUserGiftActivity,
 * GiftPayActivity and PayWebViewActivity under Robolectric. MoneySteps.started passes each started
 * intent to the next activity built. The pay page is fetched through AppHarness.page and its
 * result is fed back with receiveResult. Payment is simulated by server().markPaid on the order id
 * taken from the page url. The static NewUserGiftActivity.giftStatus is polled: 1 lets the buy go
 * on, 0 comes with the refusal for non-new users.
 */
package com.oblatix.footballlotterymaster.views.activity;

import static com.oblatix.footballlotterymaster.views.activity.MoneySteps.started;
import static com.oblatix.footballlotterymaster.views.activity.MoneySteps.text;
import static com.oblatix.footballlotterymaster.AppHarness.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.oblatix.footballlotterymaster.AppHarness;
import com.oblatix.xiongmaocaiqiu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GiftPayActivityTest {

    /** Home red bag → promo → 新手专享 → pay (Alipay, then WeChat): the page leaves it unpaid; bought once marked paid, then closed to new users. */
    @Test
    public void giftPackFromTheRedBagIsBoughtOnlyOncePaid() {
        MoneySteps.signedIn("13960000601");
        ActivityController<MainActivity> main = MoneySteps.main(0);
        View redBag = main.get().findViewById(R.id.img_red_bag);
        // The test waits until the red bag is visible. Its click opens a dialog whose btn_use
        // leads on to the gift screen.
        AppHarness.await(() -> redBag.getVisibility() == View.VISIBLE);
        redBag.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_use).performClick();
        NewUserGiftActivity gift = Robolectric.buildActivity(NewUserGiftActivity.class,
                started(main.get(), NewUserGiftActivity.class)).setup().get();
        // The buy tap waits until the static giftStatus reads 1.
        AppHarness.await(() -> NewUserGiftActivity.giftStatus == 1);
        gift.findViewById(R.id.tv_buy).performClick();
        Intent toGiftPay = started(gift, GiftPayActivity.class);
        GiftPayActivity pay = Robolectric.buildActivity(GiftPayActivity.class, toGiftPay).setup().get();

        // frag_zfb picks the Alipay option. The order page must show 68.0 yuan, Alipay and the
        // unpaid state.
        pay.findViewById(R.id.frag_zfb).performClick();
        pay.findViewById(R.id.btn_doRecharge).performClick();
        Intent toPage = started(pay, PayWebViewActivity.class);
        String page = AppHarness.page(toPage.getStringExtra("url"));
        assertTrue(page, page.contains("68.0元") && page.contains("支付宝支付") && page.contains("未支付"));
        // A cancelled result for an unpaid order brings the screen back to its confirm button, and
        // the red bag stays.
        shadowOf(pay).receiveResult(toPage, Activity.RESULT_CANCELED, null);
        AppHarness.await(() -> AppHarness.texts(pay).contains("确认支付"));
        assertEquals(View.VISIBLE, redBag.getVisibility());

        pay.findViewById(R.id.frag_wechat).performClick();
        pay.findViewById(R.id.btn_doRecharge).performClick(); // a new order
        toPage = started(pay, PayWebViewActivity.class);
        String url = toPage.getStringExtra("url");
        assertTrue(AppHarness.page(url).contains("微信支付"));
        // The order id is the last path segment of the page url. It is marked paid before the same
        // cancelled result is delivered. After that, the button reads 返回首页, the success toast
        // shows and the red bag is hidden.
        AppHarness.server().markPaid(url.substring(url.lastIndexOf('/') + 1));
        shadowOf(pay).receiveResult(toPage, Activity.RESULT_CANCELED, null);
        AppHarness.await(() -> text(pay, R.id.btn_doRecharge).equals("返回首页"));
        assertEquals("礼包购买成功！", toast());
        assertEquals(View.GONE, redBag.getVisibility());
        pay.findViewById(R.id.btn_doRecharge).performClick();
        // The pay screen's result code is handed back to the gift screen by hand, and the gift
        // screen then finishes.
        shadowOf(gift).receiveResult(toGiftPay, shadowOf(pay).getResultCode(), null);
        assertTrue(gift.isFinishing());

        // A fresh gift screen for the same user must read giftStatus 0, and a buy tap is refused
        // with the new-users-only toast.
        NewUserGiftActivity again = Robolectric.buildActivity(NewUserGiftActivity.class).setup().get();
        AppHarness.await(() -> NewUserGiftActivity.giftStatus == 0);
        again.findViewById(R.id.tv_buy).performClick();
        assertEquals("抱歉，新用户才能购买新手礼包", toast());
    }
}
