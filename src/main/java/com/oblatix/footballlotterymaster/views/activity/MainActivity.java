/*
 * Hosts four tabs in a FragmentTabHost, each built from parallel arrays of fragment class, icon
 * and title. The selected tab is kept across recreation and can be changed by a new intent.
 * initData binds views, registers with EventBus and fills the tabs. onCreate selects the tab index
 * that onSaveInstanceState wrote. Activity results are reposted on EventBus, and back must be
 * pressed twice within two seconds to close.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.socialize.PlatformConfig;
import com.umeng.update.UmengUpdateAgent;
import com.oblatix.footballlotterymaster.event.ActivityResultEvent;
import com.oblatix.footballlotterymaster.event.LogoutEvent;
import com.oblatix.footballlotterymaster.views.base.BaseActivity;
import com.oblatix.footballlotterymaster.views.fragment.FollowListFragment;
import com.oblatix.footballlotterymaster.views.fragment.GameForecastFragment;
import com.oblatix.footballlotterymaster.views.fragment.IndexFragment;
import com.oblatix.footballlotterymaster.views.fragment.MineFragment;
import com.oblatix.xiongmaocaiqiu.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity {

    public static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENTPOSITION";

    /**
     * Marked nullable because the binder looks it up as an optional view, but every use here
     * dereferences it, so the layout must contain android.R.id.tabhost.
     */
    @Bind(android.R.id.tabhost)
    @Nullable
    FragmentTabHost mTabHost;
    private LayoutInflater tabInflater;
    /**
     * The three arrays are indexed together by tab position, so they must keep the same length and
     * order; the loop in initData runs over this array's length.
     */
    private Class fragmentClasses[] = {IndexFragment.class, GameForecastFragment.class, FollowListFragment.class, MineFragment.class};
    // Tab的小图标
    private int tabIcons[] = {R.drawable.tab_home_btn,
            R.drawable.tab_expert_btn, R.drawable.tab_record_btn,
            R.drawable.tab_mine_btn};
    // Tab的文字
    private String tabTitles[] = {"首页", "赛事", "关注", "我的"};

    private int currentPosition;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        getSupportActionBar().hide();
        // Without saved state, currentPosition keeps its default of 0, so a fresh start opens the
        // first tab.
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt(EXTRA_CURRENT_POSITION);
        }
        mTabHost.setCurrentTab(currentPosition);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            int index = intent.getIntExtra("index", 0);
            String from = intent.getStringExtra("from");
            // The tab changes only when a "from" extra is present; a missing "index" extra falls
            // back to tab 0.
            if (from != null) {
                mTabHost.setCurrentTab(index);
            }
        }
    }

    /**
     * Starting at 0 makes the first back press always count as the first of a pair, since the
     * current time is far more than 2000 ms later.
     */
    private long lastBackPressTime = 0l;

    @Override
    public void onBackPressed() {
        exitOnDoubleBack();
    }

    private void exitOnDoubleBack() {
        long currentTime = System.currentTimeMillis();
        // For example, a press at 10,000 ms stores that time. Another press at 11,500 ms is 1,500
        // ms later and finishes the activity. A press at 12,500 ms is 2,500 ms later, so it shows
        // the toast again and restarts the window.
        if (currentTime - lastBackPressTime > 2000) {
            showToast("再按一次退出熊猫猜球");
            lastBackPressTime = currentTime;
        } else {
            finish();
        }
    }

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        tabInflater = LayoutInflater.from(this);
        // setup must come before any addTab call; R.id.realtabcontent is the container the tab
        // fragments are placed in.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

        int length = fragmentClasses.length;
        for (int i = 0; i < length; ++i) {

            // The tab title doubles as the tab's tag, and the indicator is the custom view from
            // createTabView for the same index.
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tabTitles[i]).setIndicator(createTabView(i));
            mTabHost.addTab(tabSpec, fragmentClasses[i], null);
            // 去除分割线
            TabWidget tabWidget = mTabHost.getTabWidget();
            tabWidget.setDividerDrawable(null);
        }
        UmengUpdateAgent.update(this);
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        mTabHost.setOnTabChangedListener(new MainTabChangeListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reposts every result as an ActivityResultEvent so EventBus subscribers can react to it;
        // this activity does nothing else with the result.
        EventBus.getDefault().post(new ActivityResultEvent(requestCode, resultCode, data));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {

    }

    @Subscribe
    public void onLogout(LogoutEvent event) {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(EXTRA_CURRENT_POSITION, mTabHost.getCurrentTab());
    }

    private View createTabView(int index) {
        // Inflated with a null root, so no parent layout params are applied to the tab_item_view
        // root here.
        View view = tabInflater.inflate(R.layout.tab_item_view, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
        imageView.setImageResource(tabIcons[index]);
        TextView textView = (TextView) view.findViewById(R.id.textview);
        textView.setText(tabTitles[index]);
        return view;
    }

    public static void start(AppCompatActivity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }
}
