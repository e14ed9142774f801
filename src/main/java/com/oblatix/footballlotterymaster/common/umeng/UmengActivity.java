/*
 * Brackets each resumed period with Umeng calls: onResume opens a page and a session, and onPause
 * closes both under the same name.
 */
package com.oblatix.footballlotterymaster.common.umeng;

import android.support.v7.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;

/**
 * Base of every activity: reports the session and the page (by class name) to Umeng analytics.
 */
public class UmengActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        // The simple name of the runtime subclass, so each activity reports separately.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
}
