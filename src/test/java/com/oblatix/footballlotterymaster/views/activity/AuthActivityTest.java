/*
 * Exercises the expert certification screen from submission to the locked states that the server
 * reports. Opening the screen waits for its certification state to arrive, since the form is
 * filled and locked from that state. The main test sets an avatar through the camera and crop flow
 * the screen starts for results, fills the form, submits, then reopens the screen to check what
 * the server kept. A second test uses an account the fake server already knows as certified.
 */
package com.oblatix.footballlotterymaster.views.activity;

import static com.oblatix.footballlotterymaster.AppHarness.await;
import static com.oblatix.footballlotterymaster.AppHarness.server;
import static com.oblatix.footballlotterymaster.AppHarness.toast;
import static com.oblatix.footballlotterymaster.views.activity.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;

import com.oblatix.footballlotterymaster.AppHarness;
import com.oblatix.footballlotterymaster.api.ServerUrls;
import com.oblatix.footballlotterymaster.common.util.CommonUtil;
import com.oblatix.xiongmaocaiqiu.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {

    /** The certification screen as the "mine" tab opens it, once its state has arrived. */
    private static AuthActivity open() {
        // setup alone is not enough; the certification state arrives asynchronously, so callers
        // may read auth and the form only after it is set.
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AuthActivity.class)).setup().get();
        await(() -> auth.auth != null);
        return auth;
    }

    /** Job 12: an avatar from the camera, nickname, text and Alipay account; under review locks the form. */
    @Test
    public void certificationIsSubmittedAndLockedUnderReview() throws Exception {
        server();
        MyAccountActivityTest.forgetImageFolder();
        AppHarness.signUp("13920000051");
        AppHarness.signIn("13920000051", "123456");
        AuthActivity auth = open();
        // Before any submission the button reads "重新提交" and the nickname defaults to the phone
        // number with its middle four digits masked.
        assertEquals("重新提交", auth.btnSubmit.getText().toString());
        assertEquals("139****0051", auth.edtNickname.getText().toString());
        // Submitting without an avatar is refused locally before any request.
        auth.submit(null);
        assertEquals("请设置头像", toast());

        auth.alterAvatar(null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Choosing the first dialog item starts a camera capture for a result, with the photo's
        // output URI in EXTRA_OUTPUT.
        ShadowActivity.IntentForResult camera = shadowOf(auth).getNextStartedActivityForResult();
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(auth).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        ShadowActivity.IntentForResult crop = shadowOf(auth).getNextStartedActivityForResult();
        // After the camera result, the screen starts a crop whose input is the same photo URI.
        assertEquals(photo, crop.intent.getData());
        // Writes bytes to the file the crop was told to write, so a file exists there when the
        // crop result arrives and the screen uploads it.
        try (FileOutputStream out = new FileOutputStream(CommonUtil.getFilePath(auth,
                (Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)))) {
            out.write(new byte[] {(byte) 0xff, (byte) 0xd8, 9, 9, (byte) 0xff, (byte) 0xd9});
        }
        shadowOf(auth).receiveResult(crop.intent, Activity.RESULT_OK, null);
        // The upload is done once the user's head thumbnail is no longer empty.
        await(() -> !auth.user.headThumb.isEmpty());

        type(auth, R.id.edt_nickname, "球探老王");
        type(auth, R.id.edt_auth_content, "十年足彩分析");
        type(auth, R.id.edt_alipay_account, "wang@example.com");
        auth.submit(null);
        await(() -> toast().equals("申请已提交,正在处理"));
        assertEquals("审核中", auth.btnSubmit.getText().toString());
        // Under review, the button, the nickname field and the avatar are all disabled.
        assertFalse(auth.btnSubmit.isEnabled() || auth.edtNickname.isEnabled() || auth.fragAvatar.isClickable());

        // A freshly opened screen shows what the server kept: state 1, the uploaded thumbnail
        // prefixed with IMAGE_URL, and the submitted texts, all locked.
        AuthActivity again = open();
        assertEquals(1, again.auth.authState);
        assertEquals(ServerUrls.IMAGE_URL + auth.user.headThumb, again.auth.headThumb);
        assertEquals("球探老王", again.edtNickname.getText().toString());
        assertEquals("十年足彩分析", again.edtAuthContent.getText().toString());
        assertEquals("wang@example.com", again.edtAlipayAccount.getText().toString());
        assertEquals("审核中", again.btnSubmit.getText().toString());
        assertFalse(again.btnSubmit.isEnabled() || again.edtAuthContent.isEnabled() || again.edtAlipayAccount.isEnabled());

        // After signing in again, the account screen refuses nickname edits while review is
        // pending.
        AppHarness.signIn("13920000051", "123456");
        MyAccountActivityTest.open().alterNickname(null);
        assertEquals("正在认证审核中，暂不能修改！", toast());
    }

    /**
     * 13800000102 is signed in without registering, so the fake server already holds it as a
     * certified expert.
     */
    @Test
    public void certifiedExpertSeesTheFormLocked() {
        server();
        AppHarness.signIn("13800000102", "123456");
        AuthActivity auth = open();
        assertEquals("认证成功", auth.btnSubmit.getText().toString());
        assertFalse(auth.btnSubmit.isEnabled() || auth.edtNickname.isEnabled());
    }
}
