/*
 * First step of the register and retrieve-password flows. Its button reads the "type" argument and
 * replaces the whole activity content with an EnterVerifyFragment carrying that same type, which
 * moves the user on to verification.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.oblatix.footballlotterymaster.views.base.BaseFragment;
import com.oblatix.xiongmaocaiqiu.R;

public class EnterPhoneFragment extends BaseFragment implements View.OnClickListener {

    private Button nextButton;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_enter_phone;
    }

    @Override
    public void initViews() {

    }

    @Override
    protected void initData() {
        nextButton = (Button)rootView.findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void initArguments() {
    }

    @Override
    public void onClick(View v) {
        // The "type" argument must be present, since equals is called on it without a null check.
        String type = getArguments().getString("type");
        EnterVerifyFragment fragment = null;
        Bundle bundle = new Bundle();
        // Both branches build the same fragment; the only difference is the type string they pass
        // on.
        if(type.equals("register")){
            Log.v("TAG","register");
            fragment = new EnterVerifyFragment();
            bundle.putString("type","register");
            fragment.setArguments(bundle);
        }else if(type.equals("retrievePassword")){
            fragment = new EnterVerifyFragment();
            bundle.putString("type","retrievePassword");
            fragment.setArguments(bundle);
            Log.v("TAG","retrievePassword");
        }
        // The fragment is placed in android.R.id.content and the transaction is not added to the
        // back stack, so Back leaves the activity instead of returning to this step.
        getActivity().getSupportFragmentManager().beginTransaction().replace(android.R.id.content,fragment).commit();
    }
}
