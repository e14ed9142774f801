/*
 * Screen with a back button and a retry button. Back starts MainActivity with the extra index set
 * to 0 and finishes the host activity. Retry only finishes the host activity, so the screen below
 * it in the back stack shows again.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.oblatix.footballlotterymaster.views.activity.MainActivity;
import com.oblatix.footballlotterymaster.views.base.BaseFragment;
import com.oblatix.xiongmaocaiqiu.R;

public class RechargeFailedFragment extends BaseFragment implements View.OnClickListener {


    private Button retryButton;
    private Button backButton;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                startActivity(new Intent(getActivity(), MainActivity.class).putExtra("index", 0));
                getActivity().finish();
                break;
            case R.id.btn_retry:
                getActivity().finish();
                break;
        }
    }

    @Override
    protected void initData() {
        // The buttons are looked up and wired here while initViews stays empty, so rootView must
        // already hold the inflated fragment_recharge_failed layout.
        retryButton = (Button) rootView.findViewById(R.id.btn_retry);
        backButton = (Button) rootView.findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
    }

    @Override
    public void initArguments() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_failed;
    }

    @Override
    public void initViews() {

    }
}
