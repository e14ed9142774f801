/*
 * Tests sign-up reached from the login screen. A helper calls goRegister on LoginActivity and
 * builds RegisterActivity from the intent that started for a result. The tests then type into the
 * fields, ask for an SMS code that is read back from the harness server, move the clock through
 * the resend countdown, and complete registration. One test runs the whole path with an invite
 * code and returns the result to login. The other walks the field checks in the order the screen
 * applies them.
 */
package com.oblatix.footballlotterymaster.views.activity;

import static com.oblatix.footballlotterymaster.AppHarness.await;
import static com.oblatix.footballlotterymaster.AppHarness.server;
import static com.oblatix.footballlotterymaster.AppHarness.toast;
import static com.oblatix.footballlotterymaster.views.activity.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.AppHarness;
import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.xiongmaocaiqiu.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private static RegisterActivity open(LoginActivity login) {
        login.goRegister(null);
        // peek leaves the intent queued, so a caller can still take it afterwards, as the first
        // test does to hand the result back.
        ShadowActivity.IntentForResult started = shadowOf(login).peekNextStartedActivityForResult();
        return Robolectric.buildActivity(RegisterActivity.class, started.intent).setup().get();
    }

    /** Job 2: code with a 60 s countdown, code checked, account made with an invite code, signed in. */
    @Test
    public void signUpOnOneScreenWithAnInviteCodeSignsIn() {
        server();
        // This existing account is made and signed in only to fetch an invitation code for the new
        // user.
        AppHarness.signUp("13920000011");
        AppHarness.signIn("13920000011", "123456");
        PostEntity<Object> post = AppHarness.post(null);
        String invite = MyApp.getApi().getService().getInviteCode(post).toBlocking().single().body.invitationCode;

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowActivity.IntentForResult started;
        RegisterActivity register = open(login);
        // Takes the same register intent that open peeked, kept so the result can be returned to
        // login.
        started = shadowOf(login).getNextStartedActivityForResult();
        type(register, R.id.edt_register_phone, "13920000012");
        TextView send = register.findViewById(R.id.btn_register_time);
        send.performClick();
        // Sending is done once the server holds a code and the button shows its countdown label,
        // disabled until the countdown ends.
        await(() -> server().smsCode("13920000012") != null && send.getText().toString().startsWith("重新获取("));
        assertFalse(send.isEnabled());
        // Moving the clock 60 seconds runs the countdown out, which restores the label and
        // re-enables the button.
        AppHarness.advance(Duration.ofSeconds(60));
        assertEquals("发送验证码", send.getText().toString());
        assertTrue(send.isEnabled());

        type(register, R.id.edt_register_verify, server().smsCode("13920000012"));
        type(register, R.id.edt_register_pwd, "abcdef");
        type(register, R.id.edt_register_invite_code, invite);
        register.findViewById(R.id.btn_register_complete).performClick();
        // Successful registration finishes the register screen and leaves the new user signed in.
        await(register::isFinishing);
        assertEquals("13920000012", MyApp.user.mobileNo);
        assertEquals(10.0, MyApp.user.balance, 0); // the inviter's code earned the sign-up bonus
        // Returning the register screen's result code to login makes login finish too, so the new
        // user does not land back on it.
        shadowOf(login).receiveResult(started.intent, shadowOf(register).getResultCode(), null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void signUpChecksFieldsRegisteredPhoneAndWrongCode() {
        server();
        AppHarness.signUp("13920000013");
        RegisterActivity register = open(Robolectric.buildActivity(LoginActivity.class).setup().get());
        TextView send = register.findViewById(R.id.btn_register_time);
        send.performClick();
        // The phone checks run in order: empty, then the ten-digit number, then the already
        // registered one. Only the last reaches the server.
        assertEquals("请输入手机号码", toast());
        type(register, R.id.edt_register_phone, "1392000001");
        send.performClick();
        assertEquals("请输入正确的手机号码", toast());
        type(register, R.id.edt_register_phone, "13920000013");
        send.performClick();
        await(() -> toast().equals("该手机号码已注册"));
        // No code is stored for a registered number.
        assertNull(server().smsCode("13920000013"));

        type(register, R.id.edt_register_phone, "13920000014");
        send.performClick();
        await(() -> server().smsCode("13920000014") != null && toast().equals("发送验证码成功"));
        // Completion checks the code field first, then the password length (5 characters are
        // refused and 6 accepted), and only then the code against the server.
        register.findViewById(R.id.btn_register_complete).performClick();
        assertEquals("请输入手机验证码", toast());
        type(register, R.id.edt_register_verify, "99999");
        type(register, R.id.edt_register_pwd, "12345");
        register.findViewById(R.id.btn_register_complete).performClick();
        assertEquals("密码为6-20位", toast());
        type(register, R.id.edt_register_pwd, "123456");
        register.findViewById(R.id.btn_register_complete).performClick();
        await(() -> toast().equals("验证码错误"));
        // A wrong code leaves the screen open and nobody signed in.
        assertFalse(register.isFinishing());
        assertNull(MyApp.user);
    }
}
