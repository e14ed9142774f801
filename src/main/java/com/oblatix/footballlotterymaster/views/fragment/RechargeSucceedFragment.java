/*
 * Screen with a back button and an again button. Back starts MainActivity with the extra index set
 * to 0 and finishes the host activity. Again only finishes the host activity, so the screen below
 * it shows again.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.oblatix.footballlotterymaster.views.activity.MainActivity;
import com.oblatix.footballlotterymaster.views.base.BaseFragment;
import com.oblatix.xiongmaocaiqiu.R;

public class RechargeSucceedFragment extends BaseFragment implements View.OnClickListener {

    private Button againButton;
    private Button backButton;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                startActivity(new Intent(getActivity(), MainActivity.class).putExtra("index", 0));
                getActivity().finish();
                break;
            case R.id.btn_again:
                getActivity().finish();
                break;
        }
    }

    @Override
    protected void initData() {
        // The buttons are looked up and wired here while initViews stays empty, so rootView must
        // already hold the inflated fragment_recharge_succeed layout.
        againButton = (Button) rootView.findViewById(R.id.btn_again);
        backButton = (Button) rootView.findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        againButton.setOnClickListener(this);
    }

    @Override
    public void initArguments() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_succeed;
    }

    @Override
    public void initViews() {

    }
}
