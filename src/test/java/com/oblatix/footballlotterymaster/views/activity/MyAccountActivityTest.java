/*
 * Exercises the account screen: showing the profile, replacing the avatar through a pick, crop and
 * upload chain, and logging out. Tests sign in through the harness and drive the screen through
 * Robolectric shadows: chooser dialogs, intents started for a result, and delivered results. They
 * then compare the screen's user object with the server's copy fetched by detail(). The avatar
 * test needs forgetImageFolder to run before the screen builds any FileProvider uri. The logout
 * test checks every holder of the signed-in state after logging out.
 */
package com.oblatix.footballlotterymaster.views.activity;

import static com.oblatix.footballlotterymaster.AppHarness.await;
import static com.oblatix.footballlotterymaster.AppHarness.server;
import static com.oblatix.footballlotterymaster.AppHarness.texts;
import static com.oblatix.footballlotterymaster.AppHarness.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.oblatix.footballlotterymaster.AppHarness;
import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.api.ServerUrls;
import com.oblatix.footballlotterymaster.common.util.CommonUtil;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.model.User;
import com.oblatix.footballlotterymaster.views.fragment.IndexFragment;
import com.oblatix.xiongmaocaiqiu.R;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityTest {

    /** The account screen as the "mine" tab's header opens it. */
    static MyAccountActivity open() {
        return Robolectric.buildActivity(MyAccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyAccountActivity.class)).setup().get();
    }

    /** The signed-in user as the server has it now. */
    static User detail() {
        // A post with a null body still goes out under the signed-in session, so the server
        // returns the current user's record, and single() blocks until it arrives.
        PostEntity<Object> post = AppHarness.post(null);
        return MyApp.getApi().getService().getUserDetail(post).toBlocking().single().body;
    }

    /** Each test has its own files folder, while FileProvider keeps the folder it found first. */
    static void forgetImageFolder() throws Exception {
        // Reflection reaches the private static map; if the field is absent, getDeclaredField
        // throws NoSuchFieldException and the test fails before any screen is built.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Job 5. */
    @Test
    public void showsAvatarNicknameAndPhone() {
        server();
        AppHarness.signIn("13800000201", "123456");
        MyAccountActivity account = open();
        assertTrue(texts(account).containsAll(java.util.Arrays.asList("民间老张", "13800000201")));
        // headThumb holds the full url, made of the image base url and the seeded file name.
        assertEquals(ServerUrls.IMAGE_URL + "placeholder.png", account.user.headThumb);
    }

    /** Job 6: gallery, crop, upload token, upload to the stand-in, profile saved with the new key; a failed upload saves nothing. */
    @Test
    public void avatarFromTheGalleryIsCroppedUploadedAndSaved() throws Exception {
        server();
        forgetImageFolder();
        AppHarness.signUp("13920000031");
        AppHarness.signIn("13920000031", "123456");
        MyAccountActivity account = open();
        // A short byte array; the uploaded file is later read back and must equal it byte for
        // byte.
        byte[] image = {(byte) 0xff, (byte) 0xd8, 1, 2, 3, 4, (byte) 0xff, (byte) 0xd9};
        // a failed upload keeps the old avatar, on the screen's user and on the server
        String before = detail().headThumb;
        // Only the next upload request is made to fail, so the second pickAndCrop runs against a
        // working upload.
        server().failNext("/upload", 1);
        pickAndCrop(account, image);
        await(() -> toast().equals(account.getString(R.string.web_server_error)));
        assertEquals(before, account.user.headThumb);
        assertEquals(before, detail().headThumb);
        pickAndCrop(account, image);
        await(() -> toast().equals("保存成功"));

        // The saved url must be strictly longer than the base url, so a key was appended, and
        // reading it back must return exactly the bytes the crop step wrote.
        String headThumb = detail().headThumb;
        assertTrue(headThumb.startsWith(ServerUrls.IMAGE_URL) && headThumb.length() > ServerUrls.IMAGE_URL.length());
        try (InputStream in = new URL(headThumb).openStream()) {
            assertArrayEquals(image, in.readAllBytes());
        }
        // After a fresh account screen is set up, the global MyApp.user must hold the new url as
        // well.
        Robolectric.buildActivity(MyAccountActivity.class).setup();
        assertEquals(headThumb, MyApp.user.headThumb);
    }

    /** Gallery, crop (the cropped image written where the crop writes it), then the upload starts. */
    private static void pickAndCrop(MyAccountActivity account, byte[] image) throws Exception {
        // alterAvatar opens a chooser dialog; item 1 must be the gallery entry, which starts an
        // ACTION_PICK for a result.
        account.alterAvatar(null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult pick = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Any content uri serves as the picked image; the crop request must carry this same uri as
        // its data.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(account).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(picked, crop.intent.getData());
        // The test writes the image where the crop's EXTRA_OUTPUT uri points.
        // CommonUtil.getFilePath resolves that uri to a file, which is why the FileProvider cache
        // was cleared first.
        try (OutputStream out = new FileOutputStream(CommonUtil.getFilePath(account,
                (Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)))) {
            out.write(image);
        }
        // Delivering the crop result, with null data, is what starts the upload of the file just
        // written.
        shadowOf(account).receiveResult(crop.intent, Activity.RESULT_OK, null);
    }

    /** Job 11: from the "mine" tab's account screen; signed out in memory, on disk and on the tab. */
    @Test
    public void logoutRemovesTheAccountEverywhere() {
        server();
        AppHarness.signUp("13920000032");
        AppHarness.signIn("13920000032", "123456");
        // Logout is reached the way a user reaches it: MainActivity on the 我的 tab, a tap on the
        // header row, then the account screen built from the intent that tap started.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().mTabHost.setCurrentTabByTag("我的");
        AppHarness.await(() -> true);
        main.get().findViewById(R.id.rel_info).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // Pausing MainActivity while the account screen is in front, and resuming it after, lets
        // the tab checks below see the state after a resume.
        main.pause();
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class, intent).setup().get();
        account.logout(null);
        assertTrue(account.isFinishing());
        main.resume();
        // Signed out means several things at once: no user in memory, the header token back to
        // "0", a gift status of 1, the home red-bag image visible, and the 我的 tab showing its
        // signed-out layout.
        assertNull(MyApp.user);
        assertEquals("0", MyApp.header.tokenId);
        assertEquals(1, NewUserGiftActivity.giftStatus);
        assertEquals(View.VISIBLE, IndexFragment.redBagImage.getVisibility());
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.frag_out).getVisibility());
        assertEquals(View.GONE, main.get().findViewById(R.id.frag_login).getVisibility());
        // Running the application's onCreate again reloads what is stored, so a null user shows
        // the account is gone from disk, not only from memory.
        RuntimeEnvironment.getApplication().onCreate();
        assertNull(MyApp.user);
    }
}
