/*
 * Shows the new-user gift offer. initData sets the header, strikes through the old price, writes
 * the current price of ￥68 in red and sets the buy button's listener. loadPrice asks the server
 * for the gift and hands the reply to NewUserGiftStatusSubscriber. A result code of 0 from a
 * launched screen closes this one. giftStatus is static, so its value outlives the activity;
 * MyAccountActivity.logout sets it to 1.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.views.base.BackActivity;
import com.oblatix.xiongmaocaiqiu.R;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class NewUserGiftActivity extends BackActivity {

    private TextView oldPriceText, newPriceText, buyButton;

    public static int giftStatus = -1;

    private TextView titleView;
    private LinearLayout backView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_newuser;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        getSupportActionBar().hide();
        titleView = (TextView) findViewById(R.id.titleTv);
        titleView.setText("新手专享");
        backView = (LinearLayout) findViewById(R.id.backIv);
        backView.setVisibility(View.VISIBLE);

        backView.setOnClickListener(new NewUserGiftCloseListener(this));


        oldPriceText = (TextView) findViewById(R.id.tv_oldPrice);
        oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        newPriceText = (TextView) findViewById(R.id.tv_newPrice);
        newPriceText.setText(Html.fromHtml("新手礼包现价：<font color='#ff403d'>￥68</font>"));
        buyButton = (TextView) findViewById(R.id.tv_buy);
        loadPrice();
        buyButton.setOnClickListener(new NewUserGiftBuyListener(this));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch is on resultCode, not requestCode, so any launched screen that returns 0,
        // which is Activity.RESULT_CANCELED, closes this screen; other codes do nothing.
        switch (resultCode) {
            case 0:
                finish();
                break;
        }
    }

    private void loadPrice() {
        PostEntity post = new PostEntity();
        post.body = null;
        post.header = MyApp.header;
        // The request runs on the io scheduler, and the subscriber runs on the main thread, where
        // it can update views.
        MyApp.getApi().getService().getNewUserGift(post)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NewUserGiftStatusSubscriber(this));
    }

}
