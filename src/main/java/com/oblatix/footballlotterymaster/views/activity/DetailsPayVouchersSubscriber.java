/*
 * Applies a voucher lookup result to the pay activity. It records how many free vouchers there
 * are, takes the first one's id as the voucher to use, and rewrites the voucher and cost labels to
 * match.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.text.Html;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.VouchersResult;

import rx.Subscriber;

class DetailsPayVouchersSubscriber extends Subscriber
{
	final DetailsPayActivity activity;

	DetailsPayVouchersSubscriber(DetailsPayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onNext(Object result)
	{
		handleVouchers((HttpResult) result);
	}

	public void handleVouchers(HttpResult<VouchersResult> result)
	{
		// Only retCode 0 is acted on. The else pairs with the size check, so an empty list under
		// retCode 0 shows the no-voucher text and resets ticketId to 0. Any other retCode changes
		// nothing.
		if (result.header.retResult.retCode == 0)
			if (result.body.freeVoucherList.size() > 0)
			{
				activity.ticketCount = result.body.freeVoucherList.size();
				activity.ticketId = result.body.freeVoucherList.get(0).voucherId;
				activity.ticketView.setText(Html.fromHtml("<font color='#ff403d'>免费观看券</font>"));
				activity.applyView.setText(Html.fromHtml("本次花费：<font color='#ff403d'>0熊猫币</font>"));
			}
		else
		{
			activity.ticketView.setText("暂无可用优惠券");
			activity.ticketId = 0;
		}
	}

	@Override
	public void onCompleted()
	{
	}

	@Override
	public void onError(Throwable e)
	{
	}
}
