/*
 * Handles a tap on answer B of one guess row. For a logged-in user the choice is stored as answer
 * "B" with the guess id on GuessMoreActivity, and GuessDialog opens with option B's odds; other
 * users are sent to login.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.oblatix.footballlotterymaster.common.util.CommonUtil;
import com.oblatix.footballlotterymaster.model.GuessList;
import com.oblatix.footballlotterymaster.model.User;
import com.oblatix.footballlotterymaster.views.fragment.GuessDialog;

class GuessBOptionClickListener implements View.OnClickListener {
    final GuessListAdapter adapter;
    final GuessList guess;

    GuessBOptionClickListener(GuessListAdapter adapter, GuessList guess) {
        this.adapter = adapter;
        this.guess = guess;
    }

    @Override
    public void onClick(View v) {
        if (User.isLogin()) {
            adapter.activity.answer = "B";
            adapter.activity.guessId = guess.guessId;
            // oddB is text; if it does not parse, NumberFormatException is thrown and no dialog
            // opens.
            double odds = Double.parseDouble(guess.oddB);
            DialogFragment dialog = new GuessDialog();
            // Only the odds go into the dialog arguments, under the key "odds"; the choice itself
            // stays in activity fields.
            Bundle args = new Bundle();
            args.putDouble("odds", odds);
            dialog.setArguments(args);
            dialog.show(adapter.activity.getSupportFragmentManager(),
                    "GuessDialog");
        } else {
            CommonUtil.gotoLogin(adapter.activity);
        }
    }
}
