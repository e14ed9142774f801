/*
 * Sets up a paged list screen. initData wires the list view, its adapter and a paging footer,
 * shows the loading layout, hides the blank layout, and then calls onLoadMore. A refresh goes
 * through onExtraInit, which marks the screen as refreshed, and then calls onLoadMore again. Each
 * row keeps its three text views in a holder that is stored as the row view's tag.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.common.ErrorViewHelper;
import com.oblatix.footballlotterymaster.common.ViewVisibilityUtil;
import com.oblatix.footballlotterymaster.model.Balance;
import com.oblatix.footballlotterymaster.ui.widget.ListFooter;
import com.oblatix.footballlotterymaster.views.base.BackRefreshActivity;
import com.oblatix.xiongmaocaiqiu.R;

import java.util.ArrayList;
import java.util.List;

public class BalanceActivity extends BackRefreshActivity implements ListFooter.LoadMoreListener {
    private ListFooter pageLoader = new ListFooter();
    private View blankView;
    private View loadingView;
    private ListView listView;
    private boolean refreshed = false;
    List<Balance> balances = new ArrayList<>();
    BaseAdapter adapter = new BalanceListAdapter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // The refresh layout is initialised first and then disabled, so the screen starts with
        // pull-to-refresh turned off.
        initRefreshLayout();
        disableRefresh();
        blankView = findViewById(R.id.blankLayout);
        loadingView = findViewById(R.id.loadingLayout);
        listView = (ListView) findViewById(R.id.listview);
        // The footer is attached before the adapter is set, and it gets this activity as its
        // load-more listener.
        pageLoader.attach(listView, inflater, this);
        listView.setAdapter(adapter);
        ViewVisibilityUtil.show(loadingView);
        ErrorViewHelper.hide(blankView);
        onLoadMore();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance;
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void onRefresh() {
        // onExtraInit runs first so the refreshed flag is already set when loading starts again.
        onExtraInit();
        onLoadMore();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    protected void onExtraInit() {
        super.onExtraInit();
        refreshed = true;
    }

    static class BalanceItemHolder {
        TextView typeView;
        TextView dateView;
        TextView moneyView;

        public BalanceItemHolder(View root) {
            typeView = (TextView) root.findViewById(R.id.tv_type);
            dateView = (TextView) root.findViewById(R.id.tv_date);
            moneyView = (TextView) root.findViewById(R.id.tv_money);
            // Storing the holder as the view's tag lets code that holds the row view get the
            // looked-up text views back through getTag.
            root.setTag(this);
        }
    }
}
