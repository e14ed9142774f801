/*
 * Handles the response to the phone-change request sent from EnterPasswordAndPhoneFragment. A zero
 * return code opens EnterVerifyActivity in change-phone mode with the phone number the user typed.
 * Other codes go to the fragment's handleRetResult, and a network error shows the network error
 * message.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import android.content.Intent;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.views.activity.EnterVerifyActivity;
import com.oblatix.footballlotterymaster.views.activity.LoginActivity;

import rx.Subscriber;

class PasswordPhoneSubscriber extends Subscriber {

    final EnterPasswordAndPhoneFragment fragment;

    PasswordPhoneSubscriber(EnterPasswordAndPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object o) {
           handleResult((HttpResult)o);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
          fragment.showNetworkError(fragment.getContext());
    }

    public void handleResult(HttpResult result) {
        int retCode = result.header.retResult.retCode;
        if (retCode == 0) {
            // The number is read from phoneEdit when the response arrives rather than when the
            // request was sent, so it reflects any edit made in between.
            fragment.getActivity().startActivity(new Intent(fragment.getActivity(),
                    EnterVerifyActivity.class)
                    .putExtra(LoginActivity.EXTRA_TYPE, LoginActivity.TYPE_CHANGE_PHONE)
                    .putExtra("phone", fragment.phoneEdit.getText().toString()));
        } else {
            fragment.handleRetResult(result.header.retResult);
        }
    }
}
