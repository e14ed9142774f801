/*
 * Opens an Umeng page record in onResume and closes it in onPause, named by the runtime subclass's
 * simple name; unlike UmengActivity it makes no session calls.
 */
package com.oblatix.footballlotterymaster.common.umeng;

import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;

/**
 * Base of every fragment: reports the page (by class name) to Umeng analytics while it is resumed.
 */
public class UmengFragment extends Fragment {

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }
}
