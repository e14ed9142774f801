/*
 * Shows one expert forecast with its author, price, body text and an ad banner. From this screen
 * the user can follow the author, praise the forecast, reward the expert or open a share screen.
 * initViews reads the forecast, its id and a close flag from the launching intent. initData then
 * binds the views and either fills them at once from a passed forecast or requests the forecast by
 * id through ForecastDetailSubscriber. Every server call goes through MyApp.getApi() with a
 * PostEntity that carries MyApp.header and a query body, and each call's subscriber class is given
 * this activity. onResume and onPause start and stop the banner's automatic page turning.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.common.ErrorViewHelper;
import com.oblatix.footballlotterymaster.common.ViewVisibilityUtil;
import com.oblatix.footballlotterymaster.common.util.CommonUtil;
import com.oblatix.footballlotterymaster.common.util.DateUtils;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.model.AdBelow;
import com.oblatix.footballlotterymaster.model.AddCpQuery;
import com.oblatix.footballlotterymaster.model.AdsQuery;
import com.oblatix.footballlotterymaster.model.CpQuery;
import com.oblatix.footballlotterymaster.model.Expert;
import com.oblatix.footballlotterymaster.model.ExpertForecast;
import com.oblatix.footballlotterymaster.model.FollowQuery;
import com.oblatix.footballlotterymaster.model.User;
import com.oblatix.footballlotterymaster.views.base.BackActivity;
import com.oblatix.xiongmaocaiqiu.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ForecastDetailActivity extends BackActivity implements View.OnClickListener {
    private ImageView headImageView;
    private TextView nicknameView;
    private TextView fansView;
    private TextView titleView;
    private TextView priceView;
    private TextView timeView;
    private WebView contentWebView;
    private TextView contentView;

    /**
     * forecast is null when the intent carried no forecast. bindData, loadPraiseStatus,
     * loadPraiseCount, praise and the follow and reward clicks all dereference it, so it must be
     * set before they run.
     */
    ExpertForecast forecast;
    private int forecastId;
    private TextView titleTv;
    TextView saveTv;
    private LinearLayout backIv;

    private ConvenientBanner adBanner;
    private ImageView adCloseView;
    private RelativeLayout adLayout;
    /**
     * shareNo is package-private and only read in this class: it goes to ShareRuleActivity exactly
     * as held when saveTv is tapped, so it is null until something assigns it.
     */
    String shareNo;


    private LinearLayout followLayout;
    private LinearLayout praiseLayout;
    private LinearLayout rewardLayout;
    ImageView followIconView;
    ImageView praiseIconView;
    TextView followTextView;
    TextView praiseTextView;
    /**
     * viewExpert compares this to "0". It is null when the intent has no "isClose" extra.
     */
    private String isCloseFlag;
    public TextView evenRedView;
    rx.Subscriber followSubscriber;
    rx.Subscriber forecastSubscriber;
    private View blankLayout;
    View loadingLayout;
    View contentLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forecast_detail;
    }

    @Override
    protected void initViews() {
        forecast = getIntent().getParcelableExtra("expertForecast");
        // 0 is the fallback when the intent has no "id", and recordView then uses forecast.comId
        // instead.
        forecastId = getIntent().getIntExtra("id", 0);
        isCloseFlag = getIntent().getStringExtra("isClose");
    }

    @Override
    protected void initData() {
        getSupportActionBar().hide();
        titleTv = (TextView) findViewById(R.id.titleTv);
        titleTv.setText("预测详情");
        backIv = (LinearLayout) findViewById(R.id.backIv);
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(this);
        saveTv = (TextView) findViewById(R.id.saveTv);
        saveTv.setOnClickListener(this);

        adBanner = (ConvenientBanner) findViewById(R.id.adBelowView);

        adLayout = (RelativeLayout) findViewById(R.id.rel_ad);
        adCloseView = (ImageView) findViewById(R.id.img_ad_close);
        adCloseView.setOnClickListener(this);
        headImageView = (ImageView) findViewById(R.id.iv_avatar);
        nicknameView = (TextView) findViewById(R.id.tv_nickname);
        fansView = (TextView) findViewById(R.id.tv_fans_no);
        followLayout = (LinearLayout) findViewById(R.id.ll_follow);
        followLayout.setOnClickListener(this);
        praiseLayout = (LinearLayout) findViewById(R.id.ll_praise);
        praiseLayout.setOnClickListener(this);
        rewardLayout = (LinearLayout) findViewById(R.id.ll_reward);
        rewardLayout.setOnClickListener(this);

        followIconView = (ImageView) findViewById(R.id.img_follow);
        followTextView = (TextView) findViewById(R.id.tv_follow);
        praiseTextView = (TextView) findViewById(R.id.tv_praise);
        praiseTextView.setOnClickListener(this);
        praiseIconView = (ImageView) findViewById(R.id.img_praise);

        titleView = (TextView) findViewById(R.id.tv_title);
        priceView = (TextView) findViewById(R.id.tv_price);
        timeView = (TextView) findViewById(R.id.tv_time);
        contentWebView = (WebView) findViewById(R.id.wv_content);
        contentView = (TextView) findViewById(R.id.tv_content);
        evenRedView = (TextView) findViewById(R.id.tv_evenRed);
		blankLayout = findViewById(R.id.blankLayout);
		loadingLayout = findViewById(R.id.loadingLayout);
		contentLayout = findViewById(R.id.contentLayout);

		ViewVisibilityUtil.show(loadingLayout);
		ErrorViewHelper.hide(blankLayout);
		// INVISIBLE, unlike GONE, keeps the content's layout space reserved while it is hidden.
		contentLayout.setVisibility(View.INVISIBLE);

        // A forecast passed in the intent is shown at once with no request. Otherwise it is
        // fetched by forecastId, with a progress message shown while waiting.
        if (forecast != null) {
			ViewVisibilityUtil.hide(loadingLayout);
			contentLayout.setVisibility(View.VISIBLE);
			bindData();
        }
        else {
			PostEntity entity = new PostEntity();
			entity.header = MyApp.header;
			CpQuery query = new CpQuery(forecastId);
			entity.body = query;
			showProgressMessage("查看中...");
			forecastSubscriber = new ForecastDetailSubscriber(this);
			MyApp.getApi().getExpertForecast(forecastSubscriber, entity);
        }

        // Ads and the view record are requested in both branches. recordView reads forecast only
        // when forecastId is 0.
        loadAds();

        recordView();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.backIv:
            finish();
            break;
        case R.id.ll_follow:
            // Follow needs a login. Without one, the user is sent to the login screen and no
            // request goes out.
            if (!User.isLogin()) {
                        CommonUtil.gotoLogin(this);
                } else {
                FollowQuery query = new FollowQuery();
                query.expertId = forecast.addUserId;
                // Acts as a toggle: it sends 2 (the code FollowListActivity uses to unfollow) when
                // isFollowed is 1, and 1 for any other value. The follow label is not changed
                // here.
                query.followType = forecast.isFollowed == 1 ? 2 : 1;
                PostEntity entity = new PostEntity();
                entity.body = query;
                entity.header = MyApp.header;
                followSubscriber = new FollowToggleSubscriber(this);
                MyApp.getApi().follow(followSubscriber, entity);
            }
            break;
        // The praise text and the praise layout each have their own click listener, so both cases
        // call praise.
        case R.id.tv_praise:
            praise();
            break;
        case R.id.ll_praise:
            praise();
            break;
        case R.id.ll_reward:
            if (!User.isLogin()) {
                CommonUtil.gotoLogin(this);
            } else {
                Intent intent = new Intent(this, RewardActivity.class);
                intent.putExtra("expert_id", forecast.addUserId);
                startActivity(intent);
            }
            break;
        // Hides the ad area only on this screen instance. Nothing is saved, so the area comes back
        // when the activity is created again.
        case R.id.img_ad_close:
            adLayout.setVisibility(View.GONE);
            break;
        case R.id.saveTv:
            Intent shareIntent = new Intent(this, ShareRuleActivity.class);
            // Passes the share number and the displayed title as extras.
            shareIntent.putExtra("share_no", shareNo);
            shareIntent.putExtra("tvTitle", titleView.getText()
                    .toString());
            startActivity(shareIntent);
            break;
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Only these two subscribers are kept in fields, and unsubscribing them stops their
        // callbacks after the activity is destroyed.
        if (forecastSubscriber != null) forecastSubscriber.unsubscribe();
        if (followSubscriber != null) followSubscriber.unsubscribe();
    }

    /**
     * Requests praise status and count first, then fills every view from forecast.
     * Package-private, so other classes in this package can call it once a forecast is in place.
     */
    final void bindData() {
        loadPraiseStatus();
        loadPraiseCount();

        // Loads the avatar with Glide, crops it to a circle and shows a default drawable as
        // placeholder. dontAnimate turns off the fade-in.
        com.bumptech.glide.Glide.with(this).load(forecast.headThumb)
                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(com.bumptech.glide.Glide.get(this).getBitmapPool())})
                .placeholder(R.drawable.my_account_img).dontAnimate().into(headImageView);
        nicknameView.setText(forecast.nickname);
        fansView.setText("粉丝:" + forecast.fans);

        // isFollowed 0 shows the follow icon and "关注". Any other value hides the icon and shows
        // "已关注" in grey.
        if (forecast.isFollowed == 0) {
            followIconView.setVisibility(View.VISIBLE);
            followIconView.setImageResource(R.drawable.img_follow);
            followTextView.setText("关注");
            followTextView.setTextColor(getResources().getColor(R.color.unread));
        } else {
            followIconView.setVisibility(View.GONE);
            followTextView.setText("已关注");
            followTextView.setTextColor(getResources().getColor(R.color.c909090));
        }
        // A comPrice of 0 shows the free label. Otherwise the yen sign is followed by the price as
        // Java turns it into a string, so 5 gives "¥5".
        if (forecast.comPrice == 0) {
            priceView.setText("免费");
        } else {
            priceView.setText("\u00A5" + forecast.comPrice);
        }
        titleView.setText(forecast.comTitle);
        timeView.setText(DateUtils.formatShortDateTime(forecast.addTime)
                + "  来自 熊猫猜球");
        // The WebView is hidden and the body is shown as plain text in contentView.
        contentWebView.setVisibility(View.GONE);
        contentView.setText(forecast.comContent);
        // A null or whitespace-only evenRed gets a transparent background and leaves the text
        // unchanged. Any other value gets the button background and is shown as the text.
        if (forecast.evenRed == null || forecast.evenRed.trim().length() <= 0) {
            evenRedView.setBackgroundResource(R.color.lucency);
        } else {
            evenRedView.setBackgroundResource(R.drawable.btn_selector_normal);
            evenRedView.setText(forecast.evenRed);
        }
    }

    /**
     * The View parameter is unused, and Expert is built only to carry addUserId. When isCloseFlag
     * is "0" the screen just finishes. Any other value, including null, opens ExpertDetailActivity
     * with the expert's id.
     */
    public void viewExpert(View view) {
        Expert expert = new Expert();
        expert.userId = forecast.addUserId;
        if ("0".equals(isCloseFlag)) {
            finish();
        } else {
            startActivity(new Intent(this, ExpertDetailActivity.class).putExtra(
                    "id", expert.userId));
        }
    }

    private void loadAds() {
        // The banner is filled first from AdBelow.loadAdBelow. A request for ads then goes out,
        // and its AdBelowSubscriber is given this activity.
        setAdBanner(AdBelow.loadAdBelow(this));

        PostEntity entity = new PostEntity();
        entity.header = MyApp.header;
        AdsQuery query = new AdsQuery(3);
        entity.body = query;
        AdBelowSubscriber subscriber = new AdBelowSubscriber(this);
        MyApp.getApi().getAdsBelow(subscriber, entity);
    }

    /**
     * Each call replaces the banner's pages. The indicator array lists the unselected drawable,
     * then the selected one. The click listener gets the same list, so its positions match the
     * pages.
     */
    public void setAdBanner(List<AdBelow> ads) {
        adBanner.setPages(
                new AdBannerHolderFactory(this), ads)
                .setPageIndicator(new int[] { R.drawable.ad_point,
                        R.drawable.ad_point_seleted })
                .setOnItemClickListener(new AdBannerClickListener(this, ads));
    }

    /**
     * Both the status and the count requests use forecast.comId as their key.
     */
    final void loadPraiseStatus() {
        PostEntity entity = new PostEntity();
        entity.header = MyApp.header;
        CpQuery query = new CpQuery(forecast.comId);
        entity.body = query;
        PraiseStatusSubscriber subscriber = new PraiseStatusSubscriber(this);
        MyApp.getApi().getPraiseStatus(subscriber, entity);
    }

    /**
     * Requests the praise count for the same comId as loadPraiseStatus.
     */
    final void loadPraiseCount() {
        PostEntity entity = new PostEntity();
        entity.header = MyApp.header;
        CpQuery query = new CpQuery(forecast.comId);
        entity.body = query;
        PraiseCountSubscriber subscriber = new PraiseCountSubscriber(this);
        MyApp.getApi().getPraiseCount(subscriber, entity);
    }

    /**
     * Sends a praise request for forecast.comId, and PraiseSubscriber handles the response.
     */
    private void praise() {
        PostEntity entity = new PostEntity();
        entity.header = MyApp.header;
        CpQuery query = new CpQuery(forecast.comId);
        entity.body = query;
        PraiseSubscriber subscriber = new PraiseSubscriber(this);
        MyApp.getApi().praise(subscriber, entity);
    }

    /**
     * Uses forecastId, or forecast.comId when forecastId is 0, for example when only a forecast
     * was passed in the intent.
     */
    private void recordView() {
        int id = forecastId;
        if (id == 0) {
            id = forecast.comId;
        }
        AddCpQuery query = new AddCpQuery();
        query.comId = id;
        PostEntity entity = new PostEntity();
        entity.body = query;
        entity.header = MyApp.header;
        ShareNoSubscriber subscriber = new ShareNoSubscriber(this);
        MyApp.getApi().addViewRecord(subscriber, entity);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adBanner != null) {
            // Turns the banner every 3000 ms while the screen is in front, and onPause stops it.
            adBanner.startTurning(3000L);
        }
    }

    // 停止自动翻页
    @Override
    public void onPause() {
        super.onPause();
        // 停止翻页
        adBanner.stopTurning();
    }

    /**
     * There is one holder per banner page. createView creates the ImageView stored in the field,
     * and UpdateUI loads that page's picUrl into it, so UpdateUI relies on createView having run
     * on the same holder.
     */
    public class AdBannerHolder implements com.bigkoo.convenientbanner.holder.Holder<AdBelow> {
        private ImageView imageView;
        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, AdBelow data) {
            com.bumptech.glide.Glide.with(context).load(data.picUrl)
                    .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(com.bumptech.glide.Glide.get(context).getBitmapPool())})
                    .skipMemoryCache(false).crossFade()
                    .dontAnimate().into(imageView);
        }
    }

}
