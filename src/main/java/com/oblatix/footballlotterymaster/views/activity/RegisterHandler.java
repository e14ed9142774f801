/*
 * Finishes the registration flow when the alias callback's message arrives, running on the
 * handler's looper. Both known messages clear the progress indicator. Any other what value is
 * ignored.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.oblatix.footballlotterymaster.event.LoggedInEvent;

import org.greenrobot.eventbus.EventBus;

class RegisterHandler extends Handler {
    final RegisterActivity activity;

    RegisterHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // MSG_ALIAS_SET returns RESULT_CANCELED, posts LoggedInEvent and closes.
        // MSG_ALIAS_FAILED only reports the login failure.
        switch (msg.what) {
            case RegisterActivity.MSG_ALIAS_SET:
                activity.showProgress(false);
                // The result is set before finish so that it reaches the calling screen.
                activity.setResult(Activity.RESULT_CANCELED);
                EventBus.getDefault().post(new LoggedInEvent());
                activity.finish();
                break;
            case RegisterActivity.MSG_ALIAS_FAILED:
                activity.showProgress(false);
                activity.showToast("登录失败");
                break;
        }
    }
}
