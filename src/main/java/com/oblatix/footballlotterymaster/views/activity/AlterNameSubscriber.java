/*
 * Handles the reply to a rename request from AlterNameActivity. The progress indicator is hidden
 * whatever the outcome. On success the edited name is stored on the app-wide user and saved, while
 * a network error or a non-zero code shows a message.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.User;
import com.oblatix.xiongmaocaiqiu.R;

import rx.Subscriber;

/**
 * 修改姓名返回数据订阅
 */
class AlterNameSubscriber extends Subscriber {
    final AlterNameActivity activity;

    AlterNameSubscriber(AlterNameActivity activity) {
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
        handleAlterNameResult((HttpResult<Object>) o);
    }

    /**
     * 处理修改姓名返回的结果
     */
    public void handleAlterNameResult(HttpResult<Object> result) {
        activity.showProgress(false);
        if (result.header.retResult.retCode == 0) {
            activity.showErrorToast(R.string.saved);
            // The saved name comes from the edit field as it reads when the reply arrives,
            // trimmed; the reply body is not used.
            MyApp.user.realName = activity.edtName.getText().toString().trim();
            User.saveAccount(activity.getApplicationContext(), MyApp.user);
        } else {
            activity.handleRetResult(result.header.retResult);
        }
    }
}
