/*
 * Paged list of withdrawal records. ListFooter is attached with this activity as its
 * LoadMoreListener, and onLoadMore decides from page and totalCount whether another page exists.
 * loadRecords sends a PageInfoQuery for the current page to getWithdrawalRecords with a
 * RecordListSubscriber. onRefresh resets the paging state through onExtraInit, then loads the
 * first page again. The adapter, the retry listener and the subscriber are each built with this
 * activity.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.api.ServerUrls;
import com.oblatix.footballlotterymaster.common.ErrorViewHelper;
import com.oblatix.footballlotterymaster.common.ViewVisibilityUtil;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.model.PageInfoQuery;
import com.oblatix.footballlotterymaster.model.Withdrawal;
import com.oblatix.footballlotterymaster.ui.widget.ListFooter;
import com.oblatix.footballlotterymaster.views.base.BackRefreshActivity;
import com.oblatix.xiongmaocaiqiu.R;

import java.util.ArrayList;
import java.util.List;

public class RecordListActivity extends BackRefreshActivity implements
		ListFooter.LoadMoreListener {
	private TextView titleView;
	private LinearLayout backLayout;

	ListFooter pagingHelper = new ListFooter();
	
	View blankView, loadingView;
	private ListView listView;
	boolean isRefreshing = false;
	List<Withdrawal> records = new ArrayList<>();
	/**
	 * 1-based page number sent in the next request.
	 */
	int page = 1;
	/**
	 * Record count reported for the list; 0 means nothing is loaded yet and forces a first-page
	 * request.
	 */
	int totalCount = 0;
	View.OnClickListener retryListener = new RecordListRefreshListener(this);
	BaseAdapter adapter = new RecordListAdapter(this);
	rx.Subscriber subscription;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_section_list;
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initViews() {
		initRefreshLayout();
		// Pull-to-refresh is set up and then turned off at once, so the list starts without it.
		disableRefresh();

		getSupportActionBar().hide();
		titleView = (TextView)findViewById(R.id.titleTv);
		titleView.setText("提现记录");
		backLayout = (LinearLayout)findViewById(R.id.backIv);
		backLayout.setVisibility(View.VISIBLE);
		backLayout.setOnClickListener(new RecordListBackListener(this));
		
		blankView = findViewById(R.id.blankLayout);
		loadingView = findViewById(R.id.loadingLayout);
		listView = (ListView) findViewById(R.id.listview);
		pagingHelper.attach(listView, inflater, this);
		listView.setAdapter(adapter);
		// Starts in the loading state with the blank view hidden, then requests the first page
		// (totalCount is 0).
		ViewVisibilityUtil.show(loadingView);
		ErrorViewHelper.hide(blankView);
		onLoadMore();
	}
	/**
	 * The first page is always requested. After that, page `page` is requested only when
	 * totalCount exceeds (page - 1) * PAGE_SIZE. Dividing by 1.0 keeps the fraction: with size 10
	 * and page 2, 15 loaded rows gives 1.5 > 1, while integer division would give 1 and stop.
	 */
	@Override
	public void onLoadMore() {
		if (totalCount == 0) {
			loadRecords();
		} else if (totalCount / 1.0 / ServerUrls.PAGE_SIZE > page - 1) {
			loadRecords();
		}
	}
	/**
	 * Sends the current page and PAGE_SIZE; page is not advanced here, and each call replaces
	 * subscription with a new subscriber.
	 */
	private void loadRecords(){
		PostEntity entity = new PostEntity();
		entity.body = new PageInfoQuery(page, ServerUrls.PAGE_SIZE);
		entity.header = MyApp.header;
		subscription = new RecordListSubscriber(this);
		MyApp.getApi().getWithdrawalRecords(subscription, entity);
	}
	@Override
	public void onRefresh() {
		onExtraInit();
		onLoadMore();
	}
	@Override
	protected void onExtraInit() {
		// Resets paging before a refresh: page goes back to 1 and totalCount to 0, so the next
		// onLoadMore takes its first-page branch, and isRefreshing marks the load as a refresh.
		super.onExtraInit();
		isRefreshing = true;
		page = 1;
		totalCount = 0;
	}

	/**
	 * Holds a row's three text views and stores itself as the row view's tag, so a reused row
	 * reaches them without more findViewById calls.
	 */
	static class ViewHolder {
		public TextView amountView, dateView, stateView;
		public ViewHolder(View view) {
			amountView = (TextView) view.findViewById(R.id.tv_amount);
			dateView = (TextView) view.findViewById(R.id.tv_date);
			stateView = (TextView) view.findViewById(R.id.tv_state);
			view.setTag(this);
		}
    }

}
