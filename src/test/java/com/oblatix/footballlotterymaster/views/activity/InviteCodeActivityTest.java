/*
 * Tests for the invite-code screens, all built with Robolectric against AppHarness's server:
 * taking a friend's code on InviteCodeActivity, the failure dialog for an unknown or own code,
 * sharing one's code from InviteActivity, and the counts on InviteDetailActivity. account signs a
 * new user up and in and returns that user's code, so the account made last is the one signed in.
 * Setup calls go straight to ApiService and wait with toBlocking().single(). The screens are read
 * through AppHarness.texts and toasts.
 */
package com.oblatix.footballlotterymaster.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.AppHarness;
import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.api.ApiService;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.model.FollowQuery;
import com.oblatix.footballlotterymaster.model.RechargeQuery;
import com.oblatix.xiongmaocaiqiu.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InviteCodeActivityTest {

    private static ApiService service() {
        return MyApp.getApi().getService();
    }

    private static <T> PostEntity<T> post(T body) {
        PostEntity<T> entity = AppHarness.post(body);
        return entity;
    }

    /** A new account, signed in; returns its own invite code. */
    private static String account(String phone) {
        AppHarness.signUp(phone);
        AppHarness.signIn(phone, "123456");
        // getInviteCode is sent with a null body, and the code is read from the one response.
        return service().getInviteCode(post(null)).toBlocking().single().body.invitationCode;
    }

    /** The result dialog the screen shows, once it is up. */
    private static Dialog resultDialog(InviteCodeActivity screen) {
        // The result dialog fragment is tagged MyDialog. The wait ends once it is added, and its
        // Dialog is what the tests read and click.
        AppHarness.await(() -> screen.getSupportFragmentManager().findFragmentByTag("MyDialog") != null);
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("MyDialog")).getDialog();
    }

    private static InviteCodeActivity open() {
        return Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
    }

    /** Job 19: a friend's code is taken once (success dialog, then the reward shows); vouchers listed, a tap opens recharge. */
    @Test
    public void friendsCodeIsTakenOnceAndVouchersOpenRecharge() {
        AppHarness.server();
        // The friend's code comes from the first account. The second account is then the signed-in
        // one that applies it. getRechargedVouchers is called once before the screen opens, and
        // the screen then lists four entries.
        String friend = account("13930000301");
        account("13930000302");
        service().getRechargedVouchers(post(null)).toBlocking().single();

        InviteCodeActivity screen = open();
        ListView list = screen.findViewById(R.id.listview);
        AppHarness.await(() -> list.getChildCount() == 4);
        assertTrue(AppHarness.texts(list).containsAll(List.of("免费观看券", "· 充值满500可用")));
        Button apply = screen.findViewById(R.id.btn_apply);
        EditText code = screen.findViewById(R.id.et_code);
        // The code without its first character keeps the button disabled, and only the full code
        // enables it.
        code.setText(friend.substring(1));
        assertFalse(apply.isEnabled());
        code.setText(friend);
        assertTrue(apply.isEnabled());
        apply.performClick();
        Dialog dialog = resultDialog(screen);
        assertTrue(AppHarness.texts(dialog.getWindow().getDecorView()).contains("恭喜您,邀请成功"));
        dialog.findViewById(R.id.btn_confirm).performClick();
        // Confirming the success dialog closes the screen.
        assertTrue(screen.isFinishing());

        InviteCodeActivity again = open();
        // Reopened after the success, the screen shows ll_two with the 10-coin reward and hides
        // the entry form ll_one.
        AppHarness.await(() -> again.findViewById(R.id.ll_two).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.ll_one).getVisibility());
        assertEquals("您已获得10熊猫币的奖励", ((TextView) again.findViewById(R.id.tv_2)).getText().toString());

        ListView vouchers = again.findViewById(R.id.listview);
        AppHarness.await(() -> vouchers.getAdapter().getCount() == 4);
        // Items are clicked by position with no view. Position 0 only toasts that expert articles
        // can be viewed free, and position 1 starts RechargeActivity.
        vouchers.performItemClick(null, 0, 0);
        assertEquals("各区域专家文章信息均可免费观看", AppHarness.toast());
        vouchers.performItemClick(null, 1, 1);
        assertEquals(RechargeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /** A code that is nobody's, or one's own, gives the failure dialog; closing it keeps the form. */
    @Test
    public void unknownOrOwnCodeGivesTheFailureDialogAndKeepsTheForm() {
        AppHarness.server();
        String own = account("13930000303");
        // An unknown code and the account's own code must fail the same way, and each pass opens a
        // fresh screen.
        for (String code : new String[]{"ZZZZZ1", own}) {
            InviteCodeActivity screen = open();
            ((EditText) screen.findViewById(R.id.et_code)).setText(code);
            screen.findViewById(R.id.btn_apply).performClick();
            Dialog dialog = resultDialog(screen);
            assertTrue(AppHarness.texts(dialog.getWindow().getDecorView()).contains("对不起,匹配失败"));
            dialog.findViewById(R.id.btn_confirm).performClick();
            // Confirming the failure dialog only dismisses it: the screen stays open and ll_one is
            // still shown.
            AppHarness.await(() -> !dialog.isShowing());
            assertFalse(screen.isFinishing());
            assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_one).getVisibility());
        }
    }

    /** Job 20: invite friends shows one's code and its terms, shares it, and leads to the details. */
    @Test
    public void inviteFriendsShowsTheCodeAndSharesIt() {
        AppHarness.server();
        String own = account("13930000304");
        InviteCodeActivity offers = open();
        // The handler is called directly with a null view, and the next started activity must be
        // InviteActivity.
        offers.invite(null);
        Intent open = shadowOf(offers).getNextStartedActivity();
        assertEquals(InviteActivity.class.getName(), open.getComponent().getClassName());
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class, open).setup().get();
        TextView code = invite.findViewById(R.id.tv_invite_code);
        // The code is filled in after a load, so the test waits for it to equal the code account
        // returned.
        AppHarness.await(() -> own.equals(code.getText().toString()));
        List<String> texts = AppHarness.texts(invite);
        assertTrue(texts.contains("已成功邀请0人>>"));
        assertTrue(texts.contains("长期有效"));
        assertTrue(((TextView) invite.findViewById(R.id.tv_inviteHint)).getText().toString().contains("还可获得10%的奖励"));

        invite.findViewById(R.id.tv_inviteWeChat).performClick();
        // The expected toast text starts with a space. ShadowToast.reset clears it, so the second
        // share's toast is not mistaken for the first one.
        AppHarness.await(() -> " 分享成功".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        invite.findViewById(R.id.tv_inviteFriend).performClick();
        // Item 3 is the fourth entry of the share dialog's list.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        AppHarness.await(() -> " 分享成功".equals(ShadowToast.getTextOfLatestToast()));
        invite.findViewById(R.id.tv_people).performClick();
        assertEquals(InviteDetailActivity.class.getName(), shadowOf(invite).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 21: the details count the friends who took one's code and the commission on what they paid. */
    @Test
    public void inviteDetailsCountFriendsAndCommission() {
        AppHarness.server();
        String own = account("13930000305");
        account("13930000306");
        FollowQuery query = new FollowQuery();
        query.inviteCode = own;
        // The second account is the signed-in one here. It submits the first account's code, and
        // success comes back as the string "1". Its recharge order is then marked paid on the
        // server.
        assertEquals("1", service().submitInviteCode(post(query)).toBlocking().single().body.success);
        String order = service().recharge(post(new RechargeQuery(1, 0, 100))).toBlocking().single().body.FlmSerialNo;
        AppHarness.server().markPaid(order);

        // Signing back in as the inviter, so the details screen shows that user's friends and
        // commission.
        AppHarness.signIn("13930000305", "123456");
        InviteDetailActivity detail = Robolectric.buildActivity(InviteDetailActivity.class).setup().get();
        TextView count = detail.findViewById(R.id.tv_count);
        AppHarness.await(() -> !count.getText().toString().isEmpty());
        assertEquals("已成功邀请1位好友", count.getText().toString());
        // One invited friend with one paid order gives a commission shown as 10.0, and ll_one is
        // hidden.
        assertEquals("10.0", ((TextView) detail.findViewById(R.id.tv_commission)).getText().toString());
        assertTrue(AppHarness.texts(detail).contains("邀请详情"));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_one).getVisibility());
    }
}
