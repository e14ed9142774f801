/*
 * Sets the praise icon on the forecast detail screen from a status reply. Only a zero return code
 * changes anything, and errors are ignored.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.ShareResult;
import com.oblatix.xiongmaocaiqiu.R;

import rx.Subscriber;

/**
 * 点赞状态反馈结果订阅
 */
class PraiseStatusSubscriber extends Subscriber {
    final ForecastDetailActivity activity;

    PraiseStatusSubscriber(ForecastDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Object o) {
        handlePraiseStatus((HttpResult<ShareResult>) o);
    }

    /**
     * 处理点赞状态返回的结果
     */
    public void handlePraiseStatus(HttpResult<ShareResult> result) {
        if (result.header.retResult.retCode == 0) {
            //根据点赞状态显示图标
            if ("1".equals(result.body.praised)) {
                activity.praiseIconView.setImageResource(R.drawable.img_praise);
            } else {
                activity.praiseIconView.setImageResource(R.drawable.img_unpraise);
            }
        }
    }
}
