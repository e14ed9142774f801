/*
 * Shows a paged list of expert forecasts for one type, optionally alongside a preview list, with
 * an ad banner header and per-item detail, apply and buy requests. The intent extras decide which
 * loads run: type_id != -1 enables paging, the header and ads, and preview_id != -1 requests the
 * preview list. Paging lives in page and totalCount, and onRefresh resets both through onExtraInit
 * before loading again. A buy is started by a PairEvent from EventBus, which is registered at the
 * end of initData and unregistered in onDestroy. Detail, apply and buy all identify an item by its
 * index in forecasts.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.api.ServerUrls;
import com.oblatix.footballlotterymaster.common.ErrorViewHelper;
import com.oblatix.footballlotterymaster.common.ViewVisibilityUtil;
import com.oblatix.footballlotterymaster.common.util.PreferenceHelper;
import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.event.PairEvent;
import com.oblatix.footballlotterymaster.model.AdsQuery;
import com.oblatix.footballlotterymaster.model.ApplyQuery;
import com.oblatix.footballlotterymaster.model.BuyQuery;
import com.oblatix.footballlotterymaster.model.CpQuery;
import com.oblatix.footballlotterymaster.model.CpResult;
import com.oblatix.footballlotterymaster.model.ExpertForecast;
import com.oblatix.footballlotterymaster.model.ForecomlistQuery;
import com.oblatix.footballlotterymaster.model.PageInfoWithTypeIdQuery;
import com.oblatix.footballlotterymaster.ui.widget.AdBelowBanner;
import com.oblatix.footballlotterymaster.ui.widget.CouponDialog;
import com.oblatix.footballlotterymaster.ui.widget.ListFooter;
import com.oblatix.footballlotterymaster.views.base.BackRefreshActivity;
import com.oblatix.xiongmaocaiqiu.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SectionListActivity extends BackRefreshActivity implements
		ListFooter.LoadMoreListener {
	private ListView listView;
	Context context;
	/**
	 * Set to -1 when the extra is missing, which turns off paging, the header, the ads and the
	 * banner auto-play in onResume and onPause.
	 */
	int typeId ;
	/**
	 * Set to -1 when the extra is absent; any other value is the id that loadForecastList sends.
	 */
	private int previewId;
	/**
	 * Read from the "pos" extra and sent as the AdsQuery argument; -1 when the extra is absent.
	 */
	private int position;
	private String typeDesc;
	private String typeName;
	View blankView;
	View loadingView;
	/**
	 * Attached in initData with this activity as its LoadMoreListener, so it calls back into
	 * onLoadMore.
	 */
	ListFooter pagingHelper = new ListFooter();
	/**
	 * Set to true by onExtraInit when a refresh begins.
	 */
	boolean refreshing = false;
	AdBelowBanner headerHelper;
	/**
	 * Backs the adapter and is the index space for every position passed to the detail, apply and
	 * buy requests.
	 */
	List<ExpertForecast> forecasts = new ArrayList<>();
	/**
	 * One-based page number sent in PageInfoWithTypeIdQuery; onExtraInit resets it to 1.
	 */
	int page=1;
	/**
	 * Zero means the total is not known yet, and in that case onLoadMore asks for the current page
	 * without checking any bound.
	 */
	int totalCount = 0;
	private LinearLayout backLayout;
	private TextView titleView;
	private View headerView;
	
	View.OnClickListener retryListener = new SectionListRefreshListener(this);
	
	View.OnClickListener rechargeListener = new SectionListRechargeListener(this);
	
	BaseAdapter adapter = new SectionListForecastAdapter(this);
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_section_list;
	}

	@Override
	protected void initViews() {
		typeId = getIntent().getIntExtra("type_id", -1);
		previewId = getIntent().getIntExtra("preview_id", -1);
		typeDesc = getIntent().getStringExtra("typeDesc");
		typeName = getIntent().getStringExtra("typeName");
		position = getIntent().getIntExtra("pos", -1);
	}

	@Override
	protected void initData(){

		context = this;
		getSupportActionBar().hide();
		titleView = (TextView) findViewById(R.id.titleTv);
		titleView.setText(typeName);
		backLayout = (LinearLayout) findViewById(R.id.backIv);
		backLayout.setVisibility(View.VISIBLE);
		initRefreshLayout();
		// The refresh layout is set up, but pull-to-refresh is switched off for this screen.
		disableRefresh();
		blankView = findViewById(R.id.blankLayout);
		loadingView = findViewById(R.id.loadingLayout);
		listView = (ListView) findViewById(R.id.listview);
		pagingHelper.attach(listView, inflater, this);
		listView.setAdapter(adapter);
		
		backLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The loading view stays visible and the blank view stays hidden until a reply changes
		// them.
		ViewVisibilityUtil.show(loadingView);
		ErrorViewHelper.hide(blankView);
		showFirstUseGuide();
		if (previewId != -1) { // 预览
			loadForecastList();
		}

		// onResume, onPause and the ads reply dereference headerHelper, so the header is created
		// and the ads are asked for whenever typeId != -1.
		if (typeId != -1) {
			onLoadMore();
			addHeader();
			loadAds();
		}
		EventBus.getDefault().register(this);
	}

	private void addHeader() {
		// The null check keeps a second call from adding the header twice.
		if (headerView == null) {
			// Create headerView
			headerView = inflater.inflate(R.layout.list_header_section, null);

			// Create helper
			headerHelper = new AdBelowBanner(context, headerView,
					typeDesc, typeName, rechargeListener);

			// Add header to listView
			listView.addHeaderView(headerView);
			// Setting the adapter again makes the ListView wrap it once more, now including the
			// header that was just added.
			listView.setAdapter(adapter);
		}
	}

	private void showFirstUseGuide() {
		// The flag defaults to true and is cleared before the dialog is shown, so the coupon
		// dialog appears only once per stored preference.
		boolean isFirst= PreferenceHelper.getInstance(this).getBoolean("isFirst",true);
		if(isFirst){
			PreferenceHelper.getInstance(this).putBoolean("isFirst",false);
			new CouponDialog.CouponDialogBuilder(this)
					.build().show();
		}
	}

	private void loadAds() {
		PostEntity<AdsQuery> postEntity = new PostEntity<>();
		postEntity.header = MyApp.header;
		postEntity.body = new AdsQuery(position);

		SectionListAdSubscriber subscriber = new SectionListAdSubscriber(this);
		MyApp.getApi().getAdsBelow(subscriber, postEntity);
	}

	/**
	 * Sends the forecast's comId and shows a progress message; SectionListBuySubscriber is given
	 * this activity and pos.
	 */
	void loadForecastDetail(final ExpertForecast forecast, final int pos) {
		PostEntity<CpQuery> post = new PostEntity<>();
		post.header = MyApp.header;
		post.body = new CpQuery(forecast.comId);
		showProgressMessage("查看中...");
		SectionListBuySubscriber subscriber = new SectionListBuySubscriber(this,pos);
		MyApp.getApi().getForecastDetail(subscriber,post);

	}

	/**
	 * 申请购买
	 */
	final void applyForecast(final int position) {
		PostEntity<ApplyQuery> post = new PostEntity<>();
		post.header = MyApp.header;
		// position indexes forecasts and must lie within its bounds.
		post.body = new ApplyQuery(forecasts.get(position).comId);
		showProgressMessage("申请购买中...");
		SectionListRetTypeSubscriber subscriber = new SectionListRetTypeSubscriber(this,position);
		MyApp.getApi().applyBuy(subscriber,post);
	}

	/**
	 * Reads both comId and transId from forecasts at pos; transId is one of the fields that
	 * updateForecast copies in from a detail reply.
	 */
	private void buyForecast(int pos, final int messageResId) {
		PostEntity<BuyQuery> post = new PostEntity<>();
		post.header = MyApp.header;
        post.body = new BuyQuery(forecasts.get(pos).comId,
                forecasts.get(pos).transId, messageResId);
		showProgressMessage("正在购买中...");
		SectionListDetailSubscriber subscriber = new SectionListDetailSubscriber(this,pos);
		MyApp.getApi().buyForecast(subscriber,post);
	}

	/**
	 * 更新预测
	 */
	ExpertForecast updateForecast(
			HttpResult<CpResult> info,
			int position) {
		// Copies fourteen fields from the reply body onto the existing list item in place and
		// returns that same object, so the list keeps the same object. comId is not one of the
		// copied fields.
		ExpertForecast forecast = forecasts.get(position);
		forecast.readCount = info.body.readCount;
		forecast.comTitle = info.body.comTitle;
		forecast.comPrice = info.body.comPrice;
		forecast.comContent = info.body.comContent;
		forecast.addTime = info.body.addTime;
		forecast.addUserId = info.body.addUserId;
		forecast.isFree = info.body.isFree;
		forecast.comState = info.body.comState;
		forecast.nickname = info.body.nickname;
		forecast.headThumb = info.body.headThumb;
		forecast.fans = info.body.fans;
		forecast.isFollowed = info.body.isFollowed;
		forecast.transId = info.body.transId;
		forecast.evenRed=info.body.evenRed;
		return forecast;
	}

	@Subscribe 
    public void onEventEnough(PairEvent pairEvent) {
		// first is the position in forecasts and second is passed on as BuyQuery's last argument.
		buyForecast(pairEvent.first, pairEvent.second);
    }

	private void loadForecastPage() {
		PostEntity<PageInfoWithTypeIdQuery> post = new PostEntity<PageInfoWithTypeIdQuery>();
		// Sends typeId, the current page and ServerUrls.PAGE_SIZE, and SectionListPageSubscriber
		// is given this activity.
		post.body = new PageInfoWithTypeIdQuery(typeId, page, ServerUrls.PAGE_SIZE);
		post.header = MyApp.header;
		SectionListPageSubscriber subscriber = new SectionListPageSubscriber(this);
		MyApp.getApi().getForecastPage(subscriber,post);

	}

	private void loadForecastList() {
		PostEntity<ForecomlistQuery> post = new PostEntity<>();
		post.body = new ForecomlistQuery(previewId);
		post.header = MyApp.header;
		SectionListForecastSubscriber subscriber = new SectionListForecastSubscriber(this);
		MyApp.getApi().getForecomList(subscriber,post);
	}

	@Override
	public void onLoadMore() {
		// With no total known yet, it asks for the current page unconditionally.
		if (totalCount == 0) {
			loadForecastPage();
		} else {
			// Loads another page only while totalCount / PAGE_SIZE exceeds page - 1. With a page
			// size of 10 and page 3, 25 items give 2.5 > 2 and load; 20 give 2.0 and stop. The
			// double cast keeps the fraction.
			if ((double) totalCount / ServerUrls.PAGE_SIZE > page - 1)
				loadForecastPage();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call at the end of initData.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onRefresh() {
		// Resets paging first, so onLoadMore takes the totalCount == 0 branch and asks for page 1
		// again. A preview's list is asked for again too.
		onExtraInit();
		if (previewId != -1) {
			loadForecastList();
		}
		if(typeId != -1){
			onLoadMore();
		}
	}

	@Override
	protected void onExtraInit() {
		super.onExtraInit();
		// Marks a refresh in progress and resets paging, so the next onLoadMore starts again from
		// page 1.
		refreshing = true;
		page = 1;
		totalCount = 0;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (typeId != -1) {
			// The banner auto-plays only while the activity is in the foreground; onPause stops
			// it.
			headerHelper.startAutoPlay();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (typeId != -1) {
			headerHelper.stopAutoPlay();
		}
	}

	/** View holder */
	static class ViewHolder {
		public ImageView avatarView;
		public TextView nicknameView;
		public TextView priceView;
		public TextView countView;
		public TextView titleView;
		public LinearLayout itemLayout;
		public TextView timeView;
		public TextView evenRedView;

		/**
		 * Looks up each child view once and stores the holder as the row's tag, so code that
		 * reuses the row can get it back with getTag instead of searching again.
		 */
		public ViewHolder(View row) {
			avatarView = (ImageView) row.findViewById(R.id.iv_avatar);
			nicknameView = (TextView) row.findViewById(R.id.tv_nickname);
			priceView = (TextView) row.findViewById(R.id.tv_price);
			countView = (TextView) row.findViewById(R.id.tv_count);
			titleView = (TextView) row.findViewById(R.id.tv_title);
			itemLayout = (LinearLayout) row.findViewById(R.id.item);
			timeView = (TextView) row.findViewById(R.id.tv_time);
			evenRedView = (TextView) row.findViewById(R.id.tv_evenRed);
			row.setTag(this);
		}

	}
}
