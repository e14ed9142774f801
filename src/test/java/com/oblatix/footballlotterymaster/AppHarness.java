/*
 * Shared helpers for Robolectric tests. They provide one lazily started test server on the port of
 * ServerUrls.PRIMARY_SERVER and a polling loop that drains the main looper while background
 * requests finish. Account set-up and top-up go through the app's own ApiService, and readers
 * cover on-screen texts, toasts and web pages. signUp, topUp and post use MyApp's API and header,
 * so the app must be initialised first, and topUp also needs a signed-in user.
 */
package com.oblatix.footballlotterymaster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.oblatix.footballlotterymaster.api.ApiService;
import com.oblatix.footballlotterymaster.api.ServerUrls;
import com.oblatix.footballlotterymaster.common.util.HashUtils;
import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.model.RechargeQuery;
import com.oblatix.footballlotterymaster.model.RegisterQuery;
import com.oblatix.footballlotterymaster.model.SerialNo;
import com.oblatix.footballlotterymaster.model.SendMessageQuery;
import com.oblatix.footballlotterymaster.model.VerifyCodeQuery;
import com.oblatix.footballlotterymaster.views.activity.LoginActivity;
import com.oblatix.xiongmaocaiqiu.R;

import org.robolectric.Robolectric;

import standin.StandInServer;

/**
 * What the tests share: the one stand-in server of the test run (on the port that ServerUrls'
 * setting names), waiting for the app's background requests, and reading a screen.
 */
public final class AppHarness {

    /**
     * Created on the first call to server() and kept for the rest of the run; because the method
     * is synchronized, only one server is ever started.
     */
    private static StandInServer server;

    private AppHarness() {
    }

    /** Starts the stand-in server once for the whole run, on the port of the app's setting, and returns it. */
    public static synchronized StandInServer server() {
        if (server == null) {
            server = StandInServer.start(Uri.parse(ServerUrls.PRIMARY_SERVER).getPort());
        }
        return server;
    }

    /**
     * Runs the main looper (and the app's posted and delayed work) until the condition holds, while
     * the app's requests run on their own threads; fails after ten seconds.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling first lets callbacks that are already posted, such as a subscriber's onNext,
            // run before the check.
            shadowOf(Looper.getMainLooper()).idle();
            // Checked on every pass, so a condition that is already true returns after one idle;
            // await(() -> true) simply drains the looper.
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                // Gives the request threads time before the next pass; the deadline uses wall
                // time, not the looper's clock.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the app's clock run on by the given time (timers, countdowns, delayed posts). */
    public static void advance(Duration duration) {
        // Unlike await, this moves the looper's clock forward and runs the tasks that fall due,
        // such as a 100 ms postDelayed under a one-second Duration.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * Makes an account for the phone (password 123456) through the app's own ApiService calls, as
     * the sign-up screen makes them: SMS code, code check, registration.
     */
    public static void signUp(String phone) {
        ApiService service = MyApp.getApi().getService();
        SendMessageQuery message = new SendMessageQuery();
        message.mobileNo = phone;
        message.messageType = 1;
        // toBlocking().single() waits on the test thread for the reply and throws unless the
        // stream emits exactly one item.
        check(service.sendSmsCode(post(message)).toBlocking().single());
        VerifyCodeQuery verify = new VerifyCodeQuery();
        verify.verifyType = 1;
        verify.mobileNo = phone;
        // The code is read back from the test server for the same phone, so sendSmsCode must have
        // run first.
        verify.verifyCode = server().smsCode(phone);
        check(service.verifyCode(post(verify)).toBlocking().single());
        check(service.registerUser(post(new RegisterQuery(phone, HashUtils.md5Hex("123456"), ""))).toBlocking().single());
    }

    /** Signs in on the app's sign-in screen, as a user does, and waits until the screen closes. */
    public static void signIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.edt_pwd)).setText(password);
        login.login(login.findViewById(R.id.edt_pwd));
        // The sign-in screen finishing is the only success signal waited for; a failed sign-in
        // times out after ten seconds.
        await(login::isFinishing);
    }

    /** A request with the app's current header and the body, as the screens build them. */
    public static <T> PostEntity<T> post(T body) {
        PostEntity<T> entity = new PostEntity<>();
        // The same header object as MyApp.header, so the request carries whatever the app holds
        // there at the moment it is sent.
        entity.header = MyApp.header;
        entity.body = body;
        return entity;
    }

    private static void check(HttpResult<?> result) {
        if (result.header.retResult.retCode != 0) {
            throw new AssertionError(result.header.retResult.retMsg);
        }
    }

    /** The texts of the shown TextViews (buttons too) under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE hides its whole subtree, so its children are skipped too; the
        // visibility of ancestors above the starting view is not checked.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                out.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The text of the latest toast, plain or in the app's own toast view; "" before any. */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return "";
        }
        // A toast without a view yields its text through the shadow; one with a view yields its
        // visible texts joined by spaces.
        return toast.getView() == null ? org.robolectric.shadows.ShadowToast.getTextOfLatestToast() : String.join(" ", texts(toast.getView()));
    }

    /** Tops up the signed-in user's balance: a recharge order through the app's ApiService, paid by the stand-in. */
    public static void topUp(double amount) {
        HttpResult<SerialNo> order = MyApp.getApi().getService()
                .recharge(post(new RechargeQuery(1, 0, amount))).toBlocking().single();
        check(order);
        // The FlmSerialNo from the order reply names the order that the test server marks paid.
        server().markPaid(order.body.FlmSerialNo);
    }

    /** The page at the URL (e.g. the stand-in's pay page that the app opens in its WebView). */
    public static String page(String url) {
        // A plain java.net request from the test thread, outside the app, read fully as UTF-8; any
        // I/O failure fails the test.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
