/*
 * Drives the account screen's four edit screens through the real activities against the harness's
 * fake server. Each test registers and signs in a fresh phone number, opens MyAccountActivity,
 * calls one of its click handlers, and follows the intent it starts into the edit screen.
 * Validation toasts are read straight after a click because they appear before any request, while
 * server answers are waited for with await. Password and phone changes must end with the user
 * signed out and sent to LoginActivity, which is then checked by signing in with the old and new
 * credentials.
 */
package com.oblatix.footballlotterymaster.views.activity;

import static com.oblatix.footballlotterymaster.AppHarness.await;
import static com.oblatix.footballlotterymaster.AppHarness.server;
import static com.oblatix.footballlotterymaster.AppHarness.texts;
import static com.oblatix.footballlotterymaster.AppHarness.toast;
import static com.oblatix.footballlotterymaster.views.activity.LoginActivityTest.type;
import static com.oblatix.footballlotterymaster.views.activity.MyAccountActivityTest.detail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.oblatix.footballlotterymaster.AppHarness;
import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.xiongmaocaiqiu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Jobs 7 to 10: the edit screens the account screen opens. */
@RunWith(RobolectricTestRunner.class)
public class AlterAccountTest {

    /**
     * Order matters: the fake server must be up before the phone can be registered and signed in
     * with the harness's default password "123456"; setup then runs the account screen through
     * create, start and resume so its views and data are ready.
     */
    private static ActivityController<MyAccountActivity> account(String phone) {
        server();
        AppHarness.signUp(phone);
        AppHarness.signIn(phone, "123456");
        return Robolectric.buildActivity(MyAccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyAccountActivity.class)).setup();
    }

    /**
     * getNextStartedActivity removes the intent from the queue, so each started screen can be
     * taken only once; the screen is built from that same intent so its extras reach the new
     * activity.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Job 7. */
    @Test
    public void nicknameIsSavedAndShown() {
        ActivityController<MyAccountActivity> account = account("13920000041");
        // The click handler is called directly with a null view, so it must not use its View
        // argument.
        account.get().alterNickname(null);
        AlterNicknameActivity edit = next(account.get(), AlterNicknameActivity.class);
        edit.findViewById(R.id.saveTv).performClick();
        // Saving before any edit is refused locally; the next step shows that a name of only
        // spaces counts as empty, so the field is trimmed before the check.
        assertEquals("内容没有修改", toast());
        type(edit, R.id.edt_nickname, "  ");
        edit.findViewById(R.id.saveTv).performClick();
        assertEquals("昵称不能为空", toast());
        type(edit, R.id.edt_nickname, "新昵称");
        edit.findViewById(R.id.saveTv).performClick();
        // Saving goes to the server, so the test waits for the screen to finish before reading the
        // toast and the stored details.
        await(edit::isFinishing);
        assertEquals("保存成功", toast());
        assertEquals("新昵称", detail().nickname);
        // Pausing and resuming the account screen makes it show the changed nickname, which the
        // texts check below relies on.
        account.pause().resume();
        assertTrue(texts(account.get()).contains("新昵称"));
    }

    /** Job 8: the screen's save action in the title bar. */
    @Test
    public void realNameIsSavedAndCannotBeEmptied() {
        ActivityController<MyAccountActivity> account = account("13920000042");
        account.get().alterName(null);
        AlterNameActivity edit = next(account.get(), AlterNameActivity.class);
        type(edit, R.id.edt_name, "张三");
        edit.findViewById(R.id.saveTv).performClick();
        // This screen does not finish on success here, so the test waits for the toast instead;
        // the same screen is used again below.
        await(() -> toast().equals("保存成功"));
        assertEquals("张三", detail().realName);
        account.pause().resume();
        assertTrue(texts(account.get()).contains("张三"));
        // Even after a successful save, emptying the name is refused with a toast, before any
        // request.
        type(edit, R.id.edt_name, "");
        edit.findViewById(R.id.saveTv).performClick();
        assertEquals("姓名不能为空", toast());
    }

    /** Job 9: checks, then signed out; only the new password signs in. */
    @Test
    public void passwordChangeChecksTheFieldsAndSignsOut() {
        ActivityController<MyAccountActivity> account = account("13920000043");
        account.get().alterPassword(null);
        AlterPasswordActivity edit = next(account.get(), AlterPasswordActivity.class);
        // Checks run in a fixed order: new password, then old password, then new equal to old,
        // then the repeat; each step below fills just enough to pass the previous check.
        edit.findViewById(R.id.saveTv).performClick();
        assertEquals("请输入新密码", toast());
        type(edit, R.id.edt_newPwd, "654321");
        edit.findViewById(R.id.saveTv).performClick();
        assertEquals("请输入原密码", toast());
        type(edit, R.id.edt_oldPwd, "654321");
        edit.findViewById(R.id.saveTv).performClick();
        assertEquals("新密码不能与原密码相同", toast());
        type(edit, R.id.edt_oldPwd, "111111");
        type(edit, R.id.edt_rePwd, "654320");
        edit.findViewById(R.id.saveTv).performClick();
        assertEquals("两次输入的密码不一致", toast());
        type(edit, R.id.edt_rePwd, "654321");
        edit.findViewById(R.id.saveTv).performClick();
        // 111111 passes every local check, so the refusal comes from the server, which knows the
        // real old password.
        await(() -> toast().equals("原密码错误"));
        type(edit, R.id.edt_oldPwd, "123456");
        edit.findViewById(R.id.saveTv).performClick();
        // On success both the edit and the account screen finish, MyApp.user is cleared and
        // LoginActivity is started.
        await(edit::isFinishing);
        assertTrue(account.get().isFinishing());
        assertNull(MyApp.user);
        assertEquals(LoginActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edt_phone, "13920000043");
        type(login, R.id.edt_pwd, "123456");
        login.login(null);
        // The old password is now refused; only the new one, 654321, signs in.
        await(() -> toast().equals("密码错误"));
        AppHarness.signIn("13920000043", "654321");
    }

    /** Job 10: new phone and password, the code sent to the new phone; then sign-in with it. */
    @Test
    public void phoneChangeSendsTheCodeToTheNewPhoneAndSignsOut() {
        server();
        // 13920000045 is registered first so that it is a taken number when offered below as the
        // new phone.
        AppHarness.signUp("13920000045");
        ActivityController<MyAccountActivity> account = account("13920000044");
        account.get().alterPhone(null);
        AlterPhoneActivity alter = next(account.get(), AlterPhoneActivity.class);
        type(alter, R.id.edt_phone, "13920000045");
        type(alter, R.id.edt_pwd, "12345");
        // A five-character password keeps the next button disabled; six characters enable it.
        assertFalse(alter.findViewById(R.id.btn_next).isEnabled());
        type(alter, R.id.edt_pwd, "123456");
        alter.findViewById(R.id.btn_next).performClick();
        await(() -> toast().equals("该手机号已注册"));
        type(alter, R.id.edt_phone, "13920000046");
        type(alter, R.id.edt_pwd, "1234567");
        alter.findViewById(R.id.btn_next).performClick();
        await(() -> toast().equals("密码错误"));
        // The padded password is accepted, so it is trimmed before being sent.
        type(alter, R.id.edt_pwd, " 123456 ");
        alter.findViewById(R.id.btn_next).performClick();
        await(() -> shadowOf(alter).peekNextStartedActivity() != null);

        EnterVerifyActivity verify = next(alter, EnterVerifyActivity.class);
        // The code is read back from the fake server for the new number 13920000046, which proves
        // it was sent there and not to the old phone.
        await(() -> server().smsCode("13920000046") != null);
        type(verify, R.id.edt_verify, server().smsCode("13920000046"));
        verify.nextButton.performClick();
        await(verify::isFinishing);
        assertTrue(alter.isFinishing() && account.get().isFinishing());
        assertNull(MyApp.user);
        assertEquals(LoginActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
        // Running the application's onCreate again shows that no signed-in user is restored after
        // the change.
        RuntimeEnvironment.getApplication().onCreate();
        assertNull(MyApp.user);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edt_phone, "13920000044");
        type(login, R.id.edt_pwd, "123456");
        login.login(null);
        // The old number no longer signs in, and the account now answers to the new number with
        // the unchanged password.
        await(() -> toast().equals("手机号码有误"));
        AppHarness.signIn("13920000046", "123456");
    }
}
