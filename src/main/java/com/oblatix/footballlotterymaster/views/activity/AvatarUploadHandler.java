/*
 * Finishes an avatar upload: the upload SDK calls complete with the stored key, the response info
 * and the JSON reply. On failure it only hides progress and reports a network error. On success it
 * shows the local image as a cropped circle and saves the returned key in the user's account.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.util.Log;

import com.bumptech.glide.Glide;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.oblatix.footballlotterymaster.model.User;
import com.oblatix.xiongmaocaiqiu.R;

import org.json.JSONObject;

class AvatarUploadHandler implements UpCompletionHandler {

    final AuthActivity activity;
    final String avatarPath;

    AvatarUploadHandler(AuthActivity activity, String avatarPath) {
        this.activity = activity;
        this.avatarPath = avatarPath;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject res) {
        Log.v("qiniu", key + ",\r\n " + info + ",\r\n " + res);
        activity.showProgress(false);
        if (!info.isOK()) {
            activity.showNetworkError(activity.getApplicationContext());
            return;
        }
//                        下载图片并显示
        Glide.with(activity).load(avatarPath).bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(Glide.get(activity.getApplicationContext()).getBitmapPool())}).placeholder(R.drawable.my_account_img).dontAnimate().into(activity.ivAvatar);
//                        保存头像地址
        activity.user.headThumb = key;
        User.saveAccount(activity.getApplicationContext(), activity.user);
    }

}
