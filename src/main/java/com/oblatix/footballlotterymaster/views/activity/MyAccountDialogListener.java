/*
 * Handles the choice in MyAccountActivity's picture source dialog: item 0 opens the camera, and
 * any other index, such as 1, opens the gallery.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.content.DialogInterface;

class MyAccountDialogListener implements DialogInterface.OnClickListener {

    final MyAccountActivity activity;

    MyAccountDialogListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            activity.openCamera();
        } else {
            activity.openGallery();
        }
    }
}
