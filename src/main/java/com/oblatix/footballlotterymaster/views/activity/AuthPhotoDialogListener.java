/*
 * Routes a click in the photo dialog to the activity: index 0 calls takePhoto, and every other
 * value, including negative button constants, calls pickImage.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.content.DialogInterface;

class AuthPhotoDialogListener implements DialogInterface.OnClickListener {

    final AuthActivity activity;

    AuthPhotoDialogListener(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            activity.takePhoto();
        } else {
            activity.pickImage();
        }
    }
}
