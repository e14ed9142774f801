/*
 * Hosts the phone-change flow. initData puts an EnterPasswordAndPhoneFragment into the whole
 * content area, but only when none is there yet, so a re-created activity keeps its restored
 * fragment instead of stacking a second one. A PhoneChangedEvent on the default EventBus closes
 * the activity. The static instance points at the live activity and is cleared on destroy only if
 * it still refers to this one.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.event.PhoneChangedEvent;
import com.oblatix.footballlotterymaster.views.base.BackActivity;
import com.oblatix.footballlotterymaster.views.fragment.EnterPasswordAndPhoneFragment;
import com.oblatix.xiongmaocaiqiu.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AlterPhoneActivity extends BackActivity {

    public static AlterPhoneActivity instance = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alter_phone;
    }

    @Override
    protected void initData() {
        instance = this;

        getSupportActionBar().hide();

        if (getSupportFragmentManager().findFragmentById(android.R.id.content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new EnterPasswordAndPhoneFragment())
                    .commit();
        }
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onAlterPhoneSucceed(PhoneChangedEvent event) {
        finish();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (instance == this) instance = null;
    }
}
