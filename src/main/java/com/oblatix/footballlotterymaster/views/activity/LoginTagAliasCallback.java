/*
 * Receives the push alias registration result for LoginActivity and forwards it as an empty
 * message to the activity's handler.
 */
package com.oblatix.footballlotterymaster.views.activity;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

/**
 * Maps the JPush alias result to handler messages: 0 sends MSG_ALIAS_SET, anything else sends
 * MSG_ALIAS_FAILED.
 */
class LoginTagAliasCallback implements TagAliasCallback {

    final LoginActivity activity;

    LoginTagAliasCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void gotResult(int responseCode, String alias, Set<String> tags) {
        // The progress indicator is shown here, and LoginHandler hides it again for both message
        // codes.
        activity.showProgress(true);
        switch (responseCode) {
            case 0:
                activity.handler.sendEmptyMessage(LoginActivity.MSG_ALIAS_SET);
                break;
            default:
                activity.handler.sendEmptyMessage(LoginActivity.MSG_ALIAS_FAILED);
                break;
        }

    }
}
