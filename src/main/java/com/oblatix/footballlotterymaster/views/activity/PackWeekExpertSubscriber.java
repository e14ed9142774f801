/*
 * Fills PackWeekActivity's header with the expert from the reply: a circle-cropped avatar, the
 * nickname and, when present, the description. A non-zero return code leaves the views untouched,
 * and a failed request shows a network error.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.Expert;
import com.oblatix.xiongmaocaiqiu.R;

class PackWeekExpertSubscriber extends rx.Subscriber {
    final PackWeekActivity activity;

    PackWeekExpertSubscriber(PackWeekActivity activity) {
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
    public void onNext(Object o) {
        handleResult((HttpResult<Expert>) o);
    }

    public void handleResult(HttpResult<Expert> result) {
        if (result.header.retResult.retCode == 0) {
            // The avatar load matches the list rows: a circle crop from Glide's bitmap pool,
            // my_account_img while loading, and no crossfade.
            com.bumptech.glide.Glide.with(activity)
                    .load(result.body.headThumb)
                    .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(com.bumptech.glide.Glide.get(activity).getBitmapPool())})
                    .placeholder(R.drawable.my_account_img)
                    .dontAnimate()
                    .into(activity.headImg);
            activity.nameTv.setText(result.body.nickname);
            // A null or empty desc keeps whatever packageDescTv already shows instead of blanking
            // it.
            if (result.body.desc != null && !"".equals(result.body.desc))
                activity.packageDescTv.setText("" + result.body.desc);
        }
    }
}
