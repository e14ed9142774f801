/*
 * Lists the user's guesses page by page under a user info header, with a footer that asks for more
 * pages. initData sets up the views and calls onLoadMore for the first page. Each request posts a
 * PageInfoQuery of pageIndex and PAGE_SIZE and hands the reply to MyGuessSubscriber. pageIndex,
 * totalCount and refreshing hold the paging state, and onRefresh resets them before requesting
 * again.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.common.ViewVisibilityUtil;
import com.oblatix.footballlotterymaster.api.ServerUrls;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.model.GuessList;
import com.oblatix.footballlotterymaster.model.PageInfoQuery;
import com.oblatix.footballlotterymaster.ui.widget.ListFooter;
import com.oblatix.footballlotterymaster.ui.widget.UserInfoHeader;
import com.oblatix.footballlotterymaster.views.base.BackRefreshActivity;
import com.oblatix.xiongmaocaiqiu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的竞猜
 */
public class MyGuessActivity extends BackRefreshActivity implements ListFooter.LoadMoreListener {

    ListFooter loader = new ListFooter();
    View loadingView;
    LinearLayout emptyLayout;
    List<GuessList> guesses = new ArrayList<>();
    private ListView listView;
    BaseAdapter adapter = new MyGuessAdapter(this);
    private View headerView;
    private UserInfoHeader headerHolder;

    /**
     * A totalCount of 0 means no count is known yet, and that case always allows a request.
     */
    int pageIndex = 1, totalCount = 0;
    double odds;
    boolean refreshing = false;
    rx.Subscriber guessRequest;
    private TextView titleView;
    private LinearLayout backView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_guess;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        getSupportActionBar().hide();
        initRefreshLayout();
        disableRefresh();
        loadingView = findViewById(R.id.loadingLayout);

        titleView = (TextView) findViewById(R.id.titleTv);
        titleView.setText("我的竞猜");
        backView = (LinearLayout) findViewById(R.id.backIv);
        backView.setVisibility(View.VISIBLE);

        backView.setOnClickListener(new MyGuessCloseListener(this));


        emptyLayout = (LinearLayout) findViewById(R.id.ll_no);
        emptyLayout.setVisibility(View.GONE);

        listView = (ListView) findViewById(R.id.listview);
        loader.attach(listView, inflater, this);
        listView.setAdapter(adapter);
        ViewVisibilityUtil.show(loadingView);
        addHeader();
        onLoadMore();
    }

    /**
     * The null check adds the header only once. Setting the adapter again after addHeaderView lets
     * the ListView wrap it so the header is shown.
     */
    private void addHeader() {
        if (headerView == null) {

            headerView = inflater.inflate(R.layout.list_header_guess, null);
            headerHolder = new UserInfoHeader(this, headerView);
            listView.addHeaderView(headerView);
            listView.setAdapter(adapter);
        }
    }

    /**
     * Requests when no total is known, or while the total divided by the page size is greater than
     * pageIndex minus one. For 25 items at 10 per page, 2.5 > pageIndex - 1 holds for pageIndex 1
     * to 3 and fails from 4, so no fourth page is requested.
     */
    @Override
    public void onLoadMore() {
        if (totalCount == 0) {
            requestGuesses();
        } else if ((double) totalCount / ServerUrls.PAGE_SIZE > pageIndex - 1) {
            requestGuesses();
        }
    }

    /**
     * The subscriber is kept in guessRequest, and MyApp.header supplies the session header.
     */
    private void requestGuesses() {
        PostEntity post = new PostEntity();
        post.body = new PageInfoQuery(pageIndex, ServerUrls.PAGE_SIZE);
        post.header = MyApp.header;
        guessRequest = new MyGuessSubscriber(this);
        MyApp.getApi().getMyGuessList(guessRequest, post);
    }

    /**
     * Sets refreshing and resets paging to page 1 with no known total, so the next onLoadMore
     * starts over.
     */
    @Override
    protected void onExtraInit() {
        super.onExtraInit();
        refreshing = true;
        pageIndex = 1;
        totalCount = 0;
    }

    @Override
    public void onRefresh() {
        onExtraInit();
        onLoadMore();
    }


    /**
     * Finds the four row text views once and stores itself as the row's tag, so a reused row can
     * get them back through getTag.
     */
    static class GuessViewHolder {
        public TextView tvQuestion;
        public TextView tvAnswer;
        public TextView tvIsOpen;
        public TextView tvResult;

        public GuessViewHolder(View view) {
            tvQuestion = (TextView) view.findViewById(R.id.tv_question);
            tvAnswer = (TextView) view.findViewById(R.id.tv_answer);
            tvIsOpen = (TextView) view.findViewById(R.id.tv_isOpen);
            tvResult = (TextView) view.findViewById(R.id.tv_result);
            view.setTag(this);
        }
    }
}
