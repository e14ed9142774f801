/*
 * Handles the expert profile reply on the reward screen. On success it fills the circular avatar,
 * the nickname and the three-day and thirty-day record lines; otherwise it passes the server
 * result to the activity. A network failure shows the activity's network error message.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.Expert;
import com.oblatix.xiongmaocaiqiu.R;

import rx.Subscriber;

class RewardExpertSubscriber extends Subscriber {
    final RewardActivity activity;

    RewardExpertSubscriber(RewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.showNetworkError(activity.getApplicationContext());
    }

    @Override
    public void onNext(Object result) {
        // The raw Subscriber delivers Object, so the reply is cast to HttpResult of Expert; a
        // value of another type throws ClassCastException here.
        handleExpertResult((HttpResult<Expert>) result);
    }

    public void handleExpertResult(HttpResult<Expert> result) {
        int retCode = result.header.retResult.retCode;
        if (retCode == 0) {
            Expert expert = result.body;
            // The avatar is cropped into a circle using the shared bitmap pool, and the default
            // account image shows until it loads; dontAnimate skips the fade-in.
            Glide.with(activity).load(expert.headThumb)
                    .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(Glide.get(activity)
                            .getBitmapPool())}).placeholder(R.drawable.my_account_img)
                    .dontAnimate().into(activity.headImage);
            activity.nameView.setText(expert.nickname);

            // Each record line is written only when its text is non-empty; otherwise its TextView
            // keeps its earlier text.
            if (expert.threeDay.length() > 0) {
                String text = "近3天:" + expert.threeDay;
                activity.threeText.setText(text);
                activity.dividerView.setVisibility(View.VISIBLE);
            } else {
                activity.dividerView.setVisibility(View.GONE);
            }
            // Both checks set the same divider, so the thirty-day check decides its final state:
            // for example, threeDay "5" and thirtyDay "" leave it GONE.
            if (expert.thirtyDay.length() > 0) {
                String text = "近30天:" + expert.thirtyDay;
                activity.thirtyText.setText(text);
                activity.dividerView.setVisibility(View.VISIBLE);
            } else {
                activity.dividerView.setVisibility(View.GONE);
            }

        } else {
            // Any non-zero retCode goes to the activity's shared result handling.
            activity.handleRetResult(result.header.retResult);
        }
    }

}
