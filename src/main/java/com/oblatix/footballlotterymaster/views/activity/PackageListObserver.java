/*
 * Loads the expert's package offers into the activity and styles the package button from the
 * reply. On code 0 it replaces activity.packages with the returned list; a non-empty list sets
 * hasPackages and picks label and clickability from userType, and an empty one clears hasPackages.
 * Non-zero codes change nothing but the progress indicator.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.FollowList;
import com.oblatix.xiongmaocaiqiu.R;

import rx.Subscriber;

class PackageListObserver extends Subscriber {
    final ExpertDetailActivity activity;

    PackageListObserver(ExpertDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        handlePackageListResult((HttpResult<FollowList>) o);
    }

    @Override
    public void onCompleted() {
        // Progress is hidden on completion, on error and in the result handler, so it clears
        // however the stream ends.
        activity.showProgress(false);
    }

    @Override
    public void onError(Throwable e) {
        activity.showProgress(false);
    }

    public void handlePackageListResult(HttpResult<FollowList> result) {
        activity.showProgress(false);
        if (result.header.retResult.retCode == 0) {
            // Cleared before the size check, so an empty reply also empties the list
            // PackageClickListener passes on.
            activity.packages.clear();
            if (result.body.packageList.size() > 0) {
                activity.packages.addAll(result.body.packageList);
                int userType = result.body.userType;
                // hasPackages marks that packages exist. PackageClickListener reads it to choose
                // between PackWeekActivity and a toast.
                activity.hasPackages = true;
                // The pinke6c0bf background and pinkfce5e4 text apply to every userType; only the
                // last branch replaces them.
                activity.packWeekLayout.setBackgroundResource(R.color.pinke6c0bf);
                activity.packWeekText.setTextColor(activity.getResources().getColor(R.color.pinkfce5e4));
                // userType 1 or 2 makes the button unclickable with the matching taken label; any
                // other value keeps it clickable.
                if (userType == 1) {
                    activity.packWeekLayout.setClickable(false);
                    activity.packWeekText.setText("已包周");

                }else if (userType == 2) {

                    activity.packWeekLayout.setClickable(false);
                    activity.packWeekText.setText("已包月");

                }else{

                    // This branch restores clickability and overrides the colours with unread and
                    // white.
                    activity.packWeekLayout.setClickable(true);
                    activity.packWeekText.setText("包周包月");
                    activity.packWeekLayout.setBackgroundResource(R.color.unread);
                    activity.packWeekText.setTextColor(activity.getResources().getColor(R.color.white));
                }
            } else {
                // With hasPackages false, PackageClickListener shows the toast instead of opening
                // PackWeekActivity; the button styling is left as it was.
                activity.hasPackages = false;
            }
        }
    }
}
