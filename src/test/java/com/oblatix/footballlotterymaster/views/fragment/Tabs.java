/*
 * Holds the one MainActivity controller the tab tests share and the steps they repeat on it:
 * starting, switching tabs, reading started screens, finding list rows, and follow and balance
 * calls made through the app's ApiService. start keeps the controller in a static field and close
 * tears it down and clears it, so each test must call close, as the After methods do, before the
 * next start. Server calls block until they return, so their effect is in place for the next step.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import static com.oblatix.footballlotterymaster.AppHarness.await;
import static com.oblatix.footballlotterymaster.AppHarness.server;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;

import com.oblatix.footballlotterymaster.AppHarness;
import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.model.FollowQuery;
import com.oblatix.footballlotterymaster.views.activity.MainActivity;
import com.oblatix.xiongmaocaiqiu.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** What the tab tests share: the app's main screen, its tabs, list rows, toasts and a funded balance. */
final class Tabs {

    /**
     * Static so close and resume reach the screen start built; null between tests.
     */
    private static ActivityController<MainActivity> controller;

    private Tabs() {
    }

    /** Starts MainActivity as the splash does and takes the free-zone intro the home tab opens on a first start. */
    static MainActivity start() {
        server();
        // setup runs the activity up to resumed, so the home tab has already asked for the intro
        // screen when it returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Taking the intro off the queue here means later opened checks see only screens the
        // test's own taps start.
        Intent intro = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("免费区", intro.getStringExtra("typeName"));
        return controller.get();
    }

    /** Closes the main screen of the test (its fragments leave the event bus). */
    static void close() {
        if (controller != null) {
            // The full pause, stop and destroy path runs the fragments' teardown; clearing the
            // field makes a second close do nothing.
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    /** The main screen comes back to the front (another screen on top of it closed). */
    static void resume() {
        // Needs start to have run first, since controller is null otherwise.
        controller.pause().resume();
        await(() -> true);
    }

    /**
     * The tests use index 0 for home, 1 for the previews and 3 for the user tab; the await follows
     * the switch.
     */
    static void tab(MainActivity main, int index) {
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(index);
        await(() -> true);
    }

    /** The next screen the activity started, checked to be of the class. */
    static Intent opened(Activity activity, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // checked only once.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Scrolls the list to the row showing the text and returns the row. */
    static View row(ListView list, String text) {
        // Steps the selection one position at a time and scans only the children laid out at that
        // moment; the view returned is a live child, good only until the list scrolls again.
        for (int i = 0; i < list.getCount(); i++) {
            list.setSelection(i);
            await(() -> true);
            for (int j = 0; j < list.getChildCount(); j++) {
                if (com.oblatix.footballlotterymaster.AppHarness.texts(list.getChildAt(j)).contains(text)) {
                    return list.getChildAt(j);
                }
            }
        }
        // Reached only when no position brought a row with the text on screen.
        throw new AssertionError("no row shows " + text);
    }



    /** The signed-in user's balance as the server holds it, asked through the app's ApiService. */
    static double balance() {
        // post(null) wraps a request with no payload; the user detail's body carries the balance.
        PostEntity<Void> entity = AppHarness.post(null);
        return MyApp.getApi().getService().getUserDetail(entity).toBlocking().single().body.balance;
    }

    /** Follows (type 1) or unfollows (type 2) the expert for the signed-in user through the app's ApiService. */
    static void follow(int expertId, int followType) {
        FollowQuery query = new FollowQuery();
        query.expertId = expertId;
        query.followType = followType;
        PostEntity<FollowQuery> entity = AppHarness.post(query);
        // Blocks until the server answers, so the follow state is set before the caller refreshes
        // a screen.
        MyApp.getApi().getService().followExpert(entity).toBlocking().single();
    }
}
