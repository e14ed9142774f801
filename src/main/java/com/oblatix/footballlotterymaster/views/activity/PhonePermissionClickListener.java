package com.oblatix.footballlotterymaster.views.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

class PhonePermissionClickListener implements DialogInterface.OnClickListener {

    final SplashActivity activity;

    PhonePermissionClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any button of the dialog requests READ_PHONE_STATE. The result comes back to the
        // activity with request code permissionRequestCode.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, activity.permissionRequestCode);
    }

}
