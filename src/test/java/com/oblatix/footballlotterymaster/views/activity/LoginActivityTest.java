/*
 * Tests LoginActivity on its own and as reached from MainActivity's mine tab, with accounts made
 * through AppHarness. The first test also checks that the session survives clearing MyApp.user and
 * MyApp.header and rerunning the application's onCreate. It further checks that a new user's gift
 * state brings the home red bag back. The second walks the sign-in checks in order, and the third
 * checks CleanableEditText's clear icon.
 */
package com.oblatix.footballlotterymaster.views.activity;

import static com.oblatix.footballlotterymaster.AppHarness.await;
import static com.oblatix.footballlotterymaster.AppHarness.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.oblatix.footballlotterymaster.AppHarness;
import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.ui.widget.CleanableEditText;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.views.fragment.IndexFragment;
import com.oblatix.xiongmaocaiqiu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Sets the field's text in one call, with no simulated key input.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Job 1: from the "mine" tab to sign-in; the session is kept over a restart and the gift state is read. */
    @Test
    public void signInFromTheMineTabKeepsTheSessionAndReadsTheGiftState() {
        AppHarness.server();
        AppHarness.signUp("13920000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switching to the mine tab while signed out starts LoginActivity, and that intent builds
        // the login screen.
        main.mTabHost.setCurrentTabByTag("我的");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // The red bag is hidden and giftStatus is set to -1 before signing in. The checks that
        // follow then only pass on values that arrive after the sign-in.
        IndexFragment.redBagImage.setVisibility(View.GONE);
        NewUserGiftActivity.giftStatus = -1;
        type(login, R.id.edt_phone, "13920000001");
        type(login, R.id.edt_pwd, "123456");
        login.login(null);
        // The screen finishes on success, and its result code must be RESULT_OK.
        await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("13920000001", MyApp.user.mobileNo);
        // a new user has not bought the gift pack: the red bag shows
        await(() -> NewUserGiftActivity.giftStatus == 1);
        assertEquals(View.VISIBLE, IndexFragment.redBagImage.getVisibility());

        // With the in-memory user and header cleared, rerunning onCreate must restore the same
        // mobile number. A server call made afterwards must return that same user.
        MyApp.user = null;
        MyApp.header = null;
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals("13920000001", MyApp.user.mobileNo);
        PostEntity<Object> post = AppHarness.post(null);
        assertEquals("13920000001", MyApp.getApi().getService().getUserDetail(post).toBlocking().single().body.mobileNo);
    }

    @Test
    public void signInChecksTheFieldsAndTheServerRefusesWrongCredentials() {
        AppHarness.server();
        AppHarness.signUp("13920000002");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each press shows the first check that fails: empty phone, a ten-digit phone, empty
        // password, then the server's wrong-password reply and its reply for an unknown number.
        login.login(null);
        assertEquals("请输入手机号码", toast());
        type(login, R.id.edt_phone, "1392000000");
        login.login(null);
        assertEquals("手机号码格式不正确", toast());
        type(login, R.id.edt_phone, "13920000002");
        login.login(null);
        assertEquals("请输入密码", toast());
        type(login, R.id.edt_pwd, "654321");
        login.login(null);
        await(() -> toast().equals("密码错误"));
        type(login, R.id.edt_phone, "13920000009");
        type(login, R.id.edt_pwd, "123456");
        login.login(null);
        await(() -> toast().equals("手机号码有误"));
        // After all these failures, no user is set and the screen stays open.
        assertNull(MyApp.user);
        assertEquals(false, login.isFinishing());
    }

    /** A field from a layout with a clear icon shows the icon only while it holds text. */
    @Test
    public void aFieldFromALayoutShowsItsClearIconOnlyWithText() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // drawableRight gives the field its icon, yet index 2, the right drawable, is null until
        // the field holds text and goes back to null when cleared.
        CleanableEditText field = new CleanableEditText(login, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.drawableRight, "@android:drawable/ic_delete").build());
        assertNull(field.getCompoundDrawables()[2]);
        field.setText("139");
        assertNotNull(field.getCompoundDrawables()[2]);
        field.setText("");
        assertNull(field.getCompoundDrawables()[2]);
    }
}
