/*
 * Lists the user's purchase records page by page and lets each record be bought or deleted.
 * initData sets up the list, registers this activity with ListFooter as its LoadMoreListener and
 * requests the first page. onLoadMore sends a page request only when pageIndex and totalCount
 * allow it, and onRefresh resets both so that loading starts again from page 1. Replies go to the
 * subscriber objects kept in listCall and buyCall, each of which is given this activity.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.api.ServerUrls;
import com.oblatix.footballlotterymaster.common.ErrorViewHelper;
import com.oblatix.footballlotterymaster.common.ViewVisibilityUtil;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.model.BuyQuery;
import com.oblatix.footballlotterymaster.model.PageInfoQuery;
import com.oblatix.footballlotterymaster.model.PurchaseRecord;
import com.oblatix.footballlotterymaster.ui.widget.ListFooter;
import com.oblatix.footballlotterymaster.views.base.BackRefreshActivity;
import com.oblatix.xiongmaocaiqiu.R;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class PurchaseHistoryActivity extends BackRefreshActivity implements ListFooter.LoadMoreListener {

    private LinearLayout backLayout;
    ListFooter loader = new ListFooter();
    private ListView listView;
    View blankLayout;
    View loadingLayout;
    /**
     * Set to true by onExtraInit whenever a refresh resets the paging counters.
     */
    boolean refreshing = false;
    List<PurchaseRecord> records = new ArrayList<PurchaseRecord>();
    /**
     * pageIndex starts at 1 and is sent as the page number. totalCount is the number of records
     * received so far.
     */
    int pageIndex = 1;
    int totalCount = 0;
    private TextView titleTv;

    View.OnClickListener retryListener = new PurchaseHistoryRefreshListener(this);

    BaseAdapter adapter = new PurchaseHistoryAdapter(this);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_expert;
    }

    @Override
    protected void initData() {
        initRefreshLayout();
        disableRefresh();
        getSupportActionBar().hide();

        titleTv = (TextView)findViewById(R.id.titleTv);
        titleTv.setText("购买记录");

        backLayout = (LinearLayout) findViewById(R.id.backIv);
        backLayout.setVisibility(View.VISIBLE);
        backLayout.setOnClickListener(new PurchaseHistoryCloseListener(this));

        blankLayout = findViewById(R.id.blankLayout);
        loadingLayout = findViewById(R.id.loadingLayout);

        listView = (ListView) findViewById(R.id.listview);
        // The footer gets the list, the inflater and this activity as load-more listener before
        // the adapter is set.
        loader.attach(listView, inflater, this);
        listView.setAdapter(adapter);

        // The loading view is shown and the blank view hidden while the first page is requested.
        ViewVisibilityUtil.show(loadingLayout);
        ErrorViewHelper.hide(blankLayout);

        // totalCount is 0 here, so this always requests the first page.
        onLoadMore();
    }

    @Override
    protected void initViews() {

    }

    /**
     * Requests page pageIndex with ServerUrls.PAGE_SIZE rows and keeps the subscriber in listCall;
     * pageIndex and totalCount are not changed here.
     */
    private void loadRecords() {
        PageInfoQuery query = new PageInfoQuery(pageIndex, ServerUrls.PAGE_SIZE);
        PostEntity postEntity = new PostEntity();
        postEntity.body = query;
        postEntity.header = MyApp.header;
        listCall =
                new PurchaseHistorySubscriber(this);
        MyApp.getApi().queryPurchaseRecords
                (listCall, postEntity);
    }

    /**
     * Only asks for confirmation: the record and its list position are handed to
     * PurchaseRecordDeleteListener, which the dialog receives.
     */
    void confirmDelete(PurchaseRecord record, int position) {
        showConfirmDialog("确认删除所选内容", new PurchaseRecordDeleteListener(this, record, position));
    }

    Subscriber buyCall;
    Subscriber deleteCall;

    /**
     * position is the list position, passed to the subscriber with the call.
     */
    final void buyRecord(PurchaseRecord record, int position) {
        PostEntity postEntity = new PostEntity();
        postEntity.header = MyApp.header;
        postEntity.body = new BuyQuery(record.comId, record.transId, 0);
        // The progress message is shown before the request starts, and the subscriber gets the
        // position so the reply can be tied to the row.
        showProgressMessage("正在购买中...");
        buyCall = new PurchaseRecordPaySubscriber(this, position);
        MyApp.getApi().buy
                (buyCall, postEntity);
    }

    Subscriber listCall;

    @Override
    public void onLoadMore() {
        // 已加载条数说明上一页是满页时才继续请求下一页
        if (totalCount == 0) {
            loadRecords();
        } else if ( (double)totalCount / ServerUrls.PAGE_SIZE > pageIndex - 1) {
            loadRecords();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting first makes onLoadMore take the totalCount == 0 branch and load page 1.
        onExtraInit();
        onLoadMore();
    }

    @Override
    protected void onExtraInit() {
        super.onExtraInit();
        // onRefresh calls this before onLoadMore, so the next request is built for page 1 with no
        // records counted; super runs first.
        refreshing = true;
        pageIndex = 1;
        totalCount = 0;
    }

    /**
     * Holds the row's views so they are looked up once per inflated row.
     */
    static class ViewHolder {
        public ImageView successIv;
        public TextView titleTv;
        public TextView timeTv;
        public TextView priceTv;
        public TextView stateTv;
        public Button payBtn;
        public Button viewBtn;
        public Button deleteBtn;

        public ViewHolder(View view) {
            timeTv = (TextView) view.findViewById(R.id.tv_time);
            titleTv = (TextView) view.findViewById(R.id.tv_title);
            priceTv = (TextView) view.findViewById(R.id.tv_price);
            successIv = (ImageView) view.findViewById(R.id.iv_success);
            viewBtn = (Button) view.findViewById(R.id.btn_view);
            deleteBtn = (Button) view.findViewById(R.id.btn_delete);
            payBtn = (Button) view.findViewById(R.id.btn_pay);
            stateTv = (TextView) view.findViewById(R.id.tv_state);
            // Stores the holder as the row's tag so that a recycled row can return it through
            // getTag().
            view.setTag(this);
        }
    }
}
