/*
 * Shows one expert's page: a header with the expert's info, a paged list of that expert's
 * forecasts, and follow, reward and package actions in a bottom bar. initViews reads the expert id
 * and flag. initData wires the views, registers with EventBus, and requests the first forecast
 * page, the expert detail and the package info, plus the expert list when flag is "0". Opening a
 * forecast goes through loadForecastDetail and applyPurchase, and a PointEvent from the bus
 * triggers buyForecast. Responses arrive in observers built with this activity. The bus
 * registration made in initData is undone in onDestroy.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.api.ServerUrls;
import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.event.PointEvent;
import com.oblatix.footballlotterymaster.model.ApplyQuery;
import com.oblatix.footballlotterymaster.model.BuyQuery;
import com.oblatix.footballlotterymaster.model.CpQuery;
import com.oblatix.footballlotterymaster.model.CpResult;
import com.oblatix.footballlotterymaster.model.Expert;
import com.oblatix.footballlotterymaster.model.ExpertForecast;
import com.oblatix.footballlotterymaster.model.ExpertQuery;
import com.oblatix.footballlotterymaster.model.PackageList;
import com.oblatix.footballlotterymaster.model.PageInfoWithExpertIdQuery;
import com.oblatix.footballlotterymaster.model.User;
import com.oblatix.footballlotterymaster.ui.widget.ExpertInfoHolder;
import com.oblatix.footballlotterymaster.ui.widget.ListFooter;
import com.oblatix.footballlotterymaster.views.base.BackRefreshActivity;
import com.oblatix.xiongmaocaiqiu.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class ExpertDetailActivity extends BackRefreshActivity
        implements ListFooter.LoadMoreListener {

    private String flag;
    TextView followText;
    ImageView followImage;
    private LinearLayout bottomLayout;
    private LinearLayout followLayout;
    private LinearLayout rewardLayout;
    LinearLayout packWeekLayout;
    TextView packWeekText;
    private RelativeLayout topLayout;
    private View lineView;
    Expert expert;
    int expertId;
    View headerView;
    ExpertInfoHolder headerHelper;


    public static int pageSize = 20;

    ListView listView;
    ListFooter listPager = new ListFooter();
    boolean refreshing = false;
    //当前加载的页码
    int page = 1;
    //已经加载的记录数量
    int totalCount = 0;
    /**
     * Forecast rows backing forecastAdapter. The positions passed to applyPurchase, buyForecast
     * and updateForecast index this list directly, so they must be between 0 and forecasts.size()
     * - 1.
     */
    List<ExpertForecast> forecasts = new ArrayList<>();

    List<PackageList> packages = new ArrayList<>();

    View.OnClickListener retryClickListener = new ExpertRefreshListener(this);

    BaseAdapter forecastAdapter = new ExpertForecastAdapter(this);

    boolean hasPackages;

    View blankView;
    View loadingView;
    RelativeLayout toolbarLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expert_detail;
    }

    @Override
    protected void initViews() {
        flag = getIntent().getStringExtra("flag");
        // getIntExtra returns 0 when there is no id extra, and every query here is then sent for
        // expert 0.
        expertId = getIntent().getIntExtra("id", 0);
    }

    View.OnClickListener followClickListener = new FollowClickListener(this);

    @Override
    protected void initData() {
        getSupportActionBar().hide();
        initRefreshLayout();
        disableRefresh();

        blankView = findViewById(R.id.blankLayout);
        loadingView = findViewById(R.id.loadingLayout);

        toolbarLayout = (RelativeLayout) findViewById(R.id.rel_toolbar);
        topLayout = (RelativeLayout) findViewById(R.id.rel_top);

        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        lineView = findViewById(R.id.viewline);
        lineView.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        // When the logged-in user's id equals expertId, the bottom action bar and its divider are
        // hidden and the top layout is resized to fill its parent. User.isLogin() is checked
        // first, so MyApp.user is read only after that check passes.
        if (User.isLogin() && MyApp.user.userId == expertId) {
            bottomLayout.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            topLayout.setLayoutParams(layoutParams);
        }
        // Registration must happen before any PointEvent is posted, or buyForecast is not reached.
        // It is matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        followLayout = (LinearLayout) findViewById(R.id.ll_follow);
        followLayout.setOnClickListener(followClickListener);
        followImage = (ImageView) findViewById(R.id.img_follow);
        followText = (TextView) findViewById(R.id.tv_follow);
        rewardLayout = (LinearLayout) findViewById(R.id.ll_reward);
        rewardLayout.setOnClickListener(new ExpertDetailRewardListener(this));
        packWeekLayout = (LinearLayout) findViewById(R.id.ll_packWeek);
        packWeekText = (TextView) findViewById(R.id.tv_packWeek);
        packWeekLayout.setOnClickListener(new PackageClickListener(this));

        followImage = (ImageView) findViewById(R.id.img_follow);
        followText = (TextView) findViewById(R.id.tv_follow);

        listView = (ListView) findViewById(R.id.listview);
        // This activity is passed as the load-more listener, so the footer can call onLoadMore for
        // the next page.
        listPager.attach(listView, inflater, this);
        listView.setAdapter(forecastAdapter);
        // The first forecast page is requested here with page 1 and totalCount 0. The expert
        // detail, the package info and, for flag "0", the expert list follow, and their responses
        // can arrive in any order.
        onLoadMore();
        loadExpertDetail();
        refreshExpertInfo();
        if ("0".equals(flag)) {
            loadExpertFromServer();
        }
    }

    private void loadExpertFromServer() {

        PostEntity request = new PostEntity();
        request.header = MyApp.header;
        request.body = new ExpertQuery(expertId);

        // Unlike the other loads, this one subscribes to the service observable directly. The work
        // runs on the io scheduler and results are delivered on the Android main thread.
        MyApp.getApi()
                .getService()
                .getExpertList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExpertListObserver(this));
    }

    private rx.Subscriber expertRequest;


    private void loadExpertDetail() {
        PostEntity request = new PostEntity();
        request.header = MyApp.header;
        request.body = new ExpertQuery(expertId);

        expertRequest = new ExpertInfoObserver(this);
        MyApp.getApi().getExpert(expertRequest, request);
    }

    rx.Subscriber followRequest;


    /**
     * Creates and adds the header only on the first call. Later calls reuse it and just rebind it
     * to the current expert, so repeated calls add no duplicate header. expert is passed to bind
     * as it is, so it should be set before the call.
     */
    final void bindHeader() {
        if (headerView == null) {
            headerView = inflater.inflate(R.layout.list_header_expert, null);
            headerHelper = new ExpertInfoHolder(this, headerView);

            //加到列表
            listView.addHeaderView(headerView);
            listView.setAdapter(forecastAdapter);
            headerView.getViewTreeObserver().addOnGlobalLayoutListener(new ExpertGlobalLayoutListener(this));
        }

        headerHelper.bind(expert);
    }


    public void back(View v) {
        finish();
    }

    /**
     * Holds a row's views and stores itself as the row's tag, so a recycled row can get its holder
     * back with getTag instead of looking up its views again.
     */
    static class ExpertForecastHolder {
        public TextView titleView;
        public TextView priceView;
        public TextView countView;
        public TextView timeView;
        public LinearLayout itemLayout;

        public ExpertForecastHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.tv_title);
            priceView = (TextView) view.findViewById(R.id.tv_price);
            countView = (TextView) view.findViewById(R.id.tv_count);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            itemLayout = (LinearLayout) view.findViewById(R.id.item);

            view.setTag(this);
        }
    }

    private rx.Subscriber buyRequest;

    void loadForecastDetail(ExpertForecast forecast, int position) {
        PostEntity request = new PostEntity();
        request.header = MyApp.header;
        request.body = new CpQuery(forecast.comId);
        showProgressMessage("查看中...");

        // position is handed to ForecastOpenObserver so the response can be tied to the row it
        // belongs to.
        cpRequest = new ForecastOpenObserver(this, position);
        MyApp.getApi().getCpInfo(cpRequest, request);
    }

    private rx.Subscriber cpRequest;

    final void applyPurchase(int position) {
        PostEntity request = new PostEntity();
        request.header = MyApp.header;
        request.body = new ApplyQuery(forecasts.get(position).comId);
        showProgressMessage("申请购买中...");

        applyRequest = new ForecastTypeObserver(this, position);
        MyApp.getApi().applyBuy(applyRequest, request);
    }

    private rx.Subscriber applyRequest;

    private void buyForecast(int position, int type) {
        PostEntity request = new PostEntity();
        request.header = MyApp.header;
        // comId and transId are read from the list item, which updateForecast fills from a
        // CpResult. A buy therefore sends whatever transId the item holds at that moment.
        request.body =
                new BuyQuery(forecasts.get(position).comId,
                        forecasts.get(position).transId,
                        type);
        showProgressMessage("正在购买中...");

        buyRequest = new ForecastOpenAfterPayObserver(this, position);
        MyApp.getApi().buyForecast(buyRequest, request);
    }

    /**
     * Copies the fields of the server's CpResult onto the existing list item in place and returns
     * that same object, so the adapter's row shows the new values on its next redraw. result.body
     * must be non-null.
     */
    ExpertForecast updateForecast(HttpResult<CpResult> result, int position) {
        ExpertForecast forecast = forecasts.get(position);
        forecast.readCount = result.body.readCount;
        forecast.comTitle = result.body.comTitle;
        forecast.comPrice = result.body.comPrice;
        forecast.comContent = result.body.comContent;
        forecast.addTime = result.body.addTime;
        forecast.addUserId = result.body.addUserId;
        forecast.isFree = result.body.isFree;
        forecast.comState = result.body.comState;
        forecast.nickname = result.body.nickname;
        forecast.headThumb = result.body.headThumb;
        forecast.fans = result.body.fans;
        forecast.isFollowed = result.body.isFollowed;
        forecast.transId = result.body.transId;
        forecast.evenRed = result.body.evenRed;

        return forecast;
    }

    @Subscribe
    public void onEventEnough(PointEvent event) {
        buyForecast(event.first, event.second);
    }

    @Override
    public void onRefresh() {
        // Paging is reset first, so onLoadMore sees totalCount 0 and fetches page 1.
        onExtraInit();
        onLoadMore();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Package info is requested again each time the activity resumes, so it is refetched
        // whenever the user returns to this screen.
        refreshExpertInfo();
    }

    @Override
    protected void onExtraInit() {
        super.onExtraInit();
        // refreshing is set to true alongside the paging reset, for the code that handles the next
        // page result.
        refreshing = true;
        page = 1;
        totalCount = 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private rx.Subscriber forecastRequest;

    private void loadForecasts() {
        PostEntity request = new PostEntity();
        // The current page is sent as it is; this method does not advance page or totalCount.
        request.body = new PageInfoWithExpertIdQuery(expertId, page, ServerUrls.PAGE_SIZE);
        request.header = MyApp.header;

        forecastRequest = new ExpertForecastSubscriber(this);
        MyApp.getApi().getForecastList(forecastRequest, request);
    }

    @Override
    public void onLoadMore() {
        // totalCount 0 means the first open or a fresh refresh, so it always fetches.
        if (totalCount == 0) {
            loadForecasts();
        } else {
            // Fetch again only while totalCount > (page - 1) × PAGE_SIZE; with page 3, that needs
            // more than two full pages loaded. The double cast keeps a partial page: with int
            // division, 2 × PAGE_SIZE + 1 would truncate to 2 and fail this check.
            if ((double) totalCount / (double) ServerUrls.PAGE_SIZE > page - 1) {
                loadForecasts();
            }
        }
    }

    private void refreshExpertInfo() {
        PostEntity entity = new PostEntity();
        entity.header = MyApp.header;
        entity.body = new ExpertQuery(expertId);
        // A progress message with empty text is shown before the package request goes out.
        showProgressMessage("");
        PackageListObserver listObserver = new PackageListObserver(this);
        MyApp.getApi().getPackages(listObserver, entity);
    }

    /**
     * The first visible position from the previous getScrollOffset call; it decides which formula
     * the next call uses.
     */
    private int lastPosition = 0;
    boolean autoLoad = true;

    /**
     * Estimates scroll distance from the first visible row, assuming every row has the same
     * height. It returns 0 when there is no child. It gives -top only when both this and the
     * previous first visible position are 0; for example, top -120 gives 120. Otherwise it gives
     * row height × position plus the header height, so headerView must already be set by
     * bindHeader.
     */
    public int getScrollOffset() {
        int scrollY = 0;

        int position = listView.getFirstVisiblePosition();
        View itemView;

        // getChildAt counts visible children, not adapter positions. Index 0 is the first row on
        // screen and index 1 the one after it.
        if (position == 0) {
            itemView = listView.getChildAt(0);
        } else {
            itemView = listView.getChildAt(1);
        }

        if (itemView != null) {
            int top = itemView.getTop();
            if (lastPosition == 0 && position != 0) {
                scrollY = itemView.getHeight() * position + headerView.getHeight();
                lastPosition = position;

            } else if (lastPosition == 0) {
                scrollY = itemView.getHeight() * position - top;
                lastPosition = position;
            } else {
                scrollY = itemView.getHeight() * position + headerView.getHeight();
                lastPosition = position;
            }
        }


        return scrollY;
    }

}
