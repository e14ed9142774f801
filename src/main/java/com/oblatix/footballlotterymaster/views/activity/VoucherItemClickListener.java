/*
 * Handles a tap on a voucher row by reading the voucher at that position in InviteCodeActivity's
 * list. Type 1 shows a toast about free viewing of expert articles; any other type opens
 * RechargeActivity.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.oblatix.footballlotterymaster.model.VouchersList;

class VoucherItemClickListener  implements AdapterView.OnItemClickListener{
	
	final InviteCodeActivity activity;

    VoucherItemClickListener(InviteCodeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		VouchersList voucher = activity.vouchers.get(position);
		if (voucher.voucherType == 1) {
			activity.showErrorToast("各区域专家文章信息均可免费观看");
		} else {
			activity.startActivity(new Intent(activity,
					RechargeActivity.class));
		}
	}
}
