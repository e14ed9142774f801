/*
 * Receives the push library's alias-setting result and forwards it to the activity's handler as a
 * message. The progress indicator stays on until the handler handles that message.
 */
package com.oblatix.footballlotterymaster.views.activity;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class RegisterAliasCallback implements TagAliasCallback {
    final RegisterActivity activity;

    RegisterAliasCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void gotResult(int resultCode, String alias, Set<String> tags) {
        activity.showProgress(true);
        // Code 0 counts as success and every other code counts as failure.
        switch (resultCode) {
            case 0:
                activity.handler.sendEmptyMessage(RegisterActivity.MSG_ALIAS_SET);
                break;
            default:
                activity.handler.sendEmptyMessage(RegisterActivity.MSG_ALIAS_FAILED);
                break;
        }
    }
}
