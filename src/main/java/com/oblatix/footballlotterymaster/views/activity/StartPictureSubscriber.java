/*
 * Caches the start picture address returned by the server in the "start_pic" preferences file.
 * Errors and non-zero return codes are ignored, so the stored value stays as it was.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.StartPicture;

import rx.Subscriber;

class StartPictureSubscriber extends Subscriber {

    final SplashActivity activity;

    StartPictureSubscriber(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Object result) {
        saveStartPicture((HttpResult<StartPicture>) result);
    }

    public void saveStartPicture(HttpResult<StartPicture> result) {
        if (result.header.retResult.retCode == 0) {
            String startPic = result.body.startPic;
            // Preferences are written only when the address differs from activity.startPicUrl, so
            // an unchanged address causes no disk write; commit writes synchronously before
            // returning.
            if (!startPic.equals(activity.startPicUrl)) {
                SharedPreferences sharedPreferences = activity.getSharedPreferences("start_pic", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("start_pic", startPic);
                editor.commit();
            }
        }
    }
}
