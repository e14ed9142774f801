/*
 * Checks the phone field on click before asking the server whether the phone is registered.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

import com.oblatix.xiongmaocaiqiu.R;

class RegisterSendCodeListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterSendCodeListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only an entry of exactly 11 characters goes on. An empty entry and any other length each
        // show their own message. The characters themselves are not checked here.
        if (activity.phoneEdit.getText().toString().length() == 0) {
            activity.showErrorToast(R.string.enterPhoneHint);
        } else if (activity.phoneEdit.getText().toString().length() != 11) {
            activity.showErrorToast("请输入正确的手机号码");
        } else {
            activity.checkPhoneRegistered();
        }
    }
}
