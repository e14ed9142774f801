/*
 * Paged list of experts the user follows, shown in a swipe-menu list with a fixed header. It loads
 * like the expert list: onLoadMore requests pages while the server total allows, and
 * FollowListSubscriber fills followList and the shared paging fields. A swipe-menu action calls
 * cancelFollow, whose UnfollowSubscriber is given the row position. A LoggedInEvent from the event
 * bus triggers a full refresh.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.api.ServerUrls;
import com.oblatix.footballlotterymaster.common.ErrorViewHelper;
import com.oblatix.footballlotterymaster.common.ViewVisibilityUtil;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.event.LoggedInEvent;
import com.oblatix.footballlotterymaster.model.Expert;
import com.oblatix.footballlotterymaster.model.FollowQuery;
import com.oblatix.footballlotterymaster.model.PageInfoQuery;
import com.oblatix.footballlotterymaster.ui.widget.ListFooter;
import com.oblatix.footballlotterymaster.views.base.BaseRefreshCacheFragment;
import com.oblatix.xiongmaocaiqiu.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;
import org.greenrobot.eventbus.EventBus;

public class FollowListFragment extends BaseRefreshCacheFragment implements ListFooter.LoadMoreListener {

    private TextView titleView;
    private View headerView;
    View blankView;
    View loadingView;
    private SwipeMenuListView listView;
    ListFooter listHelper = new ListFooter();
    boolean isReloading = false;
    /**
     * Holds the followed experts shown by FollowListAdapter, which reads this list from the
     * fragment.
     */
    List<Expert> followList = new ArrayList<>();
    int pageNo = 1;
    int totalCount = 0;
    BaseAdapter adapter = new FollowListAdapter(this);
    View.OnClickListener clickListener = new FollowRefreshClickListener(this);
    /**
     * Builds the swipe menu for each row; its item clicks go to FollowSwipeItemListener.
     */
    SwipeMenuCreator menuCreator=new FollowSwipeMenuCreator(this);
    Subscriber followSubscription;
    Subscriber loadSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow_list;
    }

    @Override
    protected void initViews() {
        initRefreshLayout();
        disableRefresh();
        titleView= (TextView)rootView.findViewById(R.id.titleTv);
        titleView.setText("我的关注");
        blankView = rootView.findViewById(R.id.blankLayout);
        loadingView = rootView.findViewById(R.id.loadingLayout);

        listView = (SwipeMenuListView) rootView.findViewById(R.id.swipeListview);
        listHelper.attach(listView,inflater,this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FollowItemClickListener(this));
        listView.setMenuCreator(menuCreator);
        listView.setOnMenuItemClickListener(new FollowSwipeItemListener(this));
        // The header view is kept in a field, so if initViews runs again on this instance the
        // header is not added to the list a second time.
        if (headerView==null){
            headerView=inflater.inflate(R.layout.list_header, null);
            listView.addHeaderView(headerView);
        }
        // Loading shows and blank hides before the first page is requested.
        ViewVisibilityUtil.show(loadingView);
        ErrorViewHelper.hide(blankView);
        onLoadMore();
        // Registering lets onEventLogin refresh the list after the user logs in.
        EventBus.getDefault().register(this);
        // Open swipe menus close with a bounce animation.
        listView.setCloseInterpolator(new BounceInterpolator());
        listView.setOnSwipeListener(new FollowSwipeRefreshListener(this));
    }

    @Override
    public void reloadData() {
        // Unregisters from the event bus, which stops login events from reaching onEventLogin.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initArguments() {

    }

    @Subscribe
    public void onEventLogin(LoggedInEvent event){
        // A login resets the paging state to page 1 and reloads the list for the new session.
        onRefresh();
    }

    /**
     * Sends a follow request with followType 2 for the expert's userId. The position goes to
     * UnfollowSubscriber so that it can act on the matching row when the reply arrives.
     */
    void cancelFollow(Expert expert, int position){
        FollowQuery follow=new FollowQuery();
        follow.expertId=expert.userId;
        follow.followType=2;

        PostEntity entity=new PostEntity();
        entity.body=follow;
        entity.header=MyApp.header;
        // The subscriber reference is replaced on every call, so the field only ever holds the
        // most recent request.
        followSubscription = new UnfollowSubscriber(this,position);
        MyApp.getApi().followExpert(followSubscription,entity);
    }

    private void loadFollowList(){
        PostEntity entity=new PostEntity();
        entity.body=new PageInfoQuery(pageNo, ServerUrls.PAGE_SIZE);
        entity.header=MyApp.header;
        loadSubscription = new FollowListSubscriber(this);
        // Unlike the expert list, this call hands the subscriber to MyApp.getApi(), which runs the
        // request itself.
        MyApp.getApi().getFollowList(loadSubscription,entity);
    }

    @Override
    public void onLoadMore() {
        // Example: totalCount 15 with a page size of 10 gives 1.5. At pageNo 2 that is 1.5 > 1, so
        // it loads; at pageNo 3 it is 1.5 > 2, so it stops. The double cast is what allows the
        // partial last page.
        if(totalCount==0){
            loadFollowList();
        }else if((double)totalCount/ServerUrls.PAGE_SIZE>pageNo-1){
            loadFollowList();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting before loading makes the refresh ask for page 1.
        onPostInit();
        onLoadMore();
    }

    @Override
    protected void onPostInit() {
        super.onPostInit();
        isReloading = true;
        pageNo = 1;
        totalCount = 0;
    }

    /**
     * Holds the row's child views and stores itself as the row's tag, so a recycled row can reuse
     * them.
     */
    static class FollowViewHolder{
        public TextView nicknameView;
        public ImageView avatarView;
        public TextView dateView;
        public TextView newCommentTitleView;
        public TextView unreadView;
        public FollowViewHolder(View convertView){
            avatarView = (ImageView)convertView.findViewById(R.id.iv_avatar);
            nicknameView = (TextView)convertView.findViewById(R.id.tv_nickname);
            dateView = (TextView)convertView.findViewById(R.id.tv_date);
            unreadView = (TextView)convertView.findViewById(R.id.unread);
            newCommentTitleView = (TextView)convertView.findViewById(R.id.tv_newComTitle);
            convertView.setTag(this);
        }
    }

}
