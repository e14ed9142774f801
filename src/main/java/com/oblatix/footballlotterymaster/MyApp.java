/*
 * Application subclass that, at process start, restores the saved request header and account into
 * static fields and starts the push library. It also hands out one lazily created Api, so every
 * screen shares the same HTTP client and service proxy.
 */
package com.oblatix.footballlotterymaster;

import android.app.Application;

import com.oblatix.footballlotterymaster.api.Api;
import com.oblatix.footballlotterymaster.model.PostHeader;
import com.oblatix.footballlotterymaster.model.User;

import java.util.Map;

import cn.jpush.android.api.JPushInterface;

/**
 * The application: holds the request header, the logged-in user and the one API client.
 */
public class MyApp extends Application {
    public static MyApp instance;
    /**
     * Never null once onCreate has run, because a blank PostHeader replaces a missing saved one.
     */
    public static PostHeader header;
    public static User user;
    /**
     * TimeButton's countdown state; TimeButton creates the map when it first needs it.
     */
    public static Map<String, Long> timestamps;
    private static Api api;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Restores the header and account saved by the last run; a fresh header until the splash
        // screen builds the real one.
        header = PostHeader.loadHeader(this);
        if (header == null) {
            header = new PostHeader();
        }
        user = User.loadAccount(this);
        JPushInterface.init(this);
    }

    /**
     * Builds the Api on the first call and returns that same object on every later call.
     */
    public static Api getApi() {
        if (api == null) {
            api = new Api();
        }
        return api;
    }
}
