/*
 * Shows RecordListActivity's records in a list as withdrawal rows. The adapter keeps no data of
 * its own and reads activity.records on every call, so the activity must call notifyDataSetChanged
 * after changing that list. getView also drives paging by calling onLoadMore once the last row is
 * bound.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.oblatix.footballlotterymaster.common.util.DateUtils;
import com.oblatix.footballlotterymaster.model.Withdrawal;
import com.oblatix.xiongmaocaiqiu.R;

class RecordListAdapter extends BaseAdapter {
    final RecordListActivity activity;

    RecordListAdapter(RecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object getItem(int position) {
        return getWithdrawal(position);
    }

    @Override
    public int getCount() {
        return activity.records.size();
    }

    public Withdrawal getWithdrawal(int position) {
        return activity.records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a row slot, not a particular withdrawal.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordListActivity.ViewHolder holder;
        if (convertView == null) {
            convertView = activity.inflater.inflate(R.layout.list_item_record, parent, false);
            holder = new RecordListActivity.ViewHolder(convertView);
        } else {
            // A recycled row gets its ViewHolder back from the view's tag.
            holder = (RecordListActivity.ViewHolder) convertView.getTag();
        }
        Withdrawal withdrawal = getWithdrawal(position);
        // Amounts show with a leading minus, so an amount of 50 shows as -50.
        holder.amountView.setText("-" + withdrawal.amount);
        holder.dateView.setText(DateUtils.formatDate(withdrawal.addTime));
        // wdState 0, 1 and 2 each set a state label. Any other value leaves the text the recycled
        // row already had.
        switch (withdrawal.wdState) {
            case 1:
                holder.stateView.setText("拒绝");
                break;
            case 2:
                holder.stateView.setText("已打款");
                break;
            case 0:
                holder.stateView.setText("待审核");
                break;
        }
        // Reaching the last row triggers loading the next page
        if (position == activity.records.size() - 1) {
            activity.onLoadMore();
        }
        return convertView;
    }
}
