/*
 * Shows the experts the user follows in a paged swipe list, where swiping a row opens a menu that
 * unfollows that expert. initData wires up the views, the list footer, the adapter and the
 * listeners, then asks for page one. The helper listener, adapter and subscriber classes are given
 * this activity and work on its package-private fields, such as expertList, currentPage and
 * totalCount. onLoadMore uses totalCount and currentPage to decide whether another page exists,
 * and onRefresh resets both through onExtraInit.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.api.ServerUrls;
import com.oblatix.footballlotterymaster.common.ErrorViewHelper;
import com.oblatix.footballlotterymaster.common.ViewVisibilityUtil;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.model.Expert;
import com.oblatix.footballlotterymaster.model.FollowQuery;
import com.oblatix.footballlotterymaster.model.PageInfoQuery;
import com.oblatix.footballlotterymaster.ui.widget.ListFooter;
import com.oblatix.footballlotterymaster.views.base.BackRefreshActivity;
import com.oblatix.xiongmaocaiqiu.R;

import java.util.ArrayList;
import java.util.List;

public class FollowListActivity extends BackRefreshActivity implements
		ListFooter.LoadMoreListener {

	View loadingLayout;
	private SwipeMenuListView swipeListView;
	private View headerView;
	private TextView titleTv;
	private LinearLayout backIv;
	rx.Subscriber unfollowSubscriber;
	rx.Subscriber listSubscriber;
	View blankLayout;

	ListFooter listPager = new ListFooter();
	boolean isRefreshing = false;
	List<Expert> expertList = new ArrayList<>();
	/**
	 * currentPage counts from 1, and a totalCount of 0 means no total is known yet. onExtraInit
	 * restores both values.
	 */
	int currentPage = 1;
	int totalCount = 0;

	SwipeMenuCreator menuCreator = new UnfollowMenuCreator(this);

    View.OnClickListener clickListener = new FollowListRetryClickListener(this);
	BaseAdapter listAdapter = new FollowListAdapter(this);

	@Override
	protected int getLayoutId() {
		return R.layout.activity_follow_list;
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initData() {
		initRefreshLayout();
		disableRefresh();
		getSupportActionBar().hide();
		titleTv = (TextView) findViewById(R.id.titleTv);
		titleTv.setText("我的关注");
		backIv = (LinearLayout) findViewById(R.id.backIv);
		backIv.setVisibility(View.VISIBLE);
		backIv.setOnClickListener(new FollowListBackListener(this));

		blankLayout = findViewById(R.id.blankLayout);
		loadingLayout = findViewById(R.id.loadingLayout);
		swipeListView = (SwipeMenuListView) findViewById(R.id.swipeListview);

		listPager.attach(swipeListView, inflater, this);
		swipeListView.setAdapter(listAdapter);

		swipeListView.setOnItemClickListener(new FollowListItemClickListener(this));

		swipeListView.setMenuCreator(menuCreator);
		swipeListView
				.setOnMenuItemClickListener(new UnfollowMenuListener(this));

		// The guard stops the header from being added twice if initData runs again on the same
		// list.
		if (headerView == null) {
			headerView = inflater.inflate(R.layout.list_header, null);
			swipeListView.addHeaderView(headerView);
		}

		// The loading view is shown and the blank view hidden before the first request. onLoadMore
		// then asks for page one, because totalCount starts at 0.
		ViewVisibilityUtil.show(loadingLayout);
		ErrorViewHelper.hide(blankLayout);
		onLoadMore();

		swipeListView.setCloseInterpolator(new BounceInterpolator());

		swipeListView.setOnSwipeListener(new FollowListSwipeListener(this));

	}

	/**
	 * Sends a follow request with followType 2 for the expert's userId. The index goes to
	 * UnfollowSubscriber so the response can be matched to its row. A second call replaces the
	 * reference held in unfollowSubscriber.
	 */
	void unfollowExpert(Expert expert, final int index) {
		FollowQuery query = new FollowQuery();
		query.expertId = expert.userId;
		query.followType = 2;// unfollow
		PostEntity entity = new PostEntity();
		entity.body = query;
		entity.header = MyApp.header;
		unfollowSubscriber = new UnfollowSubscriber(this, index);
		MyApp.getApi().follow(unfollowSubscriber, entity);
	}


	@Override
	public void onLoadMore() {
		if (totalCount == 0) {
			loadFollowPage();
		} else {
			// The cast to double keeps a partial last page. With totalCount 25 and a page size of
			// 10, pageCount is 2.5: currentPage 3 (target 2) still loads, and currentPage 4
			// (target 3) stops. Integer division would give 2 and skip page 3.
			double pageCount = (double) totalCount / ServerUrls.PAGE_SIZE;
			double target = currentPage - 1;
			if (pageCount > target) {
				loadFollowPage();
			}
		}
	}

	/**
	 * Requests currentPage at ServerUrls.PAGE_SIZE. It neither advances currentPage nor adds to
	 * expertList itself.
	 */
	private void loadFollowPage() {
		PostEntity entity = new PostEntity();
		PageInfoQuery query = new PageInfoQuery(currentPage,
				ServerUrls.PAGE_SIZE);
		entity.body = query;
		entity.header = MyApp.header;
		listSubscriber = new FollowListSubscriber(this);
		MyApp.getApi().getFollowList(listSubscriber, entity);
	}

	@Override
	public void onRefresh() {
		// The reset must run first so totalCount is 0 and onLoadMore takes the unconditional
		// first-page branch.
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

	static class ExpertHolder {
		public ImageView avatarView;
		public TextView nicknameView;
		public TextView forecastCountView;
		public TextView fansCountView;
		public TextView dateView;

		/**
		 * Finds the row's child views once and stores this holder as the view's tag, so a reused
		 * row can fetch it back.
		 */
		public ExpertHolder(View view) {
			avatarView = (ImageView) view.findViewById(R.id.iv_avatar);
			nicknameView = (TextView) view.findViewById(R.id.tv_nickname);
			forecastCountView = (TextView) view
					.findViewById(R.id.tv_forecast_no);
			fansCountView = (TextView) view.findViewById(R.id.tv_fans_no);
			dateView = (TextView) view.findViewById(R.id.tv_date);
			view.setTag(this);
		}
	}
}
