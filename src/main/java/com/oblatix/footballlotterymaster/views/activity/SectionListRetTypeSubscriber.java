/*
 * Handles the reply that decides what tapping a section list forecast leads to, branching on
 * retType. Type 1 copies the reply into the listed forecast and opens a detail screen chosen by
 * isFollowed. Types 2 and 3 store the transaction id, redraw the list and open DetailsPayActivity
 * with the price, balance, name, title, a flag and the list position. Any other retType only hides
 * the progress indicator, and a non-zero retCode goes to the activity.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.content.Intent;
import android.os.Bundle;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.CpResult;
import com.oblatix.footballlotterymaster.model.ExpertForecast;

import rx.Subscriber;

class SectionListRetTypeSubscriber extends Subscriber {
    final SectionListActivity activity;
    /**
     * List index captured when the request was made; forecasts must still have an item there when
     * the reply arrives.
     */
    final int position;

    SectionListRetTypeSubscriber(SectionListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.showProgress(false);
        activity.showNetworkError(activity.getApplicationContext());
    }

    @Override
    public void onNext(Object result) {
        handleRetTypeResult((HttpResult<CpResult>) result);
    }

    public void handleRetTypeResult(HttpResult<CpResult> result) {
        // The indicator is hidden first, so every reply clears it whatever its type.
        activity.showProgress(false);
        int retCode = result.header.retResult.retCode;
        if (retCode == 0) {
            CpResult cpResult = result.body;
            ExpertForecast forecast = activity.forecasts.get(position);
            // retType values other than 1, 2 and 3 fall out of the switch with no screen change.
            switch (cpResult.retType) {
                // This case changes the forecast object in place, without calling set or
                // notifyDataSetChanged.
                case 1:
                    forecast.readCount = cpResult.readCount;
                    forecast.comTitle = cpResult.comTitle;
                    forecast.comPrice = cpResult.comPrice;
                    forecast.comContent = cpResult.comContent;
                    forecast.addTime = cpResult.addTime;
                    forecast.addUserId = cpResult.addUserId;
                    forecast.isFree = cpResult.isFree;
                    forecast.comState = cpResult.comState;
                    forecast.nickname = cpResult.nickname;
                    forecast.headThumb = cpResult.headThumb;
                    forecast.fans = cpResult.fans;
                    forecast.isFollowed = cpResult.isFollowed;
                    // transId is copied here too, so the detail screen receives it along with the
                    // other fields.
                    forecast.transId = cpResult.transId;
                    forecast.evenRed = cpResult.evenRed;
                    // isFollowed 3 opens MyForecastDetailActivity and any other value opens
                    // ForecastDetailActivity.
                    if (cpResult.isFollowed == 3) {
                        activity.startActivity(new Intent(activity,
                                MyForecastDetailActivity.class).putExtra(
                                "expertForecast", forecast));
                    } else {
                        activity.startActivity(new Intent(activity,
                                ForecastDetailActivity.class).putExtra(
                                "expertForecast", forecast));
                    }

                    break;
                // Types 2 and 3 build the same bundle except for "flag", which is "0" here and "1"
                // in type 3.
                case 2:
                    forecast.transId = cpResult.transId;
                    activity.forecasts.set(position, forecast);
                    activity.adapter.notifyDataSetChanged();

                    Intent intent = new Intent(activity, DetailsPayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putDouble("price", forecast.comPrice);
                    bundle.putDouble("balance", cpResult.balance);
                    bundle.putString("name", forecast.nickname);
                    bundle.putString("title", forecast.comTitle);
                    bundle.putString("flag", "0");
                    bundle.putString(DetailsPayActivity.TYPE_KEY, DetailsPayActivity.SECTION_KEY);
                    // pos gives DetailsPayActivity the list index of the forecast, and TYPE_KEY is
                    // set to SECTION_KEY.
                    bundle.putInt("pos", position);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    break;
                // For example, retType 3 with comPrice 20.0 and balance 12.5 opens the pay screen
                // with price 20.0, balance 12.5 and flag "1".
                case 3:
                    forecast.transId = cpResult.transId;
                    activity.forecasts.set(position, forecast);
                    activity.adapter.notifyDataSetChanged();

                    // intent and bundle were declared in case 2; Java scopes them to the whole
                    // switch block, and they must be assigned here because jumping straight to
                    // case 3 skips case 2's assignments.
                    intent = new Intent(activity, DetailsPayActivity.class);
                    bundle = new Bundle();
                    bundle.putDouble("price", forecast.comPrice);
                    bundle.putDouble("balance", cpResult.balance);
                    bundle.putString("name", forecast.nickname);
                    bundle.putString("title", forecast.comTitle);
                    bundle.putString("flag", "1");
                    bundle.putInt("pos", position);
                    bundle.putString(DetailsPayActivity.TYPE_KEY, DetailsPayActivity.SECTION_KEY);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    break;
            }
        } else {
            // A non-zero retCode goes to the activity's shared result handling.
            activity.handleRetResult(result.header.retResult);
        }
    }

}
