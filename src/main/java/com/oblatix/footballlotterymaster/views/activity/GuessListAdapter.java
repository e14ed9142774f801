/*
 * Adapts GuessMoreActivity's guessList to a ListView. Each row shows the question, both answers
 * with their odds, the share of picks for A and B as two progress bars, and the deadline. The list
 * is read straight from the activity, so changes to it show only after notifyDataSetChanged, which
 * GuessListSubscriber calls. Each bind attaches fresh click listeners for both answers and the
 * rule link.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.oblatix.footballlotterymaster.common.util.DateUtils;
import com.oblatix.footballlotterymaster.model.GuessList;
import com.oblatix.xiongmaocaiqiu.R;

class GuessListAdapter extends BaseAdapter {
    final GuessMoreActivity activity;

    GuessListAdapter(GuessMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.guessList.size();
    }

    public GuessList getGuessItem(int position) {
        return activity.guessList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return getGuessItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GuessMoreActivity.GuessViewHolder holder;
        if (convertView == null) {
            convertView = activity.inflater
                    .inflate(R.layout.list_item_guesslist, parent, false);
            holder = new GuessMoreActivity.GuessViewHolder(convertView);
        } else {
            // A recycled row must carry a GuessViewHolder as its tag, or this cast fails.
            holder = (GuessMoreActivity.GuessViewHolder) convertView.getTag();
        }
        final GuessList guess = getGuessItem(position);

        holder.questionView
                .setText(String
                        .format("%s", guess.question));
        holder.answerAView.setText(guess.answer_a + "\n(" + guess.oddA + ")");
        holder.answerBView.setText(guess.answer_b + "\n(" + guess.oddB + ")");

        // Example: 3 and 1 picks give a total of 4, so A shows 75 and B shows 25; 2 and 1 picks
        // give 66 and 33 after truncation. With no picks both ratios are NaN, and the int casts
        // yield 0.
        double total = guess.aCount + guess.bCount;
        double percentA = guess.aCount / total;
        percentA = percentA * 100;
        double percentB = guess.bCount / total;
        percentB = percentB * 100;

        holder.progressBarOne.setProgress((int) percentA);
        holder.progressBarTwo.setProgress((int) percentB);
        holder.deadlineView.setText("截止时间:"
                + DateUtils.formatDateTime(guess.deadline));
        // New listeners on each bind capture this row's guess, not the one a recycled view showed
        // before.
        holder.answerAView.setOnClickListener(new GuessAOptionClickListener(this, guess));
        holder.answerBView.setOnClickListener(new GuessBOptionClickListener(this, guess));
        holder.ruleView.setOnClickListener(new GuessRuleClickListener(this));
        return convertView;
    }


}
