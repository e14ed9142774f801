/*
 * Holds steps the money tests share, built around one signed-in session. A test calls signedIn
 * first, so the harness server exists and MyApp holds a user. It then opens MainActivity on a tab
 * and waits for the screens it starts, matched by class. The text readers and the voucher claim
 * work on that same session, so they only make sense after signedIn.
 */
package com.oblatix.footballlotterymaster.views.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.AppHarness;
import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.entity.PostEntity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Steps the money tests share (not a test itself). */
final class MoneySteps {

    private MoneySteps() {
    }

    /** A new account for the phone, signed in on the sign-in screen. */
    static void signedIn(String phone) {
        AppHarness.server();
        AppHarness.signUp(phone);
        AppHarness.signIn(phone, "123456");
    }

    /** The main screen as the splash opens it, on the given tab (0 home ... 3 mine). */
    static ActivityController<MainActivity> main(int tab) {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((FragmentTabHost) main.get().findViewById(android.R.id.tabhost)).setCurrentTab(tab);
        AppHarness.await(() -> true);
        return main;
    }

    /** Waits until the app starts the screen and returns its intent (screens started before it are passed over). */
    static Intent started(Activity activity, Class<?> screen) {
        // A one-slot array lets the lambda record the match, since a lambda cannot assign a local
        // variable.
        Intent[] found = new Intent[1];
        AppHarness.await(() -> {
            // Each poll drains the shadow's queue of started intents. Intents that don't match, or
            // have no component, are consumed, so a later call looking for them will not find
            // them.
            for (Intent next; found[0] == null && (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }


    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Claims the signed-in user's voucher set (one free view, 满100减10, 满500减50, 满1000减120) as the recharge coupon list does. */
    static void claimVouchers() {
        PostEntity<Void> post = AppHarness.post(null);
        // toBlocking().single() waits for the one response, so the vouchers exist on the server
        // when this returns; the body is ignored.
        MyApp.getApi().getService().getRechargedVouchers(post).toBlocking().single();
    }
}
