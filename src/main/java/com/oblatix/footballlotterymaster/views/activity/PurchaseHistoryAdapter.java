/*
 * Binds the activity's records to list_item_purchase rows and wires each row's pay, view and
 * delete buttons to listeners that capture the record and its position. The record's transState
 * picks the status text, the success icon, the buttons shown and how the price reads. Binding the
 * last row asks the activity to load more, so scrolling to the end drives paging.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.oblatix.footballlotterymaster.common.util.DateUtils;
import com.oblatix.footballlotterymaster.model.PurchaseRecord;
import com.oblatix.xiongmaocaiqiu.R;

class PurchaseHistoryAdapter extends BaseAdapter {
    final PurchaseHistoryActivity activity;

    PurchaseHistoryAdapter(PurchaseHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object getItem(int position) {
        return getRecord(position);
    }

    @Override
    public int getCount() {
        return activity.records.size();
    }

    public PurchaseRecord getRecord(int position) {
        return activity.records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PurchaseHistoryActivity.ViewHolder holder;
        // A recycled row reads its holder from the view's tag, so the ViewHolder constructor has
        // to store itself there.
        if (null == convertView) {
            convertView = activity.inflater.inflate(R.layout.list_item_purchase, parent, false);
            holder = new PurchaseHistoryActivity.ViewHolder(convertView);
        } else {
            holder = (PurchaseHistoryActivity.ViewHolder) convertView.getTag();
        }

        PurchaseRecord record = getRecord(position);
        holder.timeTv.setText("下单时间:" + DateUtils.formatDateMinute(record.addTime));
        holder.titleTv.setText(record.comTitle);
        // Listeners are made anew on each bind so they carry this row's record and position, not
        // those of the record the recycled view held before.
        holder.deleteBtn.setOnClickListener(new PurchaseRecordDeleteButtonListener(this, record, position));
        // States 0 and 1 show a status text, and 2 and 3 show the success icon with the view
        // button. Only state 1 shows the pay button, and only state 1 hides delete. Any other
        // value leaves visibility as the recycled row had it.
        switch (record.transState) {
            case 0:
                holder.stateTv.setVisibility(View.VISIBLE);
                holder.stateTv.setText("交易关闭");
                holder.successIv.setVisibility(View.GONE);
                holder.payBtn.setVisibility(View.GONE);
                holder.viewBtn.setVisibility(View.GONE);
                holder.deleteBtn.setVisibility(View.VISIBLE);
                holder.priceTv.setText(record.amount + "熊猫币");
                break;
            case 1:
                holder.stateTv.setVisibility(View.VISIBLE);
                holder.stateTv.setText("待支付");
                holder.successIv.setVisibility(View.GONE);
                holder.payBtn.setVisibility(View.VISIBLE);
                holder.viewBtn.setVisibility(View.GONE);
                holder.deleteBtn.setVisibility(View.GONE);
                holder.priceTv.setText(record.amount + "熊猫币");
                break;
            case 2:
                holder.stateTv.setVisibility(View.GONE);
                holder.successIv.setVisibility(View.VISIBLE);
                holder.payBtn.setVisibility(View.GONE);
                holder.viewBtn.setVisibility(View.VISIBLE);
                holder.deleteBtn.setVisibility(View.VISIBLE);
                holder.priceTv.setText(record.amount + "熊猫币");
                break;
            case 3:
                holder.stateTv.setVisibility(View.GONE);
                holder.successIv.setVisibility(View.VISIBLE);
                holder.payBtn.setVisibility(View.GONE);
                holder.viewBtn.setVisibility(View.VISIBLE);
                holder.deleteBtn.setVisibility(View.VISIBLE);
                // State 3 prints the amount twice, the second time as the refunded part. An amount
                // of 10 reads "10熊猫币(已退:10)".
                holder.priceTv.setText(record.amount + "熊猫币(已退:" + record.amount + ")");
                break;
        }

        holder.payBtn.setOnClickListener(new PurchaseRecordPayListener(this, record, position));
        holder.viewBtn.setOnClickListener(new PurchaseRecordDetailListener(this, record));

        // This fires each time the last row is bound, including redraws after
        // notifyDataSetChanged, so onLoadMore may be called more than once at the same end.
        if (position == activity.records.size() - 1)
            activity.onLoadMore();

        return convertView;
    }
}
