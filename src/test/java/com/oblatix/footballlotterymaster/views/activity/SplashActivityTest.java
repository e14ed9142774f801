/*
 * Exercises the splash screen's start-up: the phone-state permission dialog and request, building
 * and saving the post header, keeping the start picture's address, and the countdown that hands
 * over to MainActivity. setUp starts the harness server and writes a known ANDROID_ID so the saved
 * device number can be compared. answerPermission plays the user's side of the dialog and the
 * system prompt. The tests then move the clock with AppHarness.advance to step the countdown.
 */
package com.oblatix.footballlotterymaster.views.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.AppHarness;
import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.api.ServerUrls;
import com.oblatix.footballlotterymaster.model.PostHeader;
import com.oblatix.xiongmaocaiqiu.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Runs before each test; the ANDROID_ID written here is the value expected in the header's
     * devNo.
     */
    @Before
    public void setUp() {
        AppHarness.server();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c21d07e4b68");
    }

    /** Taps the rationale dialog's button and answers the permission request it makes. */
    private static void answerPermission(SplashActivity splash, int answer) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The request is made after the dialog tap, so it is awaited before being read.
        AppHarness.await(() -> shadowOf(splash).getLastRequestedPermission() != null);
        PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.READ_PHONE_STATE}, asked.requestedPermissions);
        // The system's permission screen is taken off the queue here, so later checks for the next
        // started activity see only MainActivity.
        shadowOf(splash).getNextStartedActivity(); // the system's permission screen
        if (answer == PackageManager.PERMISSION_GRANTED) {
            // The grant is applied before the callback, so any permission check made in
            // onRequestPermissionsResult sees it held; on denial nothing is granted.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        }
        // Robolectric never answers a permission request itself, so the result callback is called
        // by hand with the request's own code.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {answer});
    }

    /** First start: permission granted from the dialog, header built, start picture kept, 3-2-1, main. */
    @Test
    public void firstStartGrantedFromTheDialogRunsIntoMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView countdown = splash.findViewById(R.id.tv_time);
        // The countdown stays empty until the permission is settled.
        assertEquals("", countdown.getText().toString());
        answerPermission(splash, PackageManager.PERMISSION_GRANTED);
        PostHeader saved = PostHeader.loadHeader(splash);
        // pkNo is a fixed value and devNo is the ANDROID_ID from setUp; MyApp.header must hold the
        // same devNo as the saved copy.
        assertEquals("android-xmcq", saved.pkNo);
        assertEquals("5f3a9c21d07e4b68", saved.devNo);
        assertEquals(saved.devNo, MyApp.header.devNo);
        // The start picture's address is fetched and then stored in the start_pic preferences, so
        // the test waits for it to be non-empty.
        AppHarness.await(() -> !splash.getSharedPreferences("start_pic", 0).getString("start_pic", "").isEmpty());
        assertEquals(ServerUrls.IMAGE_URL + "banner.png", splash.getSharedPreferences("start_pic", 0).getString("start_pic", ""));
        // The countdown runs 3, then 2 after one second; after four seconds in all it has ended
        // and MainActivity has started.
        assertEquals("3", countdown.getText().toString());
        AppHarness.advance(Duration.ofSeconds(1));
        assertEquals("2", countdown.getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());
        AppHarness.advance(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusingThePermissionClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        answerPermission(splash, PackageManager.PERMISSION_DENIED);
        // Denial finishes the splash at once; five more seconds start nothing, and no header was
        // saved.
        assertTrue(splash.isFinishing());
        AppHarness.advance(Duration.ofSeconds(5));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertNull(PostHeader.loadHeader(splash));
    }

    /** A later start (permission held): no dialog, the kept picture shown, the header rebuilt at once keeping the sign-in. */
    @Test
    public void laterStartKeepsTheSignIn() {
        // The permission already held and a stored picture address make this a later launch.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        RuntimeEnvironment.getApplication().getSharedPreferences("start_pic", 0).edit().putString("start_pic", ServerUrls.IMAGE_URL + "banner.png").commit();
        // A signed-in header in memory, whose token and user id the rebuilt saved header must
        // keep.
        MyApp.header.tokenId = "token-7";
        MyApp.header.userId = 7;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With the permission held no rationale dialog is shown.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(ServerUrls.IMAGE_URL + "banner.png", splash.startPicUrl);
        PostHeader saved = PostHeader.loadHeader(splash);
        assertEquals("token-7", saved.tokenId);
        assertEquals(7, saved.userId);
        assertEquals("android-xmcq", saved.pkNo);
        // Four seconds cover the three-second countdown.
        AppHarness.advance(Duration.ofSeconds(4));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
