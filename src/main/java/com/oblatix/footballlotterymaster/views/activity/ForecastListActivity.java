/*
 * Lists the user's own forecasts page by page, and lets each one be taken off the shelf or made
 * free through operateForecast. initData wires the list, footer, adapter and item click, asks for
 * page one and registers on EventBus, after which onEditEvent replaces an edited forecast in
 * place. Paging follows the totalCount and currentPage rule in onLoadMore, and onRefresh resets it
 * through onExtraInit. The helper listener, adapter and subscriber classes are given this activity
 * and work on its package-private fields.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.api.ServerUrls;
import com.oblatix.footballlotterymaster.common.ErrorViewHelper;
import com.oblatix.footballlotterymaster.common.ViewVisibilityUtil;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.event.ForecastEvent;
import com.oblatix.footballlotterymaster.model.ExpertForecast;
import com.oblatix.footballlotterymaster.model.OperationCpQuery;
import com.oblatix.footballlotterymaster.model.PageInfoQuery;
import com.oblatix.footballlotterymaster.ui.widget.ListFooter;
import com.oblatix.footballlotterymaster.views.base.BackRefreshActivity;
import com.oblatix.xiongmaocaiqiu.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ForecastListActivity extends BackRefreshActivity implements
		ListFooter.LoadMoreListener {
	private ListView listView;
	private TextView titleTv;
	private LinearLayout backIv;
	rx.Subscriber operateSubscriber;
	rx.Subscriber listSubscriber;
	View blankLayout;
	View loadingLayout;

	ListFooter listPager = new ListFooter();
	boolean isRefreshing = false;
	/**
	 * The adapter shares this list, and onEditEvent changes it in place. Event and operation
	 * indexes refer to positions in it.
	 */
	List<ExpertForecast> forecastList = new ArrayList<>();
	int currentPage = 1;
	/**
	 * currentPage counts from 1, and a totalCount of 0 means no total is known yet. onExtraInit
	 * resets both.
	 */
	int totalCount = 0;

	 View.OnClickListener clickListener = new ForecastRetryClickListener(this);
	BaseAdapter listAdapter = new ForecastListAdapter(this);

	@Override
	protected void initViews() {

	}

	@Override
	protected void initData() {
		initRefreshLayout();
		disableRefresh();
		getSupportActionBar().hide();
		titleTv = (TextView) findViewById(R.id.titleTv);
		titleTv.setText("我的预测");
		backIv = (LinearLayout) findViewById(R.id.backIv);
		backIv.setVisibility(View.VISIBLE);

		blankLayout = findViewById(R.id.blankLayout);
		loadingLayout = findViewById(R.id.loadingLayout);

		listView = (ListView) findViewById(R.id.listview);
		listPager.attach(listView, inflater, this);

		listView.setAdapter(listAdapter);

		listView.setOnItemClickListener(new ForecastItemClickListener(this));

		// The loading view is shown and the blank view hidden before the first request. Because
		// totalCount is 0, onLoadMore asks for page one without any check.
		ViewVisibilityUtil.show(loadingLayout);
		ErrorViewHelper.hide(blankLayout);
		onLoadMore();

		// Registered here and unregistered in onDestroy, so onEditEvent receives a ForecastEvent
		// only while this activity exists.
		EventBus.getDefault().register(this);

		backIv.setOnClickListener(new ForecastListCloseListener(this));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_section_list;
	}

	/**
	 * Replaces the entry at event.index with event.forecast and redraws the list. The index must
	 * be inside forecastList, or set throws IndexOutOfBoundsException.
	 */
	@Subscribe
	public void onEditEvent(ForecastEvent event) {
		forecastList.set(event.index, event.forecast);
		listAdapter.notifyDataSetChanged();
	}

	void takeForecastOffShelf(ExpertForecast forecast, final int index) {
		PostEntity entity = new PostEntity();
		entity.header = MyApp.header;
		// Operation code 1 is paired with OffShelfSubscriber; makeForecastFree sends 2 with
		// ForecastFreeSubscriber. Both share operateSubscriber, so a later call replaces the
		// earlier reference.
		entity.body = new OperationCpQuery(1, forecast.comId);
		showProgressMessage("操作中...");
		operateSubscriber = new OffShelfSubscriber(this, index);
		MyApp.getApi().operateForecast(operateSubscriber, entity);
	}

	 /**
	  * Follows the same flow as takeForecastOffShelf, but sends operation code 2 and gives
	  * ForecastFreeSubscriber the row index. The progress message is shown before the request goes
	  * out.
	  */
	 final void makeForecastFree(ExpertForecast forecast, final int index) {
		PostEntity entity = new PostEntity();
		entity.header = MyApp.header;
		entity.body = new OperationCpQuery(2, forecast.comId);
		showProgressMessage("操作中...");
		operateSubscriber = new ForecastFreeSubscriber(this, index);
		MyApp.getApi().operateForecast(operateSubscriber, entity);
	}

	/**
	 * Requests currentPage at ServerUrls.PAGE_SIZE. It neither advances currentPage nor adds to
	 * forecastList itself.
	 */
	private void loadForecastPage() {
		PostEntity entity = new PostEntity();
		PageInfoQuery query = new PageInfoQuery(currentPage,
				ServerUrls.PAGE_SIZE);
		entity.body = query;
		entity.header = MyApp.header;
		listSubscriber = new ForecastListSubscriber(this);
		MyApp.getApi().getMyForecasts(listSubscriber, entity);
	}

	@Override
	public void onLoadMore() {
		if (totalCount == 0) {
			loadForecastPage();
		} else {
			// The division is done in double so a partial last page still counts. With totalCount
			// 7 and a page size of 10, pageCount is 0.7: currentPage 1 (target 0) loads, and
			// currentPage 2 (target 1) stops.
			double pageCount = (double) totalCount / ServerUrls.PAGE_SIZE;
			double target = currentPage - 1;
			if (pageCount > target) {
				loadForecastPage();
			}
		}
	}

	@Override
	public void onRefresh() {
		// The reset runs first so totalCount is 0 and the first page is always requested.
		onExtraInit();
		onLoadMore();
	}

	@Override
	protected void onExtraInit() {
		super.onExtraInit();

		// Resets paging to the first page with no known total, and sets isRefreshing so the next
		// load is marked as a refresh.
		isRefreshing = true;
		currentPage = 1;
		totalCount = 0;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// Unsubscribes the list subscriber and operation subscriber currently held in the fields.
		if (listSubscriber != null) listSubscriber.unsubscribe();
		if (operateSubscriber != null) operateSubscriber.unsubscribe();
	}

	static class ForecastHolder {
		public TextView addTimeView;
		public TextView stateView;
		public TextView titleView;
		public TextView countView;
		public TextView commissionView;
		public TextView priceView;
		public Button freeButton;
		public Button banButton;

		/**
		 * Finds the row's child views once and stores this holder as the view's tag, so a reused
		 * row can fetch it back.
		 */
		public ForecastHolder(View view) {
			addTimeView = (TextView) view.findViewById(R.id.tv_add_time);
			stateView = (TextView) view.findViewById(R.id.tv_state);
			titleView = (TextView) view.findViewById(R.id.tv_title);
			countView = (TextView) view.findViewById(R.id.tv_count);
			commissionView = (TextView) view.findViewById(R.id.tv_commission);
			priceView = (TextView) view.findViewById(R.id.tv_price);
			freeButton = (Button) view.findViewById(R.id.btn_free);
			banButton = (Button) view.findViewById(R.id.btn_ban);
			view.setTag(this);
		}

	}
}
