/*
 * Reports the outcome of a share through the activity held by ShareRuleClickListener: every
 * outcome shows a short toast, and only success also calls submitShareCp.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener implements UMShareListener {

    final ShareRuleClickListener shareClickListener;

    ShareResultListener(ShareRuleClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        Toast.makeText(shareClickListener.activity, " 分享成功", Toast.LENGTH_SHORT).show();
        // Error and cancel end at their toasts, so submitShareCp runs only for completed shares.
        shareClickListener.activity.submitShareCp();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        Toast.makeText(shareClickListener.activity, " 分享失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(shareClickListener.activity, " 分享取消", Toast.LENGTH_SHORT).show();
    }

}
