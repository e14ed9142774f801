/*
 * Adapts the activity's balances list to a ListView: the count and items are read straight from
 * activity.balances, row ids are positions, and binding the final row asks the activity to load
 * more.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.oblatix.footballlotterymaster.model.Balance;
import com.oblatix.xiongmaocaiqiu.R;

class BalanceListAdapter extends BaseAdapter {

    final BalanceActivity activity;

    BalanceListAdapter(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object getItem(int position) {
        return getBalance(position);
    }

    @Override
    public int getCount() {
        return activity.balances.size();
    }

    public Balance getBalance(int position) {
        return activity.balances.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BalanceActivity.BalanceItemHolder balanceItemHolder;
        // Rows are recycled: a new view gets a fresh holder, while a reused view must already
        // carry its holder as its tag.
        if (convertView == null) {
            convertView = activity.inflater.inflate(R.layout.list_item_balance, parent, false);
            balanceItemHolder = new BalanceActivity.BalanceItemHolder(convertView);
        } else {
            balanceItemHolder = (BalanceActivity.BalanceItemHolder) convertView.getTag();
        }
        Balance balance = getBalance(position);
        balanceItemHolder.typeView.setText(balance.type);
        balanceItemHolder.dateView.setText(balance.date);
        balanceItemHolder.moneyView.setText(balance.money);

        // 滚动到最后一项时加载更多
        if (position == activity.balances.size() - 1) {
            // Runs every time the last row is bound, not once per list, so scrolling back to the
            // end calls onLoadMore again.
            activity.onLoadMore();
        }
        return convertView;
    }

}
