package com.oblatix.footballlotterymaster.views.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.oblatix.footballlotterymaster.views.base.BaseFragment;
import com.oblatix.xiongmaocaiqiu.R;

public class EnterVerifyFragment extends BaseFragment implements View.OnClickListener {

    private Button nextButton;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_enter_verify;
    }

    @Override
    protected void initData() {
        nextButton = (Button)rootView.findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);
    }
    @Override
    public void initViews() {

    }

    @Override
    public void initArguments() {

    }

    @Override
    public void onClick(View v) {
        String type = n().getString("type");
        Bundle bundle = new Bundle();
        if(type.equals("register")){
            Log.v("TAG", "register");
            EnterPasswordFragment fragment = new EnterPasswordFragment();
            bundle.putString("type","register");
            fragment.g(bundle);
            r().j().a().b(android.R.id.content,fragment).h();
        }else if(type.equals("retrievePassword")){
            EnterPasswordFragment fragment = new EnterPasswordFragment();
            bundle.putString("type","retrievePassword");
            fragment.g(bundle);
            Log.v("TAG","retrievePassword");
            r().j().a().b(android.R.id.content,fragment).h();
        }else if(type.equals("alterPhone")){
            r().finish();
        }
    }
}
