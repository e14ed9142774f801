/*
 * Handles the reply to a nickname change for AlterNicknameActivity. On success it copies the
 * trimmed text from the edit field into the app-wide user, saves the account and closes the
 * screen. A non-zero return code goes to the activity's own handler, and a failed request hides
 * the progress indicator and shows a network error.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.User;
import com.oblatix.xiongmaocaiqiu.R;

class AlterNicknameSubscriber extends rx.Subscriber {
    final AlterNicknameActivity activity;

    AlterNicknameSubscriber(AlterNicknameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.showProgress(false);
        activity.showNetworkError(activity.getApplicationContext());
    }

    @Override
    public void onNext(Object o) {
        HttpResult result = (HttpResult) o;
        handleResult(result);
    }

    public void handleResult(HttpResult result) {
        activity.showProgress(false);
        // Only a return code of 0 counts as saved. The nickname is read from the field when the
        // reply arrives, not when the request was sent.
        if (result.header.retResult.retCode == 0) {
            activity.showErrorToast(R.string.saved);
            MyApp.user.nickname = activity.edtNickname.getText().toString().trim();
            User.saveAccount(activity.getApplicationContext(), activity.user);
            activity.finish();
        } else {
            activity.handleRetResult(result.header.retResult);
        }
    }
}
