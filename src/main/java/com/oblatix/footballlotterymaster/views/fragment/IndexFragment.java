/*
 * Builds the home screen: a ListView with two header views, one holding a HomeView widget and one
 * a section header, followed by paged expert forecasts. initViews fires all the requests side by
 * side, and each reply is handled by a subscriber object that is handed this fragment. Paging is
 * driven by page, totalCount and refreshing, and onPostInit resets them before a pull-to-refresh
 * reloads everything. The fragment listens on EventBus from initViews until reloadData: a
 * RangeEvent leads to buying a forecast and a BetConfirmedEvent to sending a guess. slideRedBagIn
 * and slideRedBagOut move redBagImage nearly off-screen and back, gated by animState and
 * listScrolling.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.api.ServerUrls;
import com.oblatix.footballlotterymaster.common.util.MyProgressBar;
import com.oblatix.footballlotterymaster.common.util.PreferenceHelper;
import com.oblatix.footballlotterymaster.common.util.VerticalScrollView;
import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.event.RangeEvent;
import com.oblatix.footballlotterymaster.event.BetConfirmedEvent;
import com.oblatix.footballlotterymaster.model.AD;
import com.oblatix.footballlotterymaster.model.AdBelow;
import com.oblatix.footballlotterymaster.model.AdsQuery;
import com.oblatix.footballlotterymaster.model.ApplyQuery;
import com.oblatix.footballlotterymaster.model.BuyQuery;
import com.oblatix.footballlotterymaster.model.CpQuery;
import com.oblatix.footballlotterymaster.model.CpResult;
import com.oblatix.footballlotterymaster.model.Expert;
import com.oblatix.footballlotterymaster.model.ExpertForecast;
import com.oblatix.footballlotterymaster.model.Folkmaster;
import com.oblatix.footballlotterymaster.model.FollowQuery;
import com.oblatix.footballlotterymaster.model.PageInfoQuery;
import com.oblatix.footballlotterymaster.model.TypeQuery;
import com.oblatix.footballlotterymaster.model.TypeResult;
import com.oblatix.footballlotterymaster.model.User;
import com.oblatix.footballlotterymaster.ui.widget.HomeView;
import com.oblatix.footballlotterymaster.ui.widget.ListFooter;
import com.oblatix.footballlotterymaster.views.activity.SectionListActivity;
import com.oblatix.footballlotterymaster.views.base.BaseRefreshCacheFragment;
import com.oblatix.xiongmaocaiqiu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IndexFragment extends BaseRefreshCacheFragment implements ListFooter.LoadMoreListener {

	/**
	 * 存放banner滚动消息
	 */
	List<String> bannerTexts = new ArrayList<String>();

	/**
	 * 用于展示数据的ListView
	 */
	private ListView listView;

	/**
	 * 用于加载footer
	 */
	ListFooter listHelper = new ListFooter();

	/**
	 * 用来标示判断当前是否为刷新状态
	 */
	boolean refreshing = false;

	/**
	 * 当前页码
	 */
	int page = 1;

	/**
	 * 总记录条数
	 */
	int totalCount = 0;

	/**
	 * 存放数据
	 */
	List<ExpertForecast> forecasts = new ArrayList<ExpertForecast>();

	/**
	 * The request of the latest forecast page; unsubscribed once its reply is handled.
	 */
	ExpertForecastSubscriber forecastSubscriber;

	/**
	 * Created in setupHeader. loadAds and loadAdsBelow use it straight away, so setupHeader must
	 * run before them in initViews, and onResume and onPause need it non-null.
	 */
	HomeView headerWidget;
	View headerView;
	private View expertHeaderView;
	private VerticalScrollView bannerScroll;
	private String giftText = "";
	/**
	 * Public and static, so it can be reached without this fragment; each initViews call replaces
	 * it with the image from the new root view.
	 */
	public static ImageView redBagImage;
	ArrayList<Expert> recommendedExperts = new ArrayList<Expert>();
	ArrayList<Expert> hotExperts = new ArrayList<Expert>();
	ArrayList<Folkmaster> folkmasters = new ArrayList<Folkmaster>();
	public ArrayList<TypeResult> typeList = new ArrayList<TypeResult>();
	/**
	 * Points at the fragment whose initViews ran most recently.
	 */
	public static IndexFragment instance;
	ArrayList<Expert> experts = new ArrayList<Expert>();
	Handler handler = new Handler();
	/**
	 * Reset to 0 on pull-to-refresh.
	 */
	int listOffset = 0;
	/**
	 * Together with answer, sent by submitGuess as the question id and the chosen answer; the
	 * stake itself comes from GuessDialog.
	 */
	int guessId;
	String answer;
	/**
	 * parseParams writes into this one map and never clears it, so keys from earlier calls stay
	 * unless a later call repeats them.
	 */
	Map<String, String> parsedParams = new HashMap<String, String>();
	Handler delayHandler = new Handler();
	/**
	 * Gate for the redBagImage animators: slideRedBagIn starts only from 1 and slideRedBagOut only
	 * from 2. Both set 0 when they start, so further calls do nothing until the value is set back
	 * to 1 or 2.
	 */
	int animState = 1;
	/**
	 * Boxed, but initialized to false; slide-in requires true and slide-out requires false.
	 */
	Boolean listScrolling = false;

	@Override
	public void initArguments() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_index;
	}

	@Override
	protected void initViews() {
		// Set first, so the static instance refers to this fragment before any request is sent.
		instance = this;
		initRefreshLayout();
		setRefreshing(true);
		disableRefresh();
		listView = (ListView) rootView.findViewById(R.id.listview);
		// The footer calls back onLoadMore through this fragment, which implements
		// ListFooter.LoadMoreListener.
		listHelper.attach(listView, inflater, this);
		redBagImage = (ImageView) rootView.findViewById(R.id.img_red_bag);

		// 显示免费区指引
		showFreeZoneIntro();

		// Must come before loadAds and loadAdsBelow, which use headerWidget. The listener fields
		// it passes to HomeView are field initializers, so they are already set by the time
		// initViews runs.
		setupHeader();
		onLoadMore();
		loadAds();
		loadAdsBelow();
		loadAdvert();
		// Needed for onEventEnough and onBetConfirmed to receive events; reloadData is the
		// matching unregister.
		EventBus.getDefault().register(this);
		SharedPreferences preference = getActivity().getSharedPreferences("gift",
				Context.MODE_PRIVATE);
		// Empty string when the "gift" preferences file has no such key.
		giftText = preference.getString("gift", "");

		loadRecommendedExperts();
		loadFolkmasters();
		loadTypes();
		loadGuessQuestion();
		loadTopExperts();
		loadNotice();

		// Signed-out users always see redBagImage; for signed-in users the gift-info reply
		// decides.
		if (!User.isLogin()) {
			redBagImage.setVisibility(View.VISIBLE);
		} else {
			loadGiftInfo();
		}

		redBagImage.setOnClickListener(new ShowDialogClickListener(this));
		listView.setOnScrollListener(new ScrollStateListener(this));
	}

	/**
	 * 滑入
	 */
	private ObjectAnimator slideInAnimator = null;
	/**
	 * 滑出
	 */
	private ObjectAnimator slideOutAnimator = null;

	/**
	 * 滑入隐藏
	 */
	final void slideRedBagIn() {
		// Both conditions must hold: the image is at rest on screen and the list is scrolling.
		if (animState == 1 && listScrolling) {
			if (slideInAnimator == null) {
				// Built once, so the distance uses the image width from the first call. It slides
				// right by the width minus MyProgressBar.dpToPx(getActivity(), 10F) pixels, and that strip
				// stays on screen.
				slideInAnimator = ObjectAnimator.ofFloat(redBagImage,
						"translationX", 0F, redBagImage.getWidth()
								- MyProgressBar.dpToPx(getActivity(), 10F));
				slideInAnimator.setDuration(500);
				slideInAnimator.setInterpolator(new DecelerateInterpolator());
				slideInAnimator.addListener(new HideAnimatorListener(this));
			}
			slideInAnimator.start();
			// Set when the animation starts, so scroll events that arrive during the 500 ms run
			// cannot restart it.
			animState = 0;
		}
	}

	/**
	 * 滑出显示
	 */
	final void slideRedBagOut() {
		if (animState == 2 && !listScrolling) {
			if (slideOutAnimator == null) {
				// Runs the slide-in path backwards, from the same offset to 0, so the image ends
				// fully on screen. Like slideInAnimator, it is built once with the width seen on
				// the first call.
				slideOutAnimator = ObjectAnimator.ofFloat(redBagImage,
						"translationX", redBagImage.getWidth()
								- MyProgressBar.dpToPx(getActivity(), 10F), 0F);
				slideOutAnimator.setDuration(500);
				slideOutAnimator.setInterpolator(new DecelerateInterpolator());
				slideOutAnimator.addListener(new ShowAnimatorListener(this));
			}
			slideOutAnimator.start();
			animState = 0;
		}
	}

	/**
	 * Breaks each banner message into pieces that fit one line of tv_banner1, then hands them to
	 * the vertical scroller. The line count is measured by placing each message in tv_banner1 and
	 * reading getLineCount.
	 */
	final void setupBanner() {
		bannerScroll = (VerticalScrollView) rootView.findViewById(R.id.verticcal);
		TextView tv_banner1 = (TextView) bannerScroll.findViewById(R.id.tv_banner1);
		int tv_banner1_width= tv_banner1.getWidth();
		List<String> list=new ArrayList<String>();
		for (int i=0;i<bannerTexts.size();i++) {
			tv_banner1.setText(bannerTexts.get(i));
			int wordCount=bannerTexts.get(i).length();
			int lineCount=tv_banner1.getLineCount();
			// Characters per line is estimated as view width over text size in pixels, treating
			// each character as about as wide as the font size: 300 px at a 30 px text size gives
			// 10.
			int maxLineWordCount=tv_banner1_width/(int)tv_banner1.getTextSize();
			int lastIndex=0;
			if(lineCount>1){
				// 按每行可容纳的字数拆分成多条
				for(int j=0;j<wordCount;j++){
					if(wordCount<=lastIndex+maxLineWordCount){
						list.add(bannerTexts.get(i).substring(lastIndex, wordCount));
						break;
					}else{
						list.add(bannerTexts.get(i).substring(lastIndex, lastIndex+maxLineWordCount));
						lastIndex=lastIndex+maxLineWordCount;
					}
				}
				
			}else{
				// A message that already fits on one line is kept whole.
				list.add(bannerTexts.get(i));
			}
		}
		
		bannerScroll.setList(list);
		bannerScroll.startScroll();
		
	}

	private void setupHeader() {
		// Guard so a second call neither inflates nor adds the headers again.
		if (headerView == null) {
			headerView = inflater.inflate(R.layout.list_header_index, null);
			headerWidget = new HomeView(this, headerView, inflater,
					this.expertItemListener, this.folkmasterItemListener,
					this.moreClickListener, this.guessRuleClickListener,
					this.guessMoreClickListener, this.answerAClickListener,
					this.answerBClickListener);
			expertHeaderView = inflater.inflate(
					R.layout.index_expert_forecast_item_header, null);
			// Headers are added before setAdapter, and ListView counts them first, so forecast k
			// sits at list position k + 2.
			listView.addHeaderView(headerView);
			listView.addHeaderView(expertHeaderView);
			listView.setAdapter(forecastAdapter);
		}
	}

	AdapterView.OnItemClickListener sectionItemListener = new IndexSectionClickListener(
			this);

	private void showFreeZoneIntro() {
		// Opens the free-zone section only while the "isFirst" preference is true or absent; this
		// method only reads the flag.
		if (PreferenceHelper.getInstance(getActivity()).getBoolean("isFirst", true)) {
			Intent intent = new Intent(getActivity(), SectionListActivity.class);
			startActivity(intent.putExtra("type_id", 10).putExtra("typeName", "免费区")
					.putExtra("typeDesc", "免费区汇集了大量专家的免费预测福利，供用户免费查阅。")
					.putExtra("pos", 8));
		}
	}

	Runnable redBagSlideOutTask = new RedBagSlideOutTask(this);

	/**
	 * Sends a request with only the shared header. Like the other getService() calls here, it runs
	 * on the io scheduler and hands the reply to its subscriber on the main thread, where views
	 * can be touched.
	 */
	private void loadTopExperts() {
		PostEntity entity = new PostEntity();
		entity.body = null;
		entity.header = MyApp.header;
		MyApp.getApi().getService()
				.getTopExperts(entity)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new TopListSubscriber(this));
	}

	final void loadGuessQuestion() {
		PostEntity entity = new PostEntity();
		entity.body = null;
		entity.header = MyApp.header;
		MyApp.getApi().getService()
				.getGuessQuestion(entity)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new GuessQuestionSubscriber(this));
	}

	/**
	 * Reads text shaped like "{a=1, b=2}": all spaces and braces are removed, then the rest is
	 * split on commas and each part on "=". So "{a=1, b=}" maps a to "1" and b to "", and a part
	 * "c=x=y" keeps only "x". Returns the shared parsedParams, not a new map.
	 */
	Map<String, String> parseParams(String params) {
		String[] pairs = params.replace(" ", "").replace("{", "")
				.replace("}", "").split(",");
		for (int i = 0; i < pairs.length; i++) {
			String[] keyValue = pairs[i].split("=");
			if (keyValue.length == 1) {
				parsedParams.put(keyValue[0].trim(), "");
			} else {
				parsedParams.put(keyValue[0].trim(), keyValue[1].trim());
			}
		}
		return parsedParams;
	}
