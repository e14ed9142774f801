/*
 * Shows the user's invite information and offers two ways to share an invite link through the
 * Umeng share library: straight to WeChat Moments, or through a share board listing five
 * platforms. Both links append the text read from inviteCodeView at click time, so they carry
 * whatever that view shows at that moment. Tapping the people view opens InviteDetailActivity. The
 * invite data is requested once, from initData, and InviteInfoSubscriber receives the reply.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.views.base.BackActivity;
import com.oblatix.xiongmaocaiqiu.R;

public class InviteActivity extends BackActivity implements View.OnClickListener {
    private TextView titleView;
    private LinearLayout backView;

    /**
     * Package-private, so other classes in this package can reach these views.
     */
    TextView inviteCodeView, peopleView, timeView, hintView;
    private TextView inviteWeChatView, inviteFriendView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        getSupportActionBar().hide();

        titleView = (TextView) findViewById(R.id.titleTv);
        titleView.setText("邀请好友得熊猫币");

        backView = (LinearLayout) findViewById(R.id.backIv);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(this);

        inviteCodeView = (TextView) findViewById(R.id.tv_invite_code);
        peopleView = (TextView) findViewById(R.id.tv_people);
        peopleView.setOnClickListener(this);

        inviteWeChatView = (TextView) findViewById(R.id.tv_inviteWeChat);
        inviteWeChatView.setOnClickListener(this);
        inviteFriendView = (TextView) findViewById(R.id.tv_inviteFriend);
        inviteFriendView.setOnClickListener(this);
        hintView = (TextView) findViewById(R.id.tv_inviteHint);
        timeView = (TextView) findViewById(R.id.tv_time);

        loadInviteCode();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_people:
                startActivity(new Intent(this, InviteDetailActivity.class));
                break;
            case R.id.tv_inviteWeChat:
                // The app icon is decoded afresh on each tap and used as the share image.
                UMImage image = new UMImage(this, BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
                ShareAction action = new ShareAction(this);
                action.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withTitle("熊猫猜球，专业足彩信息交易平台，实力专家，让你中奖变得更轻松！")
                        .withText("熊猫猜球，专业足彩信息交易平台，实力专家，让你中奖变得更轻松！")
                        .withMedia(image)
                        .withTargetUrl("http://www.share.example/gw/inviteCode/share.html?inviteCode="+inviteCodeView.getText().toString());
                // doShare goes straight to the one platform set above, with no chooser, and
                // reports the outcome to InviteShareListener.
                UMShareAPI.get(this).doShare(this, action, new InviteShareListener(this));
                break;
            case R.id.tv_inviteFriend:
                // Platforms listed on the share board opened below; the user picks one of them.
                SHARE_MEDIA[] shareMedias = new SHARE_MEDIA[]{
                        SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.SINA,
                        SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE
                };
                UMImage imageFriend = new UMImage(this, BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
                ShareAction friendAction = new ShareAction(this);
                // open() shows the board. The result for the chosen platform goes to
                // InviteShareCallbackListener, not to the listener used for the direct share.
                friendAction.setDisplayList(shareMedias)
                        .withText("熊猫猜球，专业足彩信息交易平台，实力专家，让你中奖变得更轻松！")
                        .withTitle("好友邀请码")
                        .withTargetUrl("http://www.share.example/gw/inviteCode/share.html?inviteCode="+inviteCodeView.getText().toString())
                        .withMedia(imageFriend)
                        .setCallback(new InviteShareCallbackListener(this))
                        .open();
                break;
            case R.id.backIv:
                finish();
                break;
        }
    }


    /**
     * Sends a null body with the shared header and shows a progress dialog with an empty message;
     * InviteInfoSubscriber handles the reply.
     */
    private void loadInviteCode() {
        PostEntity entity = new PostEntity();
        entity.body = null;
        entity.header = MyApp.header;

        showProgressMessage("");
        InviteInfoSubscriber subscriber = new InviteInfoSubscriber(this);
        MyApp.getApi().getInviteInfo(subscriber, entity);
    }
}
