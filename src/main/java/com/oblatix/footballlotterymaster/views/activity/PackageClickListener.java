/*
 * Handles a tap on the expert screen's package button. A logged-out user is sent to login. If the
 * expert has packages, PackWeekActivity opens with the package list and expert id; otherwise a
 * toast says the expert offers none.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.oblatix.footballlotterymaster.common.util.CommonUtil;
import com.oblatix.footballlotterymaster.model.User;

import java.util.ArrayList;

class PackageClickListener implements View.OnClickListener {
    final ExpertDetailActivity activity;

    PackageClickListener(ExpertDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!User.isLogin()) {
            CommonUtil.gotoLogin(activity);
        } else {
            // hasPackages is set by PackageListObserver, so until that reply arrives it keeps its
            // initial value.
            if (activity.hasPackages) {
                Intent intent = new Intent();
                intent.setClass(activity, PackWeekActivity.class);
                Bundle bundle = new Bundle();
                // activity.packages must really be an ArrayList or this raw cast throws, and its
                // items are written as Parcelables.
                bundle.putParcelableArrayList("packlist", (ArrayList) activity.packages);
                bundle.putInt("expert_id", activity.expertId);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            } else {
                activity.showErrorToast("该专家未开启包周包月");
            }
        }
    }
}
