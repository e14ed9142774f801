/*
 * Binds MyGuessActivity's list of the user's guesses to list rows. Each row shows the question,
 * the chosen answer with its odds and stake, and whether the draw has happened. The data comes
 * from activity.guesses, which MyGuessSubscriber fills, and binding the last row triggers the next
 * page load.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.oblatix.footballlotterymaster.model.GuessList;
import com.oblatix.xiongmaocaiqiu.R;

class MyGuessAdapter extends BaseAdapter {

	final MyGuessActivity activity;

	MyGuessAdapter(MyGuessActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.guesses.size();
	}

	@Override
	public GuessList getItem(int position) {
		return activity.guesses.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the row position, not an id taken from the data.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyGuessActivity.GuessViewHolder holder;
		if (convertView == null) {
			convertView = activity.inflater.inflate(R.layout.list_item_myguess,
					parent, false);
			holder = new MyGuessActivity.GuessViewHolder(convertView);
		} else {
			holder = (MyGuessActivity.GuessViewHolder) convertView.getTag();
		}
		GuessList guess = getItem(position);
		holder.tvQuestion.setText(guess.question);
		if ("A".equals(guess.answer)) {
			// The odd is a string that must parse as a double, or parseDouble throws; "2" is shown
			// as "(赔率2.0)".
			double oddA = Double.parseDouble(guess.oddA);
			holder.tvAnswer.setText("已竞猜:" + guess.answer + "(赔率" + oddA + ")"
					+ guess.pay_money + "熊猫币");
		} else if ("B".equals(guess.answer)) {
			double oddB = Double.parseDouble(guess.oddB);
			holder.tvAnswer.setText("已竞猜:" + guess.answer + "(赔率" + oddB + ")"
					+ guess.pay_money + "熊猫币");
		}
		// A null or empty right_key means there has been no draw yet, so the result line is
		// hidden.
		if ("".equals(guess.right_key) || guess.right_key == null) {
			holder.tvIsOpen.setText("未开奖");
			holder.tvResult.setVisibility(View.GONE);
		} else {
			holder.tvResult.setVisibility(View.VISIBLE);
			holder.tvIsOpen.setText("开奖：" + guess.right_key);
			if (guess.right_key.equals(guess.answer)) {
				if ("A".equals(guess.right_key)) {
					// The winning odd is stored on activity.odds and multiplied by the stake: odds
					// 1.5 and a pay_money of 20 give 30.0 coins.
					activity.odds = Double.parseDouble(guess.oddA);
				} else if ("B".equals(guess.right_key)) {
					activity.odds = Double.parseDouble(guess.oddB);
				}
				double amount = activity.odds * guess.pay_money;
				holder.tvResult.setText("恭喜您，猜中了！本次竞猜赢得熊猫币：" + amount
						+ "。还不赶快乘胜追击！");
				holder.tvResult.setBackgroundResource(R.color.unread);
			} else {
				// A wrong guess reports the stake as spent.
				holder.tvResult.setText("非常遗憾，您未能猜中，本次竞猜消耗熊猫币："
						+ guess.pay_money);
				holder.tvResult.setBackgroundResource(R.color.tag_un_text);
			}
		}
		// The load is requested when the last row is bound, unless the last request is still
		// pending.
		if (position == getCount() - 1 && activity.guessRequest.isUnsubscribed()) {
			activity.onLoadMore();
		}
		return convertView;
	}

}
