/*
 * Verification step shared by three flows. For register and retrieve-password, it forwards the
 * same "type" to an EnterPasswordFragment that replaces the activity content. For alterPhone it
 * closes the activity instead, and for any other type the click does nothing.
 */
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
        // The "type" argument must be set, because it is dereferenced with equals.
        String type = getArguments().getString("type");
        Bundle bundle = new Bundle();
        if(type.equals("register")){
            Log.v("TAG", "register");
            EnterPasswordFragment fragment = new EnterPasswordFragment();
            bundle.putString("type","register");
            fragment.setArguments(bundle);
            // A replace that is not on the back stack means Back will not return to this
            // verification screen.
            getActivity().getSupportFragmentManager().beginTransaction().replace(android.R.id.content,fragment).commit();
        }else if(type.equals("retrievePassword")){
            EnterPasswordFragment fragment = new EnterPasswordFragment();
            bundle.putString("type","retrievePassword");
            fragment.setArguments(bundle);
            Log.v("TAG","retrievePassword");
            getActivity().getSupportFragmentManager().beginTransaction().replace(android.R.id.content,fragment).commit();
        }else if(type.equals("alterPhone")){
            getActivity().finish();
        }
    }
}
