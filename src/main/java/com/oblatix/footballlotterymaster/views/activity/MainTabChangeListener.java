/*
 * Keeps logged-out users off MainActivity's login-only tabs by switching back to the first tab and
 * opening login.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.widget.TabHost;

import com.oblatix.footballlotterymaster.common.util.CommonUtil;
import com.oblatix.footballlotterymaster.model.User;

class MainTabChangeListener implements TabHost.OnTabChangeListener {

    final MainActivity activity;

    MainTabChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        switch (tabId) {
            case "首页":
            case "赛事":
                break;
            case "关注":
                // Tab ids are the tab titles: "关注" and "我的" need login, while "首页", "赛事" and any
                // other id pass. The tab is reset to index 0 before login opens.
                if (!User.isLogin()) {
                    activity.mTabHost.setCurrentTab(0);
                    CommonUtil.gotoLogin(activity);
                }
                break;
            case "我的":
                if (!User.isLogin()) {
                    activity.mTabHost.setCurrentTab(0);
                    CommonUtil.gotoLogin(activity);
                }
                break;
        }

    }
}
