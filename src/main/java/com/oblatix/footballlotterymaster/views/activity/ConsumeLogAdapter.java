/*
 * Adapts the activity's logs list of ConsumeLog entries to list rows, reading the list live rather
 * than copying it. Each row shows a label and a signed, colored amount chosen by consumeType, plus
 * the formatted time. Binding the last row asks the activity to load the next page.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.oblatix.footballlotterymaster.common.util.CommonUtil;
import com.oblatix.footballlotterymaster.common.util.DateUtils;
import com.oblatix.footballlotterymaster.model.ConsumeLog;
import com.oblatix.xiongmaocaiqiu.R;

// list adapter
class ConsumeLogAdapter extends BaseAdapter {
	final BalanceListActivity activity;
	
	ConsumeLogAdapter(BalanceListActivity activity) {
		this.activity = activity;
	}

	@Override
	public Object getItem(int position) {
		return getConsumeLog(position);
	}

	@Override
	public int getCount() {
		// The count comes straight from the activity's list, so after logs changes the activity
		// must call notifyDataSetChanged to keep the list in step.
		return activity.logs.size();
	}
	
	public ConsumeLog getConsumeLog(int position) {
		return activity.logs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids follow position, so a row's id changes when rows before it are cleared or removed.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		BalanceListActivity.BalanceListItemHolder holder;
		// A null view means there is no row to recycle, so a new one is inflated and wrapped in a
		// holder. Otherwise the holder is read back from the recycled view's tag.
		if (view == null) {
			view = activity.inflater.inflate(R.layout.list_item_balance, parent, false);
			holder = new BalanceListActivity.BalanceListItemHolder(view);
		} else {
			holder = (BalanceListActivity.BalanceListItemHolder) view.getTag();
		}
		ConsumeLog item = getConsumeLog(position);
		// Types 1, 4, 5, 10 and 11 get a "+" prefix and the red color, and types 2, 3, 6, 7, 8 and
		// 9 get "-" and the minus color. For example, type 3 shows "-" followed by
		// formatMoney(amount). A type outside 1 to 11 sets no label or amount, so a recycled row
		// keeps its earlier text.
		switch (item.consumeType) {
		case 1:
			holder.typeView.setText("充值");
			holder.moneyView.setText("+" + CommonUtil.formatMoney(item.amount));
			holder.moneyView.setTextColor(activity.getResources().getColor(R.color.design_index_red));
			break;
		case 2:
			holder.typeView.setText("预测购买");
			holder.moneyView.setText("-" + CommonUtil.formatMoney(item.amount));
			holder.moneyView.setTextColor(activity.getResources().getColor(R.color.balance_minus_color));
			break;
		case 3:
			holder.typeView.setText("提现");
			holder.moneyView.setText("-" + CommonUtil.formatMoney(item.amount));
			holder.moneyView.setTextColor(activity.getResources().getColor(R.color.balance_minus_color));
			break;
		case 4:
			holder.typeView.setText("订单分成");
			holder.moneyView.setText("+" + CommonUtil.formatMoney(item.amount));
			holder.moneyView.setTextColor(activity.getResources().getColor(R.color.design_index_red));
			break;
		case 5:
			holder.typeView.setText("预测退款");
			holder.moneyView.setText("+" + CommonUtil.formatMoney(item.amount));
			holder.moneyView.setTextColor(activity.getResources().getColor(R.color.design_index_red));
			break;
		// Types 5 and 6 share one label but differ in sign and color.
		case 6:
			holder.typeView.setText("预测退款");
			holder.moneyView.setText("-" + CommonUtil.formatMoney(item.amount));
			holder.moneyView.setTextColor(activity.getResources().getColor(R.color.balance_minus_color));
			break;
		case 7:
			holder.typeView.setText("包周/包月");
			holder.moneyView.setText("-" + CommonUtil.formatMoney(item.amount));
			holder.moneyView.setTextColor(activity.getResources().getColor(R.color.balance_minus_color));
			break;
		case 8:
			holder.typeView.setText("打赏");
			holder.moneyView.setText("-" + CommonUtil.formatMoney(item.amount));
			holder.moneyView.setTextColor(activity.getResources().getColor(R.color.balance_minus_color));
			break;
		case 9:
			holder.typeView.setText("竞猜付费");
			holder.moneyView.setText("-" + CommonUtil.formatMoney(item.amount));
			holder.moneyView.setTextColor(activity.getResources().getColor(R.color.balance_minus_color));
			break;
		case 10:
			holder.typeView.setText("竞猜奖励");
			holder.moneyView.setText("+" + CommonUtil.formatMoney(item.amount));
			holder.moneyView.setTextColor(activity.getResources().getColor(R.color.design_index_red));
			break;
		case 11:
			holder.typeView.setText("新手礼包充值");
			holder.moneyView.setText("+" + CommonUtil.formatMoney(item.amount));
			holder.moneyView.setTextColor(activity.getResources().getColor(R.color.design_index_red));
			break;
	}
		holder.dateView.setText(DateUtils.formatChineseDateTime(item.addTime));
		
		// load more
		if (position == activity.logs.size() - 1) {
			// getView can bind the last row more than once, so this call can repeat for the same
			// page.
			activity.onLoadMore();
		}
		return view;
	}
}
