/*
 * Handles the reply to a request on a forecast row, branching on body.retType when the code is 0.
 * Type 1 copies the full forecast content, transId included, into the cached row and opens a
 * detail screen chosen by isFollowed. Types 2 and 3 store only transId and open DetailsPayActivity
 * with price, balance, names, the row position and a flag. Non-zero codes go to handleRetResult.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.content.Intent;
import android.os.Bundle;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.CpResult;
import com.oblatix.footballlotterymaster.model.ExpertForecast;

import rx.Subscriber;

class ForecastTypeObserver extends Subscriber {
    final ExpertDetailActivity activity;
    /**
     * Index of the row in activity.forecasts that the reply updates; it is also sent to the pay
     * screen as "pos".
     */
    final int position;

    ForecastTypeObserver(ExpertDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onNext(Object o) {
        HttpResult<CpResult> result = (HttpResult<CpResult>) o;
        handleForecastTypeResult(result);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.showProgress(false);
        activity.showNetworkError(activity.getApplicationContext());
    }

    public void handleForecastTypeResult(HttpResult<CpResult> result) {
        // Progress is hidden before the switch, so it clears for every retType and for error
        // codes.
        activity.showProgress(false);
        if (result.header.retResult.retCode == 0) {
            CpResult r = result.body;
            ExpertForecast forecast = activity.forecasts.get(position);
            // A retType outside 1 to 3 matches no case, so nothing beyond hiding progress happens.
            switch (r.retType) {

                case 1:
                    forecast.readCount = r.readCount;
                    forecast.comTitle = r.comTitle;
                    forecast.comPrice = r.comPrice;
                    forecast.comContent = r.comContent;
                    forecast.addTime = r.addTime;
                    forecast.addUserId = r.addUserId;
                    forecast.isFree = r.isFree;
                    forecast.comState = r.comState;
                    forecast.nickname = r.nickname;
                    forecast.headThumb = r.headThumb;
                    forecast.fans = r.fans;
                    forecast.isFollowed = r.isFollowed;
                    // Unlike ForecastOpenObserver, this path also stores transId on the row.
                    forecast.transId = r.transId;
                    forecast.evenRed = r.evenRed;
                    activity.forecasts.set(position, forecast);
                    activity.forecastAdapter.notifyDataSetChanged();

                    // isFollowed 3 opens MyForecastDetailActivity; any other value opens
                    // ForecastDetailActivity with isClose "0".
                    if(r.isFollowed == 3){
                        activity.startActivity(new Intent(activity,MyForecastDetailActivity.class).putExtra("expertForecast",forecast));
                    }else{
                        activity.startActivity(new Intent(activity, ForecastDetailActivity.class).putExtra("expertForecast", forecast).putExtra("isClose","0"));
                    }

                    break;

                case 2:

                    // Only transId is saved here; the content fields of the row stay as they were.
                    forecast.transId = r.transId;
                    activity.forecasts.set(position, forecast);
                    activity.forecastAdapter.notifyDataSetChanged();

                    Intent alertIntent = new Intent(activity, DetailsPayActivity.class);
                    Bundle b = new Bundle();
                    // Price comes from the cached row and balance from the reply, while name is
                    // the expert's nickname rather than a field of the forecast.
                    b.putDouble("price", forecast.comPrice);
                    b.putDouble("balance", r.balance);
                    b.putString("name", activity.expert.nickname);
                    b.putString("title", forecast.comTitle);
                    b.putString(DetailsPayActivity.TYPE_KEY, DetailsPayActivity.EXPERT_KEY);
                    // The flag, "0" here and "1" in case 3, is the only value that differs between
                    // the two pay bundles.
                    b.putString("flag", "0");
                    // pos carries the row's index in the forecast list.
                    b.putInt("pos", position);
                    alertIntent.putExtras(b);
                    activity.startActivity(alertIntent);

                    break;
                case 3:

                    // Same update as case 2: only transId is stored before the pay screen opens.
                    forecast.transId = r.transId;
                    activity.forecasts.set(position, forecast);
                    activity.forecastAdapter.notifyDataSetChanged();

                    Intent payIntent = new Intent(activity, DetailsPayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putDouble("price", forecast.comPrice);
                    bundle.putDouble("balance", r.balance);
                    bundle.putString("name", activity.expert.nickname);
                    bundle.putString("title", forecast.comTitle);
                    bundle.putString("flag", "1");
                    bundle.putInt("pos", position);
                    bundle.putString(DetailsPayActivity.TYPE_KEY, DetailsPayActivity.EXPERT_KEY);
                    payIntent.putExtras(bundle);
                    activity.startActivity(payIntent);
                    break;
            }

        } else {
            // A non-zero code skips the switch, so no row is changed and no screen is opened.
            activity.handleRetResult(result.header.retResult);
        }
    }
}
