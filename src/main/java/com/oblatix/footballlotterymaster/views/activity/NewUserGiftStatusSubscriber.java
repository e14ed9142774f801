/*
 * Handles the reply that tells whether the user may buy the new-user gift. A retType of 0 sets the
 * activity's giftStatus to 0 and hides the red-bag image, and any other retType sets it to 1 and
 * shows the image. A non-zero return code or a failed request changes nothing.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.CpResult;
import com.oblatix.footballlotterymaster.views.fragment.IndexFragment;

class NewUserGiftStatusSubscriber extends rx.Subscriber {
    final NewUserGiftActivity activity;

    NewUserGiftStatusSubscriber(NewUserGiftActivity activity) {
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
        HttpResult<CpResult> httpResult = (HttpResult<CpResult>) o;
        handleResult(httpResult);
    }

    public void handleResult(HttpResult<CpResult> data) {
        // redBagImage is a static field on IndexFragment, so it must already be assigned when this
        // reply arrives.
        if (data.header.retResult.retCode == 0) {
            if (data.body.retType == 0) {
                activity.giftStatus = 0;
    			/*judge is or not new user*/
                IndexFragment.redBagImage.setVisibility(View.GONE);
            } else {
                activity.giftStatus = 1;
				/*judge is or not new user*/
                IndexFragment.redBagImage.setVisibility(View.VISIBLE);
            }
        }
    }
}
