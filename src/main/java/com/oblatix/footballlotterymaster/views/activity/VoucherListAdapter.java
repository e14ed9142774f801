/*
 * Adapts InviteCodeActivity's voucher list to a ListView and chooses each row's text from
 * voucherType. Type 1 is a free-viewing ticket, and types 2 to 4 are recharge tickets with a face
 * value and a minimum recharge amount. Every row also shows its validity range and hides its
 * select marker.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.oblatix.footballlotterymaster.common.util.DateUtils;
import com.oblatix.footballlotterymaster.model.VouchersList;
import com.oblatix.xiongmaocaiqiu.R;

class VoucherListAdapter extends BaseAdapter {
	
	final InviteCodeActivity activity;

    VoucherListAdapter(InviteCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		
		return activity.vouchers.size();
	}

	public VouchersList getVoucherItem(int position) {
		return activity.vouchers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return getVoucherItem(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InviteCodeActivity.TicketViewHolder holder;
		if (convertView == null) {
			convertView = activity.inflater.inflate(R.layout.list_item_ticket,
					parent, false);
			holder = new InviteCodeActivity.TicketViewHolder(convertView);
		} else {
			holder = (InviteCodeActivity.TicketViewHolder) convertView.getTag();
		}
		VouchersList voucher = getVoucherItem(position);
		// The activity's selectedIndex serves as a scratch value for each row: -1 marks the free
		// ticket, and otherwise it holds the minimum amount. For example, type 3 shows a face
		// value of 50 and stores 500, which the text below displays.
		switch (voucher.voucherType) {
		case 1:
			holder.symbolView.setVisibility(View.GONE);
			holder.typeView.setText("NA");
			holder.firstView.setText("免费观看券");
			holder.secondView.setText("· 可免费观看一场任意专家的预测");
		    holder.thirdView.setText(Html
					.fromHtml("· 仅限<font color='#3d4045'>该账号</font>用于购买预测时使用"));
		    activity.selectedIndex = -1;
			break;
		case 2:
			holder.typeView.setText("10");
			activity.selectedIndex = 100;
			break;
		case 3:
			holder.typeView.setText("50");
			activity.selectedIndex = 500;
			break;
		case 4:
			holder.typeView.setText("120");
			activity.selectedIndex = 1000;
			break;
		}
		// For a voucherType outside 1 to 4 no case runs, so selectedIndex keeps the value left by
		// the last row bound.
		if (activity.selectedIndex != -1) {
			holder.symbolView.setVisibility(View.VISIBLE);
			holder.firstView.setText("充值满减券 ");
			String text = "· 充值满<font color='#3d4045'>" + activity.selectedIndex
					+ "</font>可用";
			holder.secondView.setText(Html.fromHtml(text));
		    holder.thirdView.setText(Html
					.fromHtml("· 仅限<font color='#3d4045'>该账号</font>用于充值熊猫币时使用"));
		}
		// Both dates go through DateUtils.formatDate and are joined by 至.
		holder.timeView.setText("· "
				+ DateUtils.formatDate(voucher.addTime) + "至"
				+ DateUtils.formatDate(voucher.expiredTime));
		holder.selectView.setVisibility(View.GONE);
		return convertView;
	}

}
