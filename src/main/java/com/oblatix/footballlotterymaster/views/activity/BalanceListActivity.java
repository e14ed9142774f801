/*
 * Shows the user's consume log as a paged list, with a balance header and a custom title bar that
 * has back and cashing buttons. initData hides the action bar, wires the title bar, attaches the
 * paging footer, adds the header once and calls onLoadMore for the first page. onLoadMore uses
 * totalCount and page to decide whether another page exists. requestLogs then posts a
 * PageInfoQuery for the current page, and ConsumeLogSubscriber receives the reply. A refresh
 * resets page and totalCount through onExtraInit before loading again, so the next request starts
 * from page 1.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.api.Api;
import com.oblatix.footballlotterymaster.common.ErrorViewHelper;
import com.oblatix.footballlotterymaster.common.ViewVisibilityUtil;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.model.ConsumeLog;
import com.oblatix.footballlotterymaster.model.PageInfoQuery;
import com.oblatix.footballlotterymaster.ui.widget.BalanceHolder;
import com.oblatix.footballlotterymaster.ui.widget.ListFooter;
import com.oblatix.footballlotterymaster.views.base.BackRefreshActivity;
import com.oblatix.xiongmaocaiqiu.R;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class BalanceListActivity extends BackRefreshActivity implements ListFooter.LoadMoreListener {
    ListFooter pageLoader = new ListFooter();
    View blankView;
    View loadingView;
    private ListView listView;
    boolean refreshed = false;
    List<ConsumeLog> logs = new ArrayList<>();
    /**
     * Page number, starting at 1, that is sent in the next request; onExtraInit resets it to 1.
     */
    int page = 1;
    /**
     * Total item count; 0 means nothing has been counted yet or the list was reset, and onLoadMore
     * then always requests.
     */
    int totalCount = 0;
    private BalanceHolder headerWidget;
    private View headerView;
    /**
     * Holds the subscriber for the latest request; each requestLogs call replaces it.
     */
    Subscriber subscription;
    View.OnClickListener headerClickListener = new BalanceRechargeClickListener(this);
    BaseAdapter adapter = new ConsumeLogAdapter(this);
    View.OnClickListener retryListener = new BalanceRetryClickListener(this);
    private TextView titleView;
    private LinearLayout backView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        initRefreshLayout();
        disableRefresh();
        getSupportActionBar().hide();
        titleView = (TextView) findViewById(R.id.titleTv);
        titleView.setText("余额");
        backView = (LinearLayout) findViewById(R.id.backIv);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new BalanceCloseClickListener(this));
        TextView cashingView = (TextView) findViewById(R.id.saveTv);
        cashingView.setText("提现");
        cashingView.setVisibility(View.VISIBLE);
        cashingView.setOnClickListener(new BalanceCashingClickListener(this));
        blankView = findViewById(R.id.blankLayout);
        loadingView = findViewById(R.id.loadingLayout);
        listView = (ListView) findViewById(R.id.listview);
        pageLoader.attach(listView, inflater, this);
        listView.setAdapter(adapter);
        ViewVisibilityUtil.show(loadingView);
        ErrorViewHelper.hide(blankView);
        addHeader();
        onLoadMore();
    }

    private void addHeader() {
        // The null check means the header is inflated and added only once, even if addHeader runs
        // again.
        if (headerView == null) {
            headerView = inflater.inflate(R.layout.list_header_balance, null);
            headerWidget = new BalanceHolder(headerView, headerClickListener);
            listView.addHeaderView(headerView);
            // The adapter is set again after addHeaderView so the ListView wraps it together with
            // the newly added header.
            listView.setAdapter(adapter);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance_list;
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void onRefresh() {
        onExtraInit();
        onLoadMore();
    }

    @Override
    public void onLoadMore() {
        // request the next page only while the loaded items fill all pages requested so far
        if (totalCount == 0) {
            requestLogs();
        } else if ((totalCount / (double) Api.PAGE_SIZE) > (page - 1)) {
            requestLogs();
        }
    }

    private void requestLogs() {
        PostEntity<PageInfoQuery> postEntity = new PostEntity<>();
        postEntity.body = new PageInfoQuery(page, Api.PAGE_SIZE);
        postEntity.header = MyApp.header;
        // Each request gets a fresh subscriber that holds this activity, so the reply can reach
        // the list state.
        subscription = new ConsumeLogSubscriber(this);
        MyApp.getApi().getConsumeLogs(subscription, postEntity);
    }

    @Override
    protected void onExtraInit() {
        super.onExtraInit();
        refreshed = true;
        // Resetting both values makes onLoadMore take the totalCount == 0 branch and request page
        // 1 again.
        page = 1;
        totalCount = 0;
    }

    static class BalanceListItemHolder {
        TextView typeView;
        TextView dateView;
        TextView moneyView;

        public BalanceListItemHolder(View root) {
            typeView = (TextView) root.findViewById(R.id.tv_type);
            dateView = (TextView) root.findViewById(R.id.tv_date);
            moneyView = (TextView) root.findViewById(R.id.tv_money);
            root.setTag(this);
        }
    }
}
