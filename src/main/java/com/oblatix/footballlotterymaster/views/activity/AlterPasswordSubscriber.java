/*
 * Receives the reply of the password-change request as a raw rx Subscriber. onNext passes it to
 * logoutAndExit, and onError shows a network error; both hide the progress indicator first, so the
 * spinner clears whichever one arrives. onCompleted adds nothing.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.content.Intent;

import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.event.PasswordChangedEvent;
import com.oblatix.footballlotterymaster.model.User;
import com.oblatix.xiongmaocaiqiu.R;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * Handles the reply to the password change. On success it logs the user out locally and sends them
 * to the login screen.
 */
class AlterPasswordSubscriber extends Subscriber {

    final AlterPasswordActivity activity;

    AlterPasswordSubscriber(AlterPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object result) {
        // Raw cast: the observable is expected to emit an HttpResult, or a ClassCastException is
        // thrown here.
        logoutAndExit((HttpResult) result);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        activity.showProgress(false);
        activity.showNetworkError(activity.getApplicationContext());
    }

    public void logoutAndExit(HttpResult result) {
        activity.showProgress(false);
        // A retCode of 0 means success; any other value goes to handleRetResult.
        if (result.header.retResult.retCode == 0) {
            // The saved message reuses the error-toast method.
            activity.showErrorToast(R.string.saved);
            // The stored account and MyApp.user are cleared before PasswordChangedEvent is posted, so
            // receivers see the logged-out state.
            User.removeAccount(activity.getApplicationContext());
            // MyApp.user is the in-memory session and removeAccount clears the stored copy, so
            // both are dropped.
            MyApp.user = null;
            EventBus.getDefault().post(new PasswordChangedEvent());
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            // finish removes this screen, so pressing back from login does not return to it.
            activity.finish();
        } else {
            // On failure the account stays signed in.
            activity.handleRetResult(result.header.retResult);
        }
    }

}
