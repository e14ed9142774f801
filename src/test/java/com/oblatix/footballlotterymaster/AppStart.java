/*
 * A single Robolectric test that drives the launch flow from SplashActivity into MainActivity and
 * records what appears. It starts the test server, clicks through the splash dialog and answers
 * the permission request. It then pushes the clock on until the splash launches its next activity.
 * That intent builds MainActivity, whose home list is awaited, given time for images, drawn to a
 * PNG and scrolled before its texts are printed again.
 */
package com.oblatix.footballlotterymaster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;

import com.oblatix.footballlotterymaster.views.activity.MainActivity;
import com.oblatix.footballlotterymaster.views.activity.SplashActivity;
import com.oblatix.xiongmaocaiqiu.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The start (README): runs the app the way Android would, under Robolectric, on a phone-sized
 * screen, against the stand-in server: the launcher's splash asks for the phone permission (its
 * dialog's button, then the request answered "allow") and runs its course into MainActivity; then
 * the screen's visible texts are printed, a PNG of it is written to the path printed (-Dstart.png,
 * default target/start.png), and the texts are printed again once the home list is scrolled to
 * its forecasts. Not part of the test suite: run with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {AppStart.AndroidTabHost.class, AppStart.AndroidTabSpec.class})
public class AppStart {

    /**
     * Robolectric's own TabHost shadow adds the tab indicators to the TabHost instead of its
     * TabWidget, so they never show in the tab bar; these two shadows let Android's TabHost run.
     */
    @Implements(TabHost.class)
    public static class AndroidTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class AndroidTabSpec {
    }

    @Test
    public void start() throws Exception {
        // Started before any activity, so the app's first requests find the server listening.
        AppHarness.server();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A condition that is already true just drains the main looper once, letting the dialog's
        // click handler run its posted work.
        AppHarness.await(() -> true);
        PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        shadowOf(splash).getNextStartedActivity(); // the system's permission screen
        // Granting at application level makes later permission checks pass, matching the answer
        // given to onRequestPermissionsResult.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        Intent next = null;
        // The splash moves on only after a delay, so the clock is pushed one second per pass until
        // it starts an activity.
        while (next == null) {
            AppHarness.await(() -> true);
            AppHarness.advance(Duration.ofSeconds(1));
            next = shadowOf(splash).getNextStartedActivity();
        }
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View screen = main.getWindow().getDecorView();
        ListView home = main.findViewById(R.id.listview);
        // Waits for both a filled screen (more than 20 texts) and at least one list row beyond the
        // headers and footers.
        AppHarness.await(() -> AppHarness.texts(screen).size() > 20
                && home.getCount() > home.getHeaderViewsCount() + home.getFooterViewsCount());
        long pictures = System.currentTimeMillis() + 2000; // Glide loads them on its own threads
        // A wall-clock wait: image loading runs off the looper, so advancing the looper's clock
        // would not speed it up.
        AppHarness.await(() -> System.currentTimeMillis() > pictures);
        AppHarness.advance(Duration.ofSeconds(1));
        AppHarness.texts(screen).forEach(System.out::println);
        // The bitmap takes the decor view's size under the w360dp-h640dp-xhdpi qualifiers, which
        // is 720 by 1280 pixels at density 2.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is made absolute, so the printed location does not depend on the working
        // directory.
        File png = new File(System.getProperty("start.png", "target/start.png")).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + png);
        // setSelection counts adapter positions with headers included, and the advance that
        // follows lets the list lay out at its new position.
        home.setSelection(1);
        AppHarness.advance(Duration.ofSeconds(1));
        System.out.println("scrolled to the forecasts:");
        AppHarness.texts(screen).forEach(System.out::println);
    }
}
