/*
 * On click, opens the social share panel for ShareRuleActivity with two targets. It sends fixed
 * promotional text, the activity's share title, a link built from its shareNo and the launcher
 * icon as the image. Share results go to a ShareResultListener built with this listener.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.oblatix.xiongmaocaiqiu.R;

class ShareRuleClickListener implements View.OnClickListener {
    final ShareRuleActivity activity;

    ShareRuleClickListener(ShareRuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        SHARE_MEDIA[] shareMedia = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE};
        // The launcher icon is decoded into a new Bitmap on every click.
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),
                R.drawable.ic_launcher);
        UMImage image = new UMImage(activity, bitmap);
        // The target link ends with activity.shareNo, so that value must be set before the button
        // is tapped.
        new ShareAction(activity).setDisplayList(shareMedia)
                .withText("熊猫猜球，专业足彩信息交易平台，实力专家，让你中奖变得更轻松！")
                .withTitle(activity.shareTitle).withTargetUrl("http://www.share.example/gw/com/share.html?shareno=" + activity.shareNo)
                .withMedia(image).setCallback(new ShareResultListener(this)).open();
    }
}
