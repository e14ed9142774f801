/*
 * Handles the reply to a forecast detail request for one row of the index fragment's forecasts
 * list, identified by its position. The reply's retType decides the path: 1 copies the returned
 * content into the row and opens a detail screen, while 2 and 3 store the new transId and open the
 * pay screen. Every reply, failure or completion hides the fragment's progress indicator. A
 * non-zero retCode is passed to the fragment's handleRetResult.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.CpResult;
import com.oblatix.footballlotterymaster.model.ExpertForecast;
import com.oblatix.footballlotterymaster.views.activity.DetailsPayActivity;
import com.oblatix.footballlotterymaster.views.activity.ForecastDetailActivity;
import com.oblatix.footballlotterymaster.views.activity.MyForecastDetailActivity;

import rx.Subscriber;

class ForecastPurchaseSubscriber extends Subscriber {
    final IndexFragment fragment;
    /**
     * Row index into fragment.forecasts captured when the request was made; the list must not have
     * been reordered or shrunk before the reply arrives.
     */
    final int position;

    ForecastPurchaseSubscriber(IndexFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onCompleted() {
        fragment.showProgress(false);
    }

    @Override
    public void onError(Throwable e) {
        fragment.showProgress(false);
        fragment.showNetworkError(fragment.getContext());
    }

    @Override
    public void onNext(Object t) {
        // Unchecked cast; the observable this subscribes to must emit HttpResult<CpResult>.
        HttpResult<CpResult> result = (HttpResult<CpResult>) t;
        handleForecastResult(result);
    }

    public void handleForecastResult(HttpResult<CpResult> result) {
        fragment.showProgress(false);
        // A retCode of 0 means the body holds a CpResult; any other value is handled by the
        // fragment.
        if (result.header.retResult.retCode == 0) {
            CpResult cp = result.body;

            ExpertForecast forecast = fragment.forecasts.get(position);

            // A retType other than 1, 2 or 3 changes nothing beyond hiding progress.
            switch (cp.retType) {
                case 1:
                    // 更新数据
                    forecast.readCount = cp.readCount;
                    forecast.comTitle = cp.comTitle;
                    forecast.comPrice = cp.comPrice;
                    forecast.comContent = cp.comContent;
                    forecast.addTime = cp.addTime;
                    forecast.addUserId = cp.addUserId;
                    forecast.isFree = cp.isFree;
                    forecast.comState = cp.comState;
                    forecast.nickname = cp.nickname;
                    forecast.headThumb = cp.headThumb;
                    forecast.fans = cp.fans;
                    forecast.isFollowed = cp.isFollowed;
                    forecast.transId = cp.transId;
                    forecast.evenRed = cp.evenRed;
                    forecast.comId = cp.comId;
                    // The object is already in the list; setting it back and notifying the adapter
                    // makes the row redraw with the new title, price and read count.
                    fragment.forecasts.set(position, forecast);
                    fragment.forecastAdapter.notifyDataSetChanged();

                    // 打开详情界面
                    if (cp.isFollowed == 3) {
                        fragment.startActivity(new Intent(fragment.getActivity(), MyForecastDetailActivity.class).putExtra("expertForecast", forecast));
                    } else {
                        fragment.startActivity(new Intent(fragment.getActivity(), ForecastDetailActivity.class).putExtra("expertForecast", forecast));
                    }

                    break;
                // Case 2 and case 3 build the same pay bundle: price from the row, balance from
                // the reply, pos set to the row index, and type set to INDEX_KEY. They differ only
                // in "flag", which is "0" here and "1" in case 3.
                case 2:
                    // 更新transId
                    forecast.transId = cp.transId;
                    fragment.forecasts.set(position, forecast);
                    fragment.forecastAdapter.notifyDataSetChanged();

                    Intent intent = new Intent(fragment.getActivity(), DetailsPayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putDouble("price", forecast.comPrice);
                    bundle.putDouble("balance", cp.balance);
                    bundle.putString("name", forecast.nickname);
                    bundle.putString("title", forecast.comTitle);
                    bundle.putString("flag", "0");
                    bundle.putString(DetailsPayActivity.TYPE_KEY, DetailsPayActivity.INDEX_KEY);
                    bundle.putInt("pos", position);
                    intent.putExtras(bundle);
                    fragment.startActivity(intent);
                    break;
                case 3:
                    // 更新transId
                    forecast.transId = cp.transId;
                    fragment.forecasts.set(position, forecast);
                    fragment.forecastAdapter.notifyDataSetChanged();
                    Intent intent2 = new Intent(fragment.getActivity(), DetailsPayActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putDouble("price", forecast.comPrice);
                    bundle2.putDouble("balance", cp.balance);
                    bundle2.putString("name", forecast.nickname);
                    bundle2.putString("title", forecast.comTitle);
                    bundle2.putString("flag", "1");
                    bundle2.putInt("pos", position);
                    bundle2.putString(DetailsPayActivity.TYPE_KEY, DetailsPayActivity.INDEX_KEY);
                    intent2.putExtras(bundle2);
                    fragment.startActivity(intent2);
                    break;
            }
        } else {
            fragment.handleRetResult(result.header.retResult);
        }
    }
}
