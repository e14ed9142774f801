/*
 * Lets the user enter an invite code and view a selectable list of vouchers. initData starts two
 * requests without waiting for either: the invite-code status, handled by
 * InviteCodeStatusSubscriber, and the voucher list, handled by VoucherListSubscriber.
 * InviteCodeTextWatcher follows edits to the code field. InviteCodeSubmitListener is attached to
 * the apply button, and applyInviteCode's reply goes to InviteResultSubscriber. The static
 * instance field lets other code reach the live screen.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.common.util.NoScrollListview;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.model.FollowQuery;
import com.oblatix.footballlotterymaster.model.VouchersList;
import com.oblatix.footballlotterymaster.views.base.BackActivity;
import com.oblatix.xiongmaocaiqiu.R;

import java.util.ArrayList;
import java.util.List;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class InviteCodeActivity extends BackActivity {

    /**
     * Set in initData and cleared in onDestroy, so it refers to the most recently created screen
     * while that screen lives.
     */
    public static InviteCodeActivity instance;
    private TextView titleView;
    private LinearLayout backView;
    LinearLayout firstLayout;
    RelativeLayout secondLayout;
    TextView secondHintView;
    Button applyButton;
    EditText codeEdit;
    NoScrollListview listView;

    List<VouchersList> vouchers = new ArrayList<>();
    /**
     * Starts at -1, which is no valid index into vouchers, so no row counts as picked at first.
     */
    int selectedIndex = -1;
    /**
     * Built during construction with this activity; initData attaches it to listView.
     */
    BaseAdapter adapter = new VoucherListAdapter(this);

    private TextWatcher textWatcher = new InviteCodeTextWatcher(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_ode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Thanks to the identity check, destroying an older screen leaves a newer screen's
        // reference in place.
        if (instance == this) instance = null;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        instance = this;
        getSupportActionBar().hide();

        titleView = (TextView) findViewById(R.id.titleTv);
        titleView.setText("优惠");
        firstLayout = (LinearLayout) findViewById(R.id.ll_one);
        secondLayout = (RelativeLayout) findViewById(R.id.ll_two);
        secondHintView = (TextView) findViewById(R.id.tv_2);
        backView = (LinearLayout) findViewById(R.id.backIv);
        backView.setVisibility(View.VISIBLE);
        // Back-arrow clicks go to InviteCodeCloseListener, which holds this activity.
        backView.setOnClickListener(new InviteCodeCloseListener(this));

        applyButton = (Button) findViewById(R.id.btn_apply);
        codeEdit = (EditText) findViewById(R.id.et_code);

        applyButton.setOnClickListener(new InviteCodeSubmitListener(this));
        codeEdit.addTextChangedListener(textWatcher);

        listView = (NoScrollListview) findViewById(R.id.listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new VoucherItemClickListener(this));

        // Only the status request shows a progress message; the voucher request loads without one.
        loadInviteStatus();
        loadVouchers();
    }

    /**
     * Takes a View, the signature an XML onClick attribute needs, and opens InviteActivity.
     */
    public void invite(View v) {
        startActivity(new Intent(this, InviteActivity.class));
    }


    private void loadInviteStatus() {
        PostEntity entity = new PostEntity();
        entity.body = null;
        entity.header = MyApp.header;

        showProgressMessage("");
        InviteCodeStatusSubscriber subscriber = new InviteCodeStatusSubscriber(this);
        MyApp.getApi().getInviteStatus(subscriber, entity);
    }

    final void applyInviteCode() {
        FollowQuery query = new FollowQuery();
        // Surrounding whitespace is trimmed. This is the only field of FollowQuery filled for this
        // request.
        query.inviteCode = codeEdit.getText().toString().trim();

        PostEntity entity = new PostEntity();
        entity.body = query;
        entity.header = MyApp.header;

        showProgressMessage("正在验证...");
        InviteResultSubscriber subscriber = new InviteResultSubscriber(this);
        MyApp.getApi().applyInviteCode(subscriber, entity);
    }

    private void loadVouchers() {
        PostEntity entity = new PostEntity();
        entity.body = null;
        entity.header = MyApp.header;
        // Runs on the IO scheduler, and VoucherListSubscriber gets the reply on the main thread,
        // where it can update the adapter and views.
        MyApp.getApi().getService().getVoucherList(entity
        ).subscribeOn(Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread()
        ).subscribe(new VoucherListSubscriber(this));
    }


    /**
     * Finds a voucher row's views once and stores itself as the row's tag, so a recycled row can
     * reuse it through getTag.
     */
    static class TicketViewHolder {
        public TextView timeView, firstView, secondView, thirdView;
        TextView symbolView, typeView;
        public ImageView selectView;

        public TicketViewHolder(View v) {
            timeView = (TextView) v.findViewById(R.id.tv_time);
            firstView = (TextView) v.findViewById(R.id.tv_1);
            secondView = (TextView) v.findViewById(R.id.tv_2);
            thirdView = (TextView) v.findViewById(R.id.tv_3);
            symbolView = (TextView) v.findViewById(R.id.tv_symbol);
            typeView = (TextView) v.findViewById(R.id.tv_type);
            selectView = (ImageView) v.findViewById(R.id.img_ticket_select);

            v.setTag(this);
        }
    }
}
