/*
 * Starts a guess on answer B. A logged-in user gets a GuessDialog carrying the odds for B, and
 * anyone else is sent to login.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.oblatix.footballlotterymaster.common.util.CommonUtil;
import com.oblatix.footballlotterymaster.model.User;

class GuessBClickListener implements View.OnClickListener{

    final IndexFragment indexFragment;

    GuessBClickListener(IndexFragment indexFragment) {
        this.indexFragment = indexFragment;
    }

    @Override
    public void onClick(View v) {
        if(User.isLogin()){
            indexFragment.answer = "B";
            // guess_id is parsed as a double and then cast to int, so "12.0" gives 12. A missing
            // key or text that is not numeric makes parseDouble throw.
            double guessId = Double.parseDouble(indexFragment.parsedParams.get("guess_id"));
            indexFragment.guessId = (int) guessId;
            // The odds travel to the dialog as the "odds" argument, and only the B odds are read
            // here.
            double odds = Double.parseDouble(indexFragment.parsedParams.get("odds_b"));
            DialogFragment guessDialog = new GuessDialog();
            Bundle bundle = new Bundle();
            bundle.putDouble("odds",odds);
            guessDialog.setArguments(bundle);
            guessDialog.show(indexFragment.getActivity().getSupportFragmentManager(),"GuessDialog");
        }else{
            CommonUtil.gotoLogin(indexFragment.getActivity());
        }
    }
}
