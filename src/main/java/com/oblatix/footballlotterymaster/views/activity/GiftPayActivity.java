/*
 * Shows a fixed gift-pack purchase (name and a 68 price), lets the user pick one of two payment
 * channels, and starts the network calls whose replies are handled by separate subscriber classes.
 * payType holds the chosen channel code, which createGift sends inside a RechargeQuery. The pay
 * button either closes the screen with result 0, when pendingState is 1, or fetches the gift
 * status through GiftBuySubscriber. The back key and the back arrow both set result 1. A launched
 * screen that returns result code 0 also triggers a fresh status fetch.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.model.PayQuery;
import com.oblatix.footballlotterymaster.model.RechargeQuery;
import com.oblatix.footballlotterymaster.views.base.BackActivity;
import com.oblatix.xiongmaocaiqiu.R;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class GiftPayActivity extends BackActivity implements View.OnClickListener {
    Button doRechargeButton;
    /**
     * Channel code: 2 after the WeChat row or checkbox is chosen, 1 after the Alipay one. initData
     * sets it to 2, so WeChat is the default.
     */
    int payType = -1;
    /**
     * When 1, the pay button finishes with result 0 instead of requesting the gift status.
     */
    int pendingState = 0;
    /**
     * Set to true when a launched screen comes back with result code 0.
     */
    boolean needRefresh = false;

    private TextView titleView;
    private LinearLayout backView;
    private TextView nameView,moneyView;

    private RelativeLayout wechatLayout, zfbLayout;
    private CheckBox wechatCheckBox, zfbCheckBox;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_giftpay;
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
        // The action bar is hidden; the layout's own titleTv and backIv act as the title bar.
        getSupportActionBar().hide();

        titleView = (TextView) findViewById(R.id.titleTv);
        titleView.setText("支付");

        backView = (LinearLayout) findViewById(R.id.backIv);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(this);

        wechatLayout = (RelativeLayout) findViewById(R.id.frag_wechat);
        zfbLayout = (RelativeLayout) findViewById(R.id.frag_zfb);
        wechatLayout.setOnClickListener(this);
        zfbLayout.setOnClickListener(this);

        // Only the field gets the default here. The checkboxes keep whatever checked state the
        // layout gives them until the user taps one.
        payType = 2;
        wechatCheckBox = (CheckBox) findViewById(R.id.wechat_pay);
        zfbCheckBox = (CheckBox) findViewById(R.id.zfb_pay);
        wechatCheckBox.setOnClickListener(this);
        zfbCheckBox.setOnClickListener(this);



        doRechargeButton = (Button) findViewById(R.id.btn_doRecharge);
        doRechargeButton.setOnClickListener(this);

        nameView = (TextView) findViewById(R.id.tv_name);
        moneyView = (TextView) findViewById(R.id.tv_money);

        // Html.fromHtml turns the font tags into spans, so only the value after the label is
        // coloured.
        nameView.setText(Html.fromHtml("物品名称："+"<font color='#3d4045'>熊猫猜球新手礼包</font>"));
        moneyView.setText(Html.fromHtml("支付金额："+"<font color='#ff403d'>68元</font>"));
    }


    @Override
    public void onBackPressed() {
        // Result 1 is the same code the back arrow sets in onClick, so both ways out look alike to
        // the caller.
        setResult(1);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is examined; requestCode and data are ignored. 0 sets needRefresh and
        // fetches the gift status again, while 1 or any other code does nothing.
        switch (resultCode) {
            case 0:
                needRefresh = true;
                loadGiftStatus();
                break;
            case 1:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each row and its checkbox map to the same choice. Tapping either one keeps exactly one
        // box checked and payType in step with it: the WeChat pair gives 2, the Alipay pair gives
        // 1.
        switch (v.getId()) {
            case R.id.frag_wechat:
                wechatCheckBox.setChecked(true);
                zfbCheckBox.setChecked(false);
                payType = 2;
                break;
            case R.id.frag_zfb:
                wechatCheckBox.setChecked(false);
                zfbCheckBox.setChecked(true);
                payType = 1;
                break;
            case R.id.wechat_pay:
                wechatCheckBox.setChecked(true);
                zfbCheckBox.setChecked(false);
                payType = 2;
                break;
            case R.id.zfb_pay:
                wechatCheckBox.setChecked(false);
                zfbCheckBox.setChecked(true);
                payType = 1;
                break;
            case R.id.btn_doRecharge:
                // With pendingState 1 the screen closes with result 0; otherwise a gift-status
                // request starts.
                if (pendingState == 1) {
                    setResult(0);
                    finish();
                } else
                    loadGiftStatus();
                break;

            case R.id.backIv:
                setResult(1);
                finish();
                break;
        }
    }

    /**
     * Sends the given code with a fixed amount string "68" to the WeChat pay-URL call. The
     * progress message is shown before the request, and GiftWechatPayUrlSubscriber receives the
     * reply.
     */
    public void requestWechatPay(String code) {
        PostEntity entity = new PostEntity();
        entity.header = MyApp.header;
        entity.body = new PayQuery(code, "68");
        showProgressMessage("正在跳转...");
        GiftWechatPayUrlSubscriber subscriber = new GiftWechatPayUrlSubscriber(this);
        MyApp.getApi().wechatPay(subscriber, entity);
    }

    /**
     * Same request shape as requestWechatPay, but sent to the aliPay call.
     */
    public void requestAlipayPay(String code) {
        PostEntity entity = new PostEntity();
        entity.header = MyApp.header;
        entity.body = new PayQuery(code, "68");
        showProgressMessage("正在跳转...");
        // Alipay and WeChat each get their own pay-URL subscriber.
        GiftAlipayPayUrlSubscriber subscriber = new GiftAlipayPayUrlSubscriber(this);
        MyApp.getApi().aliPay(subscriber, entity);
    }


    /**
     * Sends only the shared header with a null body. The request runs on the IO scheduler, and the
     * reply is delivered to GiftBuySubscriber on the main thread, where it may update views.
     */
    private void loadGiftStatus() {
        PostEntity entity = new PostEntity();
        entity.body = null;
        entity.header = MyApp.header;
        MyApp.getApi().getService().getGiftStatus(entity
        ).subscribeOn(Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread()
        ).subscribe(new GiftBuySubscriber(this));
    }

    /**
     * Sends payType, 0 and the price 68.0 in a RechargeQuery, and PacksNoSubscriber receives the
     * reply. The pay button is disabled first, so a second tap cannot start another creation while
     * this one runs. If payType is -1, only an error toast is shown.
     */
    final void createGift() {
        if (payType == -1)
            showErrorToast("请选择支付方式");
        else {
            PostEntity entity = new PostEntity();
            entity.header = MyApp.header;
            entity.body = new RechargeQuery(payType, 0, 68.0);
            showProgressMessage("生成礼包中...");
            doRechargeButton.setEnabled(false);
            PacksNoSubscriber subscriber = new PacksNoSubscriber(this);
            MyApp.getApi().createGiftPack(subscriber, entity);
        }
    }
}
