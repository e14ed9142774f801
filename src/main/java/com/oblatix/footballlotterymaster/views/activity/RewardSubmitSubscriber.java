/*
 * Reports the outcome of a reward request on the screen held in the static
 * RewardActivity.instance. A request error shows a network message. retCode 0 shows a thank-you
 * toast and closes the screen, and any other code shows a failure toast.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.ShareResult;
import com.oblatix.xiongmaocaiqiu.R;

import rx.Subscriber;

/**
 * Handles the reward request result. It holds no activity field, so it reaches the screen through
 * the static RewardActivity.instance.
 */
final class RewardSubmitSubscriber extends Subscriber {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // RewardActivity.instance must be set when this runs; if it is null, this line throws
        // NullPointerException.
        RewardActivity.instance.showNetworkError(RewardActivity.instance.getApplicationContext());
    }

    @Override
    public void onNext(Object result) {
        // Unchecked cast to HttpResult<ShareResult>; any other item throws ClassCastException.
        handleRewardResult((HttpResult<ShareResult>) result);
    }

    public void handleRewardResult(HttpResult<ShareResult> result) {

        // On success, shows a centred long toast with a recoloured background, then closes the
        // reward screen.
        if (result.header.retResult.retCode == 0) {
            String msg = "<font color='#ffffff'>谢谢您的支持，我将更用心的为您推荐！</font>";
            // Html.fromHtml turns the font tag into styled text, so the message is drawn in white
            // on the recoloured background.
            Toast toast = Toast.makeText(RewardActivity.instance, Html.fromHtml(msg),
                    Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            View view = toast.getView();
            // A text toast has no view of its own from Android 11 on (target 30+): then it keeps its look.
            if (view != null) view.setBackgroundResource(R.color.design_index_color);  //这里更改一个toast的背景颜色
            toast.setView(view);
            toast.show();
            // Finishing right after show does not cut the toast short, because the system displays
            // it independently of the activity.
            RewardActivity.instance.finish();
        } else {
            // On failure, the screen stays open so the user can try again.
            Toast.makeText(RewardActivity.instance, "打赏失败！", Toast.LENGTH_LONG).show();
        }

    }

}
