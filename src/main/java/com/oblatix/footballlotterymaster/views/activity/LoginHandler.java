/*
 * Turns the alias result messages posted by LoginTagAliasCallback into the end of the login flow
 * on LoginActivity.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.oblatix.footballlotterymaster.event.LoggedInEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Runs the login outcome on the handler. Codes MSG_ALIAS_SET and MSG_ALIAS_FAILED must match
 * those sent by LoginTagAliasCallback.
 */
class LoginHandler extends Handler {

    final LoginActivity activity;

    LoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case LoginActivity.MSG_ALIAS_SET:
                // The result is set to RESULT_OK before finish so the caller receives it, and
                // LoggedInEvent is posted to the default EventBus before the user is refreshed and
                // the screen closes.
                activity.showProgress(false);
                activity.setResult(Activity.RESULT_OK);
                EventBus.getDefault().post(new LoggedInEvent());
                activity.refreshUser();
                activity.finish();
                break;
            case LoginActivity.MSG_ALIAS_FAILED:
                // On failure the screen stays open and a toast is shown; any other message code is
                // ignored.
                activity.showProgress(false);
                activity.showToast("登录失败");
                break;
        }
    }
}
