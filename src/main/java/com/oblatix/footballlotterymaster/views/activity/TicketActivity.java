/*
 * Lists the user's vouchers in one of two layouts chosen by the type extra. With "充值" it shows the
 * usable and unusable lists and loads recharged vouchers. With "购买" it shows a single list and
 * loads purchased vouchers. initData reads type, which initViews sets, so initViews has to run
 * first. The listeners, adapter and subscribers are given this activity, and several of its fields
 * are package-visible.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.common.ViewVisibilityUtil;
import com.oblatix.footballlotterymaster.common.util.NoScrollListview;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.model.VouchersList;
import com.oblatix.footballlotterymaster.views.adapter.VoucherAdapter;
import com.oblatix.footballlotterymaster.views.base.BackActivity;
import com.oblatix.xiongmaocaiqiu.R;

import java.util.ArrayList;
import java.util.List;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class TicketActivity extends BackActivity {
	private LinearLayout backView;
	private TextView titleView;

	private ListView listView;

	RelativeLayout notUseLayout, useLayout;

	private NoScrollListview notUseListView, useListView;

	VoucherAdapter notUseAdapter;

	/**
	 * One adapter instance serves both listView and useListView, and only one of the two is
	 * visible in each mode.
	 */
	BaseAdapter ticketAdapter = new TicketListAdapter(this);

	LinearLayout emptyLayout;

	String type;

	View loadingLayout;

	/**
	 * vouchers is the raw list that classifyVouchers reads. notUseList and useList hold its split.
	 */
	List<VouchersList> vouchers = new ArrayList<VouchersList>();

	private List<VouchersList> notUseList = new ArrayList<VouchersList>();

	List<VouchersList> useList = new ArrayList<VouchersList>();

	/**
	 * threshold is per-voucher scratch state for classifyVouchers kept as a field, and afterwards
	 * it holds the last voucher's minimum.
	 */
	int threshold;

	private int amount;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}

	@Override
	protected void initData() {
		getSupportActionBar().hide();

		loadingLayout = findViewById(R.id.loadingLayout);

		titleView = (TextView) findViewById(R.id.titleTv);

		titleView.setText("优惠券");

		backView = (LinearLayout) findViewById(R.id.backIv);

		backView.setVisibility(View.VISIBLE);

		backView.setOnClickListener(new TicketCloseClickListener(this));

		listView = (ListView) findViewById(R.id.listview);

		emptyLayout = (LinearLayout) findViewById(R.id.ll_no);

		emptyLayout.setVisibility(View.GONE);

		listView.setAdapter(ticketAdapter);

		listView.setOnItemClickListener(new TicketSingleItemClickListener(this));
		// 不可用
		notUseLayout = (RelativeLayout) findViewById(R.id.rel_notuse);

		notUseListView = (NoScrollListview) findViewById(R.id.lv_notUse);

		notUseAdapter = new VoucherAdapter(this, notUseList);
		notUseListView.setAdapter(notUseAdapter);

		// 可用
		useLayout = (RelativeLayout) findViewById(R.id.rel_use);
		useListView = (NoScrollListview) findViewById(R.id.lv_use);
		useListView.setAdapter(ticketAdapter);
		useListView.setOnItemClickListener(new TicketItemClickListener(this));
		// Loading is shown before either request is sent. If type matches neither string, no
		// voucher request is made.
		ViewVisibilityUtil.show(loadingLayout);
		if ("充值".equals(type)) { // 不可用 可用

			listView.setVisibility(View.GONE);
			useListView.setVisibility(View.VISIBLE);
			notUseListView.setVisibility(View.VISIBLE);

			loadRechargedVouchers();
		}

		else if ("购买".equals(type)) {

			listView.setVisibility(View.VISIBLE);
			useListView.setVisibility(View.GONE);
			notUseListView.setVisibility(View.GONE);

			loadPurchasedVouchers();

		}
	}

	@Override
	public void onBackPressed() {
		// Back press returns result 1, RESULT_FIRST_USER, to the caller before the usual back
		// handling finishes the screen.
		setResult(1);
		super.onBackPressed();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_ticket;
	}

	@Override
	protected void initViews() {
		type = getIntent().getStringExtra("type");

		// amount defaults to 0 when the extra is missing, which puts every type 2, 3 and 4 voucher
		// in the unusable list.
		amount = getIntent().getIntExtra("sum ", 0);
		freeView = getIntent().getIntExtra("free_view", 0);
	}

	int freeView;

	private void loadPurchasedVouchers() {
		PostEntity request = new PostEntity();
		// The request carries only the shared header from MyApp, and the body is null.
		request.body = null;
		request.header = MyApp.header;
		// The call runs on the io scheduler and is delivered on the main thread, so the subscriber
		// may touch views.
		MyApp.getApi().getService().getPurchasedVouchers(request)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new FreeVoucherSubscriber(this));
	}

	private void loadRechargedVouchers() {
		PostEntity request = new PostEntity();

		request.body = null;
		request.header = MyApp.header;
		MyApp.getApi().getService().getRechargedVouchers(request)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new RechargeVoucherSubscriber(this));
	}

	/**
	 * Splits vouchers by comparing amount with a minimum per type: types 2, 3 and 4 need 100, 500
	 * and 1000, other types none. Example: with amount 300, a type 2 voucher is usable and a type 3
	 * one is not. The lists are appended to and never cleared here.
	 */
	final void classifyVouchers() {
		for (int i = 0; i < vouchers.size(); i++) {
			switch (vouchers.get(i).voucherType) {
			case 2:
				threshold = 100;
				break;
			case 3:
				threshold = 500;
				break;
			case 4:
				threshold = 1000;
				break;
			default:
				threshold = 0;
				break;
			}
			// a voucher whose threshold is above the amount can't be used
			if (amount < threshold) {
				notUseList.add(vouchers.get(i));

			} else {
				useList.add(vouchers.get(i));
			}

		}

		// Each section is hidden when its list is empty, and nothing here shows it again if the
		// list fills later.
		if (notUseList.isEmpty()) {
			notUseLayout.setVisibility(View.GONE);
		}

		if (useList.isEmpty()) {
			useLayout.setVisibility(View.GONE);
		}

		notUseAdapter.notifyDataSetChanged();
		ticketAdapter.notifyDataSetChanged();

	}

	/**
	 * View holder for a voucher row. The constructor stores the holder as the view's tag, so a
	 * recycled row can get it back with getTag.
	 */
	static class TicketViewHolder {
		public TextView timeView, firstView, secondView, thirdView;
		TextView typeView, symbolView;
		public ImageView selectImage;

		public TicketViewHolder(View v) {
			timeView = (TextView) v.findViewById(R.id.tv_time);
			firstView = (TextView) v.findViewById(R.id.tv_1);
			secondView = (TextView) v.findViewById(R.id.tv_2);
			thirdView = (TextView) v.findViewById(R.id.tv_3);
			symbolView = (TextView) v.findViewById(R.id.tv_symbol);
			typeView = (TextView) v.findViewById(R.id.tv_type);
			selectImage = (ImageView) v.findViewById(R.id.img_ticket_select);
			v.setTag(this);

		}

	}

}
