/*
 * Loads upcoming game forecasts into an expandable list. Requests ask for up to 1000 items per
 * page, and ForecastSubscriber receives each reply on the main thread. The subscriber works with
 * the fields shared here: forecasts, pageNo, totalCount, isReloading and the blank and loading
 * views. The list footer triggers onLoadMore, and refresh resets the paging state before loading
 * again.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.api.ServerUrls;
import com.oblatix.footballlotterymaster.common.ErrorViewHelper;
import com.oblatix.footballlotterymaster.common.ViewVisibilityUtil;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.model.GameForecast;
import com.oblatix.footballlotterymaster.model.PageInfoQuery;
import com.oblatix.footballlotterymaster.ui.widget.ListFooter;
import com.oblatix.footballlotterymaster.views.base.BaseRefreshCacheFragment;
import com.oblatix.xiongmaocaiqiu.R;

import java.util.ArrayList;
import java.util.List;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class GameForecastFragment extends BaseRefreshCacheFragment implements ListFooter.LoadMoreListener {

    private TextView titleView;
    View blankView;
    View loadingView;
    ExpandableListView listView;
    int pageNo = 1;
    boolean isReloading = false;
    int totalCount = 0;
    ListFooter listHelper = new ListFooter();
    List<GameForecast> forecasts = new ArrayList<>();
    /**
     * A retry listener for the error view, kept so the subscriber can attach it.
     */
    View.OnClickListener clickListener = new ForecastRetryClickListener(this);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_forecast;
    }

    @Override
    protected void initViews() {
        initRefreshLayout();
        disableRefresh();
        titleView= (TextView)rootView.findViewById(R.id.titleTv);
        titleView.setText("比赛预告");
        blankView = rootView.findViewById(R.id.blankLayout);
        loadingView = rootView.findViewById(R.id.loadingLayout);

        // No adapter is set here.
        listView = (ExpandableListView)rootView.findViewById(R.id.expandableListView);

        listHelper.attach(listView,inflater,this);

        ViewVisibilityUtil.show(loadingView);
        ErrorViewHelper.hide(blankView);
        onLoadMore();
    }

    @Override
    public void reloadData() {

    }

    @Override
    public void initArguments() {

    }


    private void loadForecasts(){
        PostEntity entity=new PostEntity();
        // The page size here is the literal 1000, not ServerUrls.PAGE_SIZE, and onLoadMore divides
        // by the same literal, so the two numbers must change together.
        entity.body=new PageInfoQuery(pageNo, 1000);
        entity.header= MyApp.header;
        MyApp.getApi().getService().getGameForecasts(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ForecastSubscriber(this));
    }
    @Override
    public void onLoadMore() {
        // Example: totalCount 1500 gives 1.5. At pageNo 2 that is 1.5 > 1, so it loads; at pageNo
        // 3 it is 1.5 > 2, so it stops.
        if(totalCount==0){
            loadForecasts();
        }else if((double) totalCount /1000>pageNo-1){
            loadForecasts();
        }
    }
    @Override
    public void onRefresh() {
        onPostInit();
        onLoadMore();
    }

    @Override
    protected void onPostInit() {
        super.onPostInit();
        // Marks the next reply as a reload and points the next request back at page 1, with the
        // total unknown.
        isReloading = true;
        pageNo = 1;
        totalCount = 0;
    }
}
