/*
 * Shows invite commission and count figures, reusing the invite-code layout. initData turns on the
 * third section and hides the list, then requests the details; InviteDetailSubscriber receives the
 * reply.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.common.util.NoScrollListview;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.views.base.BackActivity;
import com.oblatix.xiongmaocaiqiu.R;

public class InviteDetailActivity extends BackActivity {

    /**
     * Package-private, so other classes in this package can fill them.
     */
    TextView commissionView, countView;
    private TextView titleView;
    private LinearLayout backView;
    private LinearLayout thirdLayout;
    private LinearLayout firstLayout;
    private RelativeLayout secondLayout;
    private NoScrollListview listView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_ode;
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
        titleView.setText("邀请详情");

        backView = (LinearLayout) findViewById(R.id.backIv);
        backView.setVisibility(View.VISIBLE);
        // Back-arrow clicks go to InviteDetailCloseListener, which holds this activity.
        backView.setOnClickListener(new InviteDetailCloseListener(this));

        commissionView = (TextView) findViewById(R.id.tv_commission);
        countView = (TextView) findViewById(R.id.tv_count);

        thirdLayout = (LinearLayout) findViewById(R.id.ll_three);
        // The layout is shared with InviteCodeActivity, so this screen shows the ll_three section
        // and hides the list view the layout also contains.
        thirdLayout.setVisibility(View.VISIBLE);
        listView = (NoScrollListview) findViewById(R.id.listview);
        listView.setVisibility(View.GONE);

        loadDetail();
    }

    /**
     * Same name and View parameter as InviteCodeActivity.invite, which uses the same layout; here
     * it only finishes the screen.
     */
    public void invite(View v) {
        finish();
    }


    /**
     * Sends a null body with the shared header and shows a loading message until
     * InviteDetailSubscriber handles the reply.
     */
    private void loadDetail() {
        PostEntity entity = new PostEntity();
        entity.body = null;
        entity.header = MyApp.header;

        showProgressMessage("加载中...");
        InviteDetailSubscriber subscriber = new InviteDetailSubscriber(this);
        MyApp.getApi().getInviteDetail(subscriber, entity);
    }
}
