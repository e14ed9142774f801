/*
 * Shows a paged list of fans in a refreshable list. initData sets up the views, shows the loading
 * view, hides the blank view and requests page 1. The footer calls onLoadMore for later pages, and
 * onRefresh resets paging before loading again. Each page request sends page and
 * ServerUrls.PAGE_SIZE with MyApp.header, and reports to a FansListObserver built with this
 * activity, which has access to fans, page, totalCount and refreshing.
 */
package com.oblatix.footballlotterymaster.views.activity;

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
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.model.Fan;
import com.oblatix.footballlotterymaster.model.PageInfoQuery;
import com.oblatix.footballlotterymaster.ui.widget.ListFooter;
import com.oblatix.footballlotterymaster.views.base.BackRefreshActivity;
import com.oblatix.xiongmaocaiqiu.R;

import java.util.ArrayList;
import java.util.List;

public class FansListActivity extends BackRefreshActivity
        implements ListFooter.LoadMoreListener {
    private ListView listView;
    ListFooter listPager = new ListFooter();
    boolean refreshing = false;

    /**
     * Fan rows backing fansAdapter. onExtraInit here resets only the paging counters and does not
     * clear this list.
     */
    List<Fan> fans = new ArrayList<>();
    int page = 1;
    int totalCount = 0;
    View.OnClickListener retryClickListener = new FansRefreshListener(this);
    BaseAdapter fansAdapter = new FansAdapter(this);
    View blankView;
    View loadingView;
    private LinearLayout backView;
    private TextView titleView;

    @Override
    protected void initData() {

        initRefreshLayout();
        disableRefresh();

        blankView = findViewById(R.id.blankLayout);
        loadingView = findViewById(R.id.loadingLayout);

        getSupportActionBar().hide();
        titleView = (TextView) findViewById(R.id.titleTv);
        titleView.setText("我的粉丝");
        backView = (LinearLayout) findViewById(R.id.backIv);
        backView.setVisibility(View.VISIBLE);

        listView = (ListView) findViewById(R.id.listview);
        // The activity is passed as the load-more listener, so the footer can ask for the next
        // page through onLoadMore.
        listPager.attach(listView, inflater, this);
        listView.setAdapter(fansAdapter);
        listView.setOnItemClickListener(new FansItemClickListener(this));
        backView.setOnClickListener(new FansBackListener(this));
        // Loading is shown and the blank view hidden before the first request, so the empty state
        // does not appear while page 1 is on its way.
        ViewVisibilityUtil.show(loadingView);
        ErrorViewHelper.hide(blankView);
        onLoadMore();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_section_list;
    }

    @Override
    protected void initViews() {

    }

    rx.Subscriber fansRequest;

    /**
     * Called when more items are required
     */
    @Override
    public void onLoadMore() {
        // totalCount 0 (first open or after a refresh) always fetches. Otherwise another page is
        // fetched only while totalCount > (page - 1) × PAGE_SIZE; for example, page 2 needs more
        // than one full page loaded. The double division keeps a partial page from truncating.
        if (totalCount == 0) {
            loadFans();
        } else {
            if ((double) totalCount / (double) ServerUrls.PAGE_SIZE > page - 1) {
                loadFans();
            }
        }
    }


    private void loadFans() {
        PostEntity request = new PostEntity();
        // The query holds only paging values, and page is not advanced here.
        request.body = new PageInfoQuery(page, ServerUrls.PAGE_SIZE);
        request.header = MyApp.header;

        fansRequest = new FansListObserver(this);
        MyApp.getApi().getFans(fansRequest, request);
    }

    @Override
    public void onRefresh() {
        // onExtraInit must run first so onLoadMore sees totalCount 0 and reloads from page 1.
        onExtraInit();
        onLoadMore();
    }

    @Override
    protected void onExtraInit() {
        super.onExtraInit();
        // page and totalCount return to their start values, and refreshing marks the reload.
        refreshing = true;
        page = 1;
        totalCount = 0;
    }

    /**
     * Holds a row's views and stores itself as the row's tag, so a reused row gets its holder back
     * through getTag.
     */
    static class FansViewHolder {
        public TextView nicknameView;
        public ImageView avatarView;
        public TextView dateView;

        public FansViewHolder(View view) {
            avatarView = (ImageView) view.findViewById(R.id.iv_avatar);
            nicknameView = (TextView) view.findViewById(R.id.tv_nickname);
            dateView = (TextView) view.findViewById(R.id.tv_date);

            view.setTag(this);
        }
    }
}