private void loadTypes(){
	PostEntity entity = new PostEntity();
	entity.header = MyApp.header;
	entity.body = new TypeQuery(1);
	 TypeListSubscriber subscriber = new TypeListSubscriber(this);
	MyApp.getApi().getTypes(subscriber, entity);
	
}
	private void loadNotice() {
		PostEntity entity = new PostEntity();
		entity.header = MyApp.header;
		entity.body = null;
		PushNoticeSubscriber subscriber = new PushNoticeSubscriber(this);
		MyApp.getApi().getNotice(subscriber, entity);
	}

	/**
	 * 加载广告
	 */
	private void loadAds() {
		// The header first gets whatever AD.loadAD returns for this activity, so it has content
		// before the network reply arrives.
		headerWidget.setAds(AD.loadAD(getActivity()));
		PostEntity entity = new PostEntity();
		entity.header = MyApp.header;
		entity.body = null;
		AdSubscriber subscriber = new AdSubscriber(this);
		MyApp.getApi().getAds(subscriber, entity);
	}

	/**
	 * 加载广告列表下广告
	 */
	private void loadAdsBelow() {
		// Same shape as loadAds: the header is filled from AdBelow.loadAdBelow first, then the
		// request is sent.
		headerWidget.setAdBelow(AdBelow.loadAdBelow(getActivity()));
		PostEntity entity = new PostEntity();
		entity.header = MyApp.header;
		entity.body = new AdsQuery(2);
		AdBelowSubscriber subscriber = new AdBelowSubscriber(this);
		MyApp.getApi().getAdsBelow(subscriber, entity);
	}

	private void loadAdvert() {
		PostEntity entity = new PostEntity();
		entity.header = MyApp.header;
		entity.body = null;
		IndexErrorSubscriber subscriber = new IndexErrorSubscriber(this);
		MyApp.getApi().getAdvert(subscriber, entity);
	}

	/**
	 * 从服务器获取最新专家预测信息
	 */
	private void loadForecasts() {

		PostEntity entity = new PostEntity();
		// Asks for the current page at ServerUrls.PAGE_SIZE rows; onLoadMore decides from page and
		// totalCount whether this is called at all.
		entity.body = new PageInfoQuery(page, ServerUrls.PAGE_SIZE);

		entity.header = MyApp.header;
		// Replaces any earlier subscriber, so the field always holds the latest page request.
		forecastSubscriber = new ExpertForecastSubscriber(this);
		MyApp.getApi().getForecasts(forecastSubscriber, entity);

	}

	/**
	 * 加载推荐专家
	 */
	public void loadRecommendedExperts() {
		PostEntity entity = new PostEntity();
		// Uses the forecast page counter with a size of 100; onRefresh resets page to 1 through
		// onPostInit before calling this.
		entity.body = new PageInfoQuery(page, 100);
		entity.header = MyApp.header;
		MyApp.getApi().getService().getRecommendedExperts(entity).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ExpertGroupSubscriber(this));
	}

	/**
	 * 加载大神专家
	 */
	public void loadFolkmasters() {
		PostEntity entity = new PostEntity();
		entity.body = new PageInfoQuery(page, 100);
		entity.header = MyApp.header;
		MyApp.getApi().getService().getHotExperts(entity).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new FolkmasterSubscriber(this));
	}

	/**
	 * 查看预测信息
	 */
	void loadForecastDetail(int pos) {
		PostEntity entity = new PostEntity();
		entity.header = MyApp.header;

		// pos is an index into forecasts, not a ListView position; an out-of-range value throws
		// before the progress message or the request.
		entity.body = new CpQuery(forecasts.get(pos).comId);
		showProgressMessage("查看中...");
		ForecastDetailSubscriber subscriber = new ForecastDetailSubscriber(this,
				pos);
		MyApp.getApi().getForecastDetail(subscriber, entity);

	}

	/**
	 * 购买申请
	 */
	void applyForecast(int pos) {

		PostEntity entity = new PostEntity();
		entity.header = MyApp.header;
		entity.body = new ApplyQuery(forecasts.get(pos).comId);
		showProgressMessage("申请购买中...");
		ForecastPurchaseSubscriber subscriber = new ForecastPurchaseSubscriber(
				this, pos);
		MyApp.getApi().applyForecast(subscriber, entity);
	}

	/**
	 * 购买预测
	 */
	private void buyForecast(int pos, int first) {

		PostEntity entity = new PostEntity();
		entity.header = MyApp.header;
		// Sends the entry's comId and transId. transId is the value stored on the entry, which
		// updateForecast overwrites from a detail reply.
		entity.body = new BuyQuery(forecasts.get(pos).comId,
				forecasts.get(pos).transId, first);
		showProgressMessage("正在购买中...");
		ForecastBuySubscriber subscriber = new ForecastBuySubscriber(
				this, pos);
		MyApp.getApi().buyForecast(subscriber, entity);
	}

	/**
	 * 更新对应的预测信息项
	 */
	ExpertForecast updateForecast(HttpResult<CpResult> data, int pos) {
		// Copies each field of the reply body onto the existing entry in place, so the same object
		// is stored back at pos and returned; data.body must not be null.
		ExpertForecast forecast = forecasts.get(pos);
		forecast.readCount = data.body.readCount;
		forecast.comTitle = data.body.comTitle;
		forecast.comPrice = data.body.comPrice;
		forecast.comContent = data.body.comContent;
		forecast.addTime = data.body.addTime;
		forecast.addUserId = data.body.addUserId;
		forecast.isFree = data.body.isFree;
		forecast.comState = data.body.comState;
		forecast.nickname = data.body.nickname;
		forecast.headThumb = data.body.headThumb;
		forecast.fans = data.body.fans;
		forecast.isFollowed = data.body.isFollowed;
		forecast.transId = data.body.transId;
		forecast.evenRed = data.body.evenRed;
		forecast.comId = data.body.comId;
		forecasts.set(pos, forecast);
		forecastAdapter.notifyDataSetChanged();

		return forecast;
	}

	/**
	 * 当钱足够时进行下一步购买
	 */

	@Subscribe
	public void onEventEnough(RangeEvent event) {
		// event.first is used as the forecasts index, and event.second is passed through as
		// buyForecast's first argument.
		buyForecast(event.first, event.second);
	}
	
	/**
	 * EventBus delivers on the posting thread by default, so this runs inside GuessDialog's click,
	 * before its dismiss() and while the dialog is still found by tag. The tag check stops the
	 * guess being sent when this fragment manager holds no dialog tagged "GuessDialog".
	 */
	@Subscribe
	public void onBetConfirmed(BetConfirmedEvent event) {
		// GuessDialog reaches this only after a non-empty bet that the balance covers; the bet is
		// placed by the screen that shows the dialog.
		if (getFragmentManager().findFragmentByTag("GuessDialog") != null) submitGuess();
	}

	AdapterView.OnItemClickListener expertItemListener = new IndexExpertClickListener(
			this);
	AdapterView.OnItemClickListener folkmasterItemListener = new IndexFolkmasterClickListener(
			this);

	@Override
	public void onRefresh() {
		// onPostInit must come first: it resets page and totalCount, so onLoadMore then takes the
		// totalCount == 0 branch and fetches page 1.
		onPostInit();
		onLoadMore();// 用于刷新下方的内容
		loadAds();// 加载广告
		listOffset = 0;
		// 精选推荐收起状态复位
		HomeView.moreIcon.setImageResource(R.drawable.img_index_open);
		HomeView.folkmasterLayout.setVisibility(View.GONE);
		loadRecommendedExperts();
		loadFolkmasters();
		loadGuessQuestion();
		loadTypes();
		loadNotice();
		// Unlike initViews, a refresh requests gift info whether or not the user is signed in.
		loadGiftInfo();

	}

	/**
	 * 下拉刷新前的初始化
	 */
	@Override
	protected void onPostInit() {
		super.onPostInit();
		refreshing = true;
		page = 1;
		totalCount = 0;
	}

	/**
	 * 预测信息加载
	 */
	@Override
	public void onLoadMore() {
		if (totalCount == 0) {// 初始化
			loadForecasts();
		} else if (totalCount / (double) ServerUrls.PAGE_SIZE > page - 1) {
			loadForecasts();
		}

	}

	View.OnClickListener moreClickListener = new ExpandToggleListener(this);

	View.OnClickListener guessRuleClickListener = new GuessRuleClickListener(this);

	View.OnClickListener guessMoreClickListener = new GuessMoreClickListener(this);
	View.OnClickListener answerAClickListener = new GuessAClickListener(this);

	View.OnClickListener answerBClickListener = new GuessBClickListener(this);

	/**
	 * Caches the row's child views; the constructor stores itself as the view's tag so a recycled
	 * row can be found again through getTag.
	 */
	static class ForecastViewHolder {
		public ImageView avatarView;
		public TextView nicknameView;
		public TextView priceView;
		public TextView countView;
		public TextView titleView;
		public TextView timeView;
		public LinearLayout itemLayout;

		public ForecastViewHolder(View view) {
			avatarView = (ImageView) view.findViewById(R.id.iv_avatar);
			nicknameView = (TextView) view.findViewById(R.id.tv_nickname);
			priceView = (TextView) view.findViewById(R.id.tv_price);
			countView = (TextView) view.findViewById(R.id.tv_count);
			titleView = (TextView) view.findViewById(R.id.tv_title);
			timeView = (TextView) view.findViewById(R.id.tv_time);
			itemLayout = (LinearLayout) view.findViewById(R.id.item);
			view.setTag(this);
		}

	}

	@Override
	public void reloadData() {
		// Only unregisters from EventBus; afterwards neither RangeEvent nor BetConfirmedEvent
		// reaches this fragment until initViews registers it again.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Header auto-scroll runs only while the fragment is resumed; onPause stops it.
		headerWidget.startAutoScroll();
	}

	@Override
	public void onPause() {
		super.onPause();
		headerWidget.stopAutoScroll();
	}

	// 预测信息相关
	BaseAdapter forecastAdapter = new ForecastListAdapter(this);
	
	// 竞猜
	private void submitGuess() {
		FollowQuery query = new FollowQuery();
		query.answer = answer;
		query.guessId = guessId;
		// The stake is read at call time from the static field, which each new GuessDialog clears.
		query.pay_money = GuessDialog.betAmount;
		PostEntity entity = new PostEntity();
		entity.body = query;
		entity.header = MyApp.header;
		GuessResultSubscriber subscriber = new GuessResultSubscriber(this);
		MyApp.getApi().submitGuess(subscriber, entity);
	}

	private void loadGiftInfo() {
		PostEntity entity = new PostEntity();
		entity.body = null;
		entity.header = MyApp.header;
		MyApp.getApi().getService()
				.getGiftInfo(entity)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RedBagVisibilitySubscriber(this));
	}
}
