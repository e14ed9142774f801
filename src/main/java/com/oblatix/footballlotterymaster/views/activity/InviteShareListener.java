/*
 * Umeng share listener for InviteActivity that shows a short toast when a share succeeds, fails or
 * is cancelled. It uses neither the platform nor the error's cause.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class InviteShareListener implements UMShareListener {

	final InviteActivity activity;

	InviteShareListener(InviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(SHARE_MEDIA platform) {
		Toast.makeText(activity, " 分享成功", Toast.LENGTH_SHORT).show();

	}

	@Override
	public void onError(SHARE_MEDIA platform, Throwable t) {
		Toast.makeText(activity, " 分享失败", Toast.LENGTH_SHORT).show();

	}

	@Override
	public void onCancel(SHARE_MEDIA platform) {
		Toast.makeText(activity, " 分享取消", Toast.LENGTH_SHORT).show();

	}
}
