/*
 * Paged list of experts. The first page loads when the views are built, and ListFooter asks for
 * more pages as the user scrolls. ExpertListSubscriber takes each reply on the main thread and
 * works with the fields shared here: experts, pageNo, totalCount, isReloading and the loading and
 * blank views. Pull-to-refresh resets the paging state and then loads again. An ExpertEvent from
 * the event bus patches a matching expert in place.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.api.ServerUrls;
import com.oblatix.footballlotterymaster.common.ErrorViewHelper;
import com.oblatix.footballlotterymaster.common.ViewVisibilityUtil;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.event.ExpertEvent;
import com.oblatix.footballlotterymaster.model.Expert;
import com.oblatix.footballlotterymaster.model.PageInfoQuery;
import com.oblatix.footballlotterymaster.ui.widget.ListFooter;
import com.oblatix.footballlotterymaster.views.base.BaseRefreshCacheFragment;
import com.oblatix.xiongmaocaiqiu.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;

public class ExpertFragment extends BaseRefreshCacheFragment implements ListFooter.LoadMoreListener {

    private TextView titleView;
    View blankView;
    View loadingView;
    private ListView listView;
    ListFooter listHelper = new ListFooter();
    /**
     * Set by onPostInit, so the subscriber can tell that a reply belongs to a refresh rather than
     * to an appended page.
     */
    boolean isReloading = false;
    List<Expert> experts = new ArrayList<>();
    /**
     * 1-based number of the page to request next.
     */
    int pageNo = 1;
    /**
     * Total reported by the server; 0 means no page has been counted yet, and onLoadMore always
     * loads in that case.
     */
    int totalCount = 0;
    View.OnClickListener clickListener = new ExpertRefreshClickListener(this);
    BaseAdapter adapter = new ExpertListAdapter(this);
    Subscriber loadSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_expert;
    }

    @Override
    protected void initViews() {
        // The refresh layout is set up but starts disabled.
        initRefreshLayout();
        disableRefresh();
        titleView= (TextView)rootView.findViewById(R.id.titleTv);
        titleView.setText("专家");
        blankView = rootView.findViewById(R.id.blankLayout);
        loadingView = rootView.findViewById(R.id.loadingLayout);

        listView = (ListView)rootView.findViewById(R.id.listview);
        listHelper.attach(listView,inflater,this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ExpertListClickListener(this));
        // Registration lets onEventRefresh receive ExpertEvent updates while this fragment is
        // alive.
        EventBus.getDefault().register(this);

        // The loading view shows and the blank view hides before the first request goes out.
        ViewVisibilityUtil.show(loadingView);
        ErrorViewHelper.hide(blankView);
        onLoadMore();
    }

    @Override
    public void reloadData() {
        // Unregisters from the event bus, so later ExpertEvent posts no longer reach this
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initArguments() {

    }

    @Subscribe
    public void onEventRefresh(ExpertEvent event){
        // Linear search by userId. Only the first match is updated and redrawn, and an expert not
        // in the list is ignored.
        for(Expert expert : experts){
            if(expert.userId==event.expert.userId){
                expert.nickname=event.expert.nickname;
                expert.comCount=event.expert.comCount;
                expert.headThumb=event.expert.headThumb;
                expert.userProfile=event.expert.userProfile;
                expert.fans=event.expert.fans;
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }


    @Override
    public void onLoadMore() {
        // Example: totalCount 25 with a page size of 10 gives 2.5. At pageNo 3 that is 2.5 > 2, so
        // it loads; at pageNo 4 it is 2.5 > 3, so it stops. The double cast keeps the fraction,
        // because integer division would give 2 and page 3 would never load.
        if(totalCount==0){
            loadExperts();
        }else if((double) totalCount /ServerUrls.PAGE_SIZE>pageNo-1){
            loadExperts();
        }
    }
    private void loadExperts(){
        PostEntity entity=new PostEntity();
        entity.body=new PageInfoQuery(pageNo, ServerUrls.PAGE_SIZE);
        entity.header= MyApp.header;
        // The chain runs the request on an IO thread and delivers to the subscriber on the main
        // thread, so the subscriber can touch views.
        loadSubscription = new ExpertListSubscriber(this);
        MyApp.getApi().getService().getExpertList(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loadSubscription);
    }

    @Override
    public void onRefresh() {
        // onPostInit must run before onLoadMore, so that the request asks for page 1 with
        // totalCount 0.
        onPostInit();
        onLoadMore();
    }

    @Override
    protected void onPostInit() {
        // Resets the paging state so the next load starts again from the first page.
        super.onPostInit();
        isReloading = true;
        pageNo = 1;
        totalCount = 0;
    }

    /**
     * Caches the row's child views; the constructor stores itself as the row's tag so a recycled
     * row can reuse the lookups.
     */
    static class ExpertViewHolder{
        public TextView nicknameView;
        public ImageView avatarView;
        public TextView profileView;
        public TextView forecastNoView;
        public TextView fansNoView;
        public ExpertViewHolder(View convertView){
            avatarView = (ImageView)convertView.findViewById(R.id.iv_avatar);
            nicknameView = (TextView)convertView.findViewById(R.id.tv_nickname);
            profileView =(TextView)convertView.findViewById(R.id.tv_profile);
            forecastNoView = (TextView)convertView.findViewById(R.id.tv_forecast_no);
            fansNoView = (TextView)convertView.findViewById(R.id.tv_fans_no);
            convertView.setTag(this);
        }
    }
}
