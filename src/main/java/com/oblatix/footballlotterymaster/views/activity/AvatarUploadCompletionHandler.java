/*
 * Finishes an avatar upload. When the upload succeeds, it shows the new picture, stores it in the
 * saved account and asks the server to update the user profile. The handler carries the
 * MyAccountActivity and the local image path, and AvatarSaveSubscriber reads the activity back
 * through it to report the profile save.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.model.User;
import com.oblatix.xiongmaocaiqiu.R;

import org.json.JSONObject;

class AvatarUploadCompletionHandler implements UpCompletionHandler {

    final MyAccountActivity activity;

    final String avatarPath;

    AvatarUploadCompletionHandler(MyAccountActivity activity,
                                  String avatarPath) {
        this.activity = activity;
        this.avatarPath = avatarPath;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        // The key, response info and JSON reply are logged; a failed upload stops here.
        Log.v("qiniu", key + ",\r\n " + info + ",\r\n " + response);
        activity.showProgress(false);
        if (!info.isOK()) {
            activity.showNetworkError(activity.getApplicationContext());
            return;
        }
        // The local file, not the uploaded copy, is drawn cropped to a circle, with my_account_img
        // shown while it loads.
        Glide.with(activity).load(avatarPath)
                .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(
                        Glide.get(activity.getApplicationContext()).getBitmapPool())})
                .placeholder(R.drawable.my_account_img).dontAnimate().into(activity.ivAvatar);
        // The locally saved account keeps the local avatarPath.
        activity.user.headThumb = avatarPath;
        User.saveAccount(activity.getApplicationContext(), activity.user);
        // MyApp.user is changed in place, so the shared user gets the upload key as headThumb
        // before the save reply arrives, whatever that reply turns out to be.
        User user = MyApp.user;
        user.headThumb = key;
        PostEntity postEntity = new PostEntity();
        postEntity.header = MyApp.header;
        postEntity.body = user;
        // Progress was hidden above, so it is shown again for the save request.
        activity.showProgressMessage(R.string.saving);
        // The subscriber is kept on the activity as avatarSaveCallback before the request is sent.
        activity.avatarSaveCallback = new AvatarSaveSubscriber(this);
        MyApp.getApi().updateUser(activity.avatarSaveCallback,
                postEntity);
    }
}
