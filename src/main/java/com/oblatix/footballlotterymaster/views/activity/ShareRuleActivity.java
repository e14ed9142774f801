/*
 * Shows the rules and commission rate for sharing, with a share button. initViews reads share_no
 * and tvTitle from the intent. initData binds the text views and sends two requests that carry
 * only the header. The share button's listener is given this activity, and submitShareCp posts
 * shareNo to addShareCp.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.model.AddCpQuery;
import com.oblatix.footballlotterymaster.views.base.BackActivity;
import com.oblatix.xiongmaocaiqiu.R;

/**
 * 分享得佣金规则 及分享按钮 页面
 *
 */
public class ShareRuleActivity extends BackActivity {
    private LinearLayout backLayout;
    /**
     * From the "share_no" extra; null if that extra is absent, and sent as it is by submitShareCp.
     */
    String shareNo;
    private TextView titleView;
    /**
     * Read from the "tvTitle" extra and kept package-visible.
     */
    String shareTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    TextView commissionText;
    TextView ruleText;
    TextView rateText;
    private Button shareButton;

    @Override
    protected void initData(){
        getSupportActionBar().hide();
        titleView = (TextView) findViewById(R.id.titleTv);
        titleView.setText("分享得熊猫币");
        backLayout = (LinearLayout) findViewById(R.id.backIv);
        backLayout.setVisibility(View.VISIBLE);
        commissionText = (TextView) findViewById(R.id.tv_share_commission);
        ruleText = (TextView) findViewById(R.id.tv_share_rule);
        rateText = (TextView) findViewById(R.id.tv_commissionRate);
        shareButton = (Button) findViewById(R.id.btn_share);
        // Both requests are sent only after the text views are bound, and each subscriber is given
        // this activity.
        loadShareInfo();
        loadCommission();
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        shareButton.setOnClickListener(new ShareRuleClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_rule;
    }

    @Override
    protected void initViews() {
        shareNo = getIntent().getStringExtra("share_no");
        shareTitle = getIntent().getStringExtra("tvTitle");

    }
    private void loadShareInfo(){
        PostEntity<String> post = new PostEntity<>();
        post.header = MyApp.header;
        post.body = null;
        // Only the share-info request shows a progress message; the commission request below runs
        // without one.
        showProgressMessage("查看中...");
        ShareCommissionSubscriber subscriber = new ShareCommissionSubscriber(this);
        MyApp.getApi().getShareInfo(subscriber,post);
    }

    private void loadCommission() {
        PostEntity<String> post = new PostEntity<>();
        post.header = MyApp.header;
        post.body = null;
        ShareRuleSubscriber subscriber = new ShareRuleSubscriber(this);
        MyApp.getApi().getCommission(subscriber,post);
    }

    /**
     * The request body carries only shareNo. The result is handled by ShareCpSubscriber, which
     * receives this activity.
     */
    final void submitShareCp(){
        AddCpQuery addCpQuery = new AddCpQuery();
        addCpQuery.shareNo = shareNo;
        PostEntity<AddCpQuery> post = new PostEntity<>();
        post.body = addCpQuery;
        post.header = MyApp.header;
        ShareCpSubscriber subscriber = new ShareCpSubscriber(this);
        MyApp.getApi().addShareCp(subscriber,post);
    }



}
