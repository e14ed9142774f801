/*
 * Drives the forgotten-password flow against the harness's fake server. The login screen's
 * retrieve-password action starts the phone screen, the phone screen sends a code and starts the
 * code screen, and a correct code starts the password screen. Each screen is built from the Intent
 * the previous one recorded, so the screens must be set up in that order. The sent code is never
 * fixed in the test: it is read back from the server with smsCode.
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

import android.content.Intent;

import com.oblatix.footballlotterymaster.AppHarness;
import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.xiongmaocaiqiu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnterPhoneActivityTest {

    /**
     * Builds the phone screen from the Intent that retrievePassword records on the login screen,
     * so it gets whatever extras the login screen adds. The method is called directly rather than
     * through a click.
     */
    private static EnterPhoneActivity open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.retrievePassword(null);
        return Robolectric.buildActivity(EnterPhoneActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /** Opens the code screen the phone screen starts for the phone typed (it sends the code itself). */
    private static EnterVerifyActivity verifyScreen(String phone) {
        EnterPhoneActivity enterPhone = open();
        type(enterPhone, R.id.edt_phone, phone);
        enterPhone.findViewById(R.id.btn_next).performClick();
        // The code screen is started only after the server answers, so the test polls until
        // Robolectric has recorded that Intent before taking it.
        await(() -> shadowOf(enterPhone).peekNextStartedActivity() != null);
        Intent intent = shadowOf(enterPhone).getNextStartedActivity();
        EnterVerifyActivity verify = Robolectric.buildActivity(EnterVerifyActivity.class, intent).setup().get();
        // Waits until the server holds a code for this phone and the resend button is disabled.
        // Returning earlier would let a caller read a null code from smsCode.
        await(() -> server().smsCode(phone) != null && !verify.timeButton.isEnabled());
        return verify;
    }

    /** Job 4: registered phone, code, new password; then only the new password signs in. */
    @Test
    public void forgottenPasswordIsReplacedAndOnlyTheNewOneSignsIn() {
        server();
        // signUp registers the phone with the 123456 password that other tests sign in with; that
        // becomes the old password, which is refused below.
        AppHarness.signUp("13920000021");
        EnterVerifyActivity verify = verifyScreen("13920000021");
        type(verify, R.id.edt_verify, server().smsCode("13920000021"));
        // With a code typed, the next button is enabled.
        assertTrue(verify.nextButton.isEnabled());
        verify.nextButton.performClick();
        await(() -> shadowOf(verify).peekNextStartedActivity() != null);
        EnterPasswordActivity password = Robolectric.buildActivity(EnterPasswordActivity.class,
                shadowOf(verify).getNextStartedActivity()).setup().get();
        type(password, R.id.edt_pwd, "newpass1");
        password.findViewById(R.id.btn_complete).performClick();
        await(() -> shadowOf(password).peekNextStartedActivity() != null);
        // The toast is read after the login screen has been started, so the success message is
        // already shown.
        assertEquals("密码重置成功", toast());
        assertEquals(LoginActivity.class.getName(), shadowOf(password).getNextStartedActivity().getComponent().getClassName());

        // A fresh login screen with the old password must be refused. Signing in with the new
        // password must then set MyApp.user to this phone.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edt_phone, "13920000021");
        type(login, R.id.edt_pwd, "123456");
        login.login(null);
        await(() -> toast().equals("密码错误"));
        AppHarness.signIn("13920000021", "newpass1");
        assertEquals("13920000021", MyApp.user.mobileNo);
    }

    @Test
    public void forgottenPasswordRefusesUnregisteredPhoneWrongCodeAndEmptyPassword() {
        server();
        EnterPhoneActivity enterPhone = open();
        // With only ten digits the next button stays disabled, so an eleven-digit number is needed
        // before any request is made.
        type(enterPhone, R.id.edt_phone, "1392000002");
        assertFalse(enterPhone.nextButton.isEnabled());
        // Eleven digits but never signed up: the click reaches the server, which refuses the
        // number, and no next screen starts.
        type(enterPhone, R.id.edt_phone, "13920000022");
        enterPhone.nextButton.performClick();
        await(() -> toast().equals("该手机号码未注册"));
        assertNull(shadowOf(enterPhone).getNextStartedActivity());

        AppHarness.signUp("13920000023");
        EnterVerifyActivity verify = verifyScreen("13920000023");
        String code = server().smsCode("13920000023");
        // Types a code that always differs from the real one: if the sent code is 0000 it types
        // 1111, otherwise 0000.
        type(verify, R.id.edt_verify, code.equals("0000") ? "1111" : "0000");
        verify.nextButton.performClick();
        await(() -> toast().equals("验证码错误"));
        assertNull(shadowOf(verify).getNextStartedActivity());

        // The right code is still accepted on the same screen after a wrong one was refused.
        type(verify, R.id.edt_verify, code);
        verify.nextButton.performClick();
        await(() -> shadowOf(verify).peekNextStartedActivity() != null);
        EnterPasswordActivity password = Robolectric.buildActivity(EnterPasswordActivity.class,
                shadowOf(verify).getNextStartedActivity()).setup().get();
        // The empty-password toast is checked without waiting, because it appears as soon as the
        // button is clicked.
        password.findViewById(R.id.btn_complete).performClick();
        assertEquals("请输入密码", toast());
    }
}
