/*
 * Shows a payment confirmation for either an item or a reward, built from the intent extras that
 * initViews reads. In item mode it shows the ticket row and loads vouchers; in reward mode, when
 * the reward extra is non-empty, the ticket row is hidden. onResume refetches the user, and
 * updateBalance shows the balance and recomputes flag, which says whether the balance covers the
 * price. The buy button posts an event chosen by the type extra, or submits a reward, and then
 * closes; it does this only when a free ticket is chosen or flag is "1", and otherwise asks the
 * user to recharge. The ticket row opens TicketActivity, whose result sets ticketId.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.event.PairEvent;
import com.oblatix.footballlotterymaster.event.PointEvent;
import com.oblatix.footballlotterymaster.event.RangeEvent;
import com.oblatix.footballlotterymaster.model.User;
import com.oblatix.footballlotterymaster.views.base.BackActivity;
import com.oblatix.xiongmaocaiqiu.R;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DetailsPayActivity extends BackActivity implements View.OnClickListener {

    /**
     * Name of the extra that holds the mode; the values compared against it in onClick are the
     * INDEX, SECTION and EXPERT constants below.
     */
    public static String TYPE_KEY = "TYPE";
    public static String INDEX_KEY = "INDEX";
    public static String SECTION_KEY = "SECTION";
    public static String EXPERT_KEY = "EXPERT";
    private RelativeLayout ticketLayout;
    private TextView nameView;
    private TextView moneyView;
    TextView applyView;
    private TextView balanceView;
    TextView ticketView;
    private TextView buyView;
    private TextView rechargeView;
    private double balance;
    private double price;
    private String name;
    private String title;
    /**
     * "1" when the balance covers the price, otherwise "0". It comes from the extra and is
     * recomputed in updateBalance.
     */
    private String flag;
    private String type;
    /**
     * A non-empty value selects reward mode; "0" makes the buy button call
     * RewardActivity.submitReward.
     */
    private String reward;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        getSupportActionBar().hide();
        titleView = (TextView) findViewById(R.id.titleTv);
        titleView.setText("支付");
        backView = (LinearLayout) findViewById(R.id.backIv);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(this);
        ticketLayout = (RelativeLayout) findViewById(R.id.rel_ticket);
        ticketLayout.setOnClickListener(this);
        nameView = (TextView) findViewById(R.id.tv_name);
        moneyView = (TextView) findViewById(R.id.tv_money);
        applyView = (TextView) findViewById(R.id.tv_apply);
        balanceView = (TextView) findViewById(R.id.tv_balance);
        ticketView = (TextView) findViewById(R.id.tv_ticket);
        buyView = (TextView) findViewById(R.id.tv_buy);
        buyView.setOnClickListener(this);
        rechargeView = (TextView) findViewById(R.id.tv_recharge);
        rechargeView.setOnClickListener(this);
        // initData reads name, price and reward, which initViews fills, so initViews must have run
        // first. A null or empty reward both lead to item mode.
        if (!"".equals(reward) && reward != null) {
            ticketLayout.setVisibility(View.GONE);
            ticketLayout.setEnabled(false);
            String name_style = "打赏专家：<font color='#3d4045'>" + name + "</font>";
            nameView.setText(Html.fromHtml(name_style));
            String money = "打赏金额：<font color='#3d4045'>" + price + "熊猫币</font>";
            moneyView.setText(Html.fromHtml(money));
            String style = "本次花费：<font color='#ff403d'>" + price + "熊猫币</font>";
            applyView.setText(Html.fromHtml(style));
        } else {
            ticketLayout.setEnabled(true);
            ticketLayout.setVisibility(View.VISIBLE);
            String userName = "物品名称：<font color='#3d4045'>" + name + "-</font>" + title;
            nameView.setText(Html.fromHtml(userName));
            String money = "物品价格：<font color='#3d4045'>" + price + "熊猫币</font>";
            moneyView.setText(Html.fromHtml(money));
            String style = "本次花费：<font color='#ff403d'>" + price + "熊猫币</font>";
            applyView.setText(Html.fromHtml(style));
            // Only item mode loads vouchers, because only item mode shows the ticket row.
            loadBalance();
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detailspay;
    }

    @Override
    protected void initViews() {
        // getExtras returns null when the intent carries no extras, so this screen needs to be
        // started with them.
        Bundle bundle = getIntent().getExtras();
        price = bundle.getDouble("price");
        balance = bundle.getDouble("balance");
        name = bundle.getString("name");
        title = bundle.getString("title");
        flag = bundle.getString("flag");
        type = bundle.getString(TYPE_KEY);
        reward = bundle.getString("reward");
        // pos defaults to -1 when no position is passed; it goes into the posted events.
        pos = bundle.getInt("pos", -1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from RechargeActivity, so both the shown
        // balance and flag reflect a recharge.
        fetchUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // The switch is on the result code, not the request code, and only 0 is handled.
        switch (resultCode) {
            case 0:
                ticketId = data.getExtras().getInt("id");
                // An id of 0 means no ticket is chosen, so the row shows the ticket count and the
                // full price. Any other id shows the free ticket and a cost of 0.
                if (ticketId == 0) {
                    String string = "<font color='#3d4045'>有" + ticketCount + "张免费观看券</font>";
                    ticketView.setText(Html.fromHtml(string));
                    String style = "本次花费：<font color='#ff403d'>" + price + "熊猫币</font>";
                    applyView.setText(Html.fromHtml(style));
                } else {
                    ticketView.setText(Html.fromHtml("<font color='#ff403d'>免费观看券</font>"));
                    applyView.setText(Html.fromHtml("本次花费：<font color='#ff403d'>0熊猫币</font>"));
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.rel_ticket:
                // The current ticketId is sent as the free_view extra, and request code 0 brings
                // the choice back to onActivityResult.
                startActivityForResult(new Intent(this, TicketActivity.class).putExtra("type", "购买").putExtra("free_view", ticketId), 0);
                break;
            case R.id.tv_recharge:
                startActivity(new Intent(this, RechargeActivity.class));
                break;
            case R.id.tv_buy:
                // a chosen free ticket or flag "1" lets the purchase go through
                if (ticketId != 0) {
                    if (INDEX_KEY.equals(type)) {
                        // The type extra picks the event class: INDEX posts RangeEvent, SECTION
                        // posts PairEvent and EXPERT posts PointEvent, each carrying pos and
                        // ticketId.
                        EventBus.getDefault().post(new RangeEvent(pos, ticketId));
                    } else if (SECTION_KEY.equals(type)) {
                        EventBus.getDefault().post(new PairEvent(pos, ticketId));
                    } else if (EXPERT_KEY.equals(type)) {
                        EventBus.getDefault().post(new PointEvent(pos, ticketId));
                    } else if ("0".equals(reward)) {
                        RewardActivity.submitReward();
                    }
                    // finish runs whichever branch matched, including when no event was posted.
                    finish();
                } else {
                    // In this branch ticketId is 0, so any posted event carries no ticket.
                    if ("1".equals(flag)) {
                        if (INDEX_KEY.equals(type)) {
                            EventBus.getDefault().post(new RangeEvent(pos, ticketId));
                        } else if (SECTION_KEY.equals(type)) {
                            EventBus.getDefault().post(new PairEvent(pos, ticketId));
                        } else if (EXPERT_KEY.equals(type)) {
                            EventBus.getDefault().post(new PointEvent(pos, ticketId));
                        } else if ("0".equals(reward)) {
                            RewardActivity.submitReward();
                        }
                        finish();
                    } else {

                        showErrorToast("余额不足请充值");
                    }
                }

                break;
        }
    }

    /**
     * Starts at -1 and is shown in the ticket text when the result comes back with no ticket
     * chosen.
     */
    int ticketCount = -1;
    /**
     * 0 means no free ticket is chosen; in this code it is set only from TicketActivity's result.
     */
    int ticketId = 0;

    private void loadBalance() {
        PostEntity<Void> entity = new PostEntity<Void>();
        entity.body = null;
        entity.header = MyApp.header;
        // The request runs on the io scheduler and the reply is observed on the main thread, so
        // the subscriber can update views.
        MyApp.getApi().getService().getVouchers(entity).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DetailsPayVouchersSubscriber(this));
    }

    private void fetchUserInfo() {
        PostEntity<Void> postEntity = new PostEntity<>();
        postEntity.header = MyApp.header;
        postEntity.body = null;
        DetailsPayUserSubscriber subscriber = new DetailsPayUserSubscriber(this);
        MyApp.getApi().getUserInfo(subscriber, postEntity);
    }

    /**
     * Handles the user info reply. A non-zero retCode leaves MyApp.user, the balance text and flag
     * unchanged.
     */
    void updateBalance(final HttpResult<User> result) {
        if (result.header.retResult.retCode == 0) {
            MyApp.user = result.body;
            String string = "可用余额：<font color='#ff403d'>" + MyApp.user.balance + "熊猫币</font>";
            balanceView.setText(Html.fromHtml(string));
            // Recomputed from the fresh balance, so coming back from a recharge lets the purchase go through.
            flag = MyApp.user.balance >= price ? "1" : "0";
            // A covering balance turns a reward of "1" into "0", so the buy button then calls
            // submitReward. Example: a balance of 30 and a price of 20 give flag "1", and reward
            // "1" becomes "0".
            if ("1".equals(flag) && "1".equals(reward)) reward = "0";
        }
    }

    private int pos;
    private TextView titleView;
    private LinearLayout backView;
}
