/*
 * Click handler that closes the phone-change screen by finishing the activity held in
 * AlterPhoneActivity's static instance field, whatever view was clicked.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import android.view.View;

import com.oblatix.footballlotterymaster.views.activity.AlterPhoneActivity;

class AlterPhoneCloseListener implements View.OnClickListener {
    final EnterPasswordAndPhoneFragment fragment;

    AlterPhoneCloseListener(EnterPasswordAndPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AlterPhoneActivity.instance.finish();
    }

}
