/*
 * Last step of the register and retrieve-password flows. Its button only logs which flow it
 * belongs to and then closes the host activity.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.oblatix.footballlotterymaster.views.base.BaseFragment;
import com.oblatix.xiongmaocaiqiu.R;

public class EnterPasswordFragment extends BaseFragment implements View.OnClickListener {

    private Button nextButton;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_enter_password;
    }

    @Override
    public void initViews() {

    }

    @Override
    protected void initData() {
        // The button is wired in initData; initViews is left empty.
        nextButton = (Button)rootView.findViewById(R.id.btn_complete);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void initArguments() {

    }

    @Override
    public void onClick(View v) {
        // A "type" argument is required, because equals is called on it directly.
        String type = getArguments().getString("type");
        if(type.equals("register")){
            Log.v("TAG","register");
        }else if(type.equals("retrievePassword")){
            Log.v("TAG","retrievePassword");
        }

        // The activity closes whatever the type is, including values not matched above.
        getActivity().finish();
    }
}
