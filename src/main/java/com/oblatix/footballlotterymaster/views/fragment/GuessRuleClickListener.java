/*
 * Opens GuessRuleActivity from IndexFragment when the view is clicked, passing no extras.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import android.content.Intent;
import android.view.View;

import com.oblatix.footballlotterymaster.views.activity.GuessRuleActivity;

class GuessRuleClickListener implements View.OnClickListener {

    final IndexFragment indexFragment;

    GuessRuleClickListener(IndexFragment indexFragment) {
        this.indexFragment = indexFragment;
    }

    @Override
    public void onClick(View v) {
        indexFragment.startActivity(new Intent(indexFragment.getActivity(),GuessRuleActivity.class));
    }
}
