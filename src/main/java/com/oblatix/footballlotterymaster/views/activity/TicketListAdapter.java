/*
 * Binds TicketActivity's useList to voucher rows whose texts depend on activity.type, with one set
 * of texts for "充值" and another for "购买". Rows are recycled through a view holder read back from
 * the view's tag. A selection mark appears only on the row whose voucherId equals
 * activity.freeView.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.oblatix.footballlotterymaster.common.util.DateUtils;
import com.oblatix.footballlotterymaster.model.VouchersList;
import com.oblatix.xiongmaocaiqiu.R;

class TicketListAdapter extends BaseAdapter {

    final TicketActivity activity;

    TicketListAdapter(TicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object getItem(int position) {
        return getVoucher(position);
    }

    @Override
    public int getCount() {
        return activity.useList.size();
    }

    public VouchersList getVoucher(int position) {
        return activity.useList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TicketActivity.TicketViewHolder ticketViewHolder;
        if (convertView == null) {
            convertView = activity.inflater.inflate(R.layout.list_item_ticket, parent, false);
            ticketViewHolder = new TicketActivity.TicketViewHolder(convertView);
        } else {
            ticketViewHolder = (TicketActivity.TicketViewHolder) convertView.getTag();
        }
        VouchersList vouchersList = getVoucher(position);
        // Voucher types 2, 3 and 4 each map to a shown amount and a threshold; for example, type 3
        // shows 50 and sets threshold to 500, which is then printed in the second line.
        if ("充值".equals(activity.type)) {
            switch (vouchersList.voucherType) {
                case 2:
                    ticketViewHolder.typeView.setText("10");
                    // threshold lives on the activity, so each bound row overwrites it; a type
                    // other than 2, 3 or 4 changes neither the label nor threshold, and both keep
                    // their previous values.
                    activity.threshold = 100;
                    break;
                case 3:
                    ticketViewHolder.typeView.setText("50");
                    activity.threshold = 500;
                    break;
                case 4:
                    ticketViewHolder.typeView.setText("120");
                    activity.threshold = 1000;
                    break;
            }
            ticketViewHolder.symbolView.setVisibility(View.VISIBLE);
            ticketViewHolder.firstView.setText("充值满减券 ");
            String secondContent = "· 充值满<font color='#3d4045'>" + activity.threshold + "</font>可用";
            // Html.fromHtml renders the font tag, so the threshold number appears in the given
            // colour.
            ticketViewHolder.secondView.setText(Html.fromHtml(secondContent));
            String thirdContent = "· 仅限<font color='#3d4045'>该账号</font>用于充值熊猫币时使用";
            ticketViewHolder.thirdView.setText(Html.fromHtml(thirdContent));
            // The validity line joins the formatted addTime and expiredTime.
            ticketViewHolder.timeView.setText("· " + DateUtils.formatDate(vouchersList.addTime) + "至" + DateUtils.formatDate(vouchersList.expiredTime));
        } else if ("购买".equals(activity.type)) {
            ticketViewHolder.symbolView.setVisibility(View.GONE);
            ticketViewHolder.typeView.setText("NA");
            ticketViewHolder.firstView.setText("免费观看券");
            ticketViewHolder.secondView.setText("· 可免费观看一场任意专家的预测");
            String thirdContent = "· 仅限<font color='#3d4045'>该账号</font>用于购买预测时使用";
            ticketViewHolder.thirdView.setText(Html.fromHtml(thirdContent));
            ticketViewHolder.timeView.setText("· " + DateUtils.formatDate(vouchersList.addTime) + "至" + DateUtils.formatDate(vouchersList.expiredTime));
        }
        // The mark is hidden first on every bind because a recycled row may still carry it from
        // another voucher; freeView 0 means nothing is selected, so no row is marked then.
        ticketViewHolder.selectImage.setVisibility(View.GONE);
        if (activity.freeView != 0) {
            if (vouchersList.voucherId == activity.freeView) {
                ticketViewHolder.selectImage.setVisibility(View.VISIBLE);
                ticketViewHolder.selectImage.setBackgroundResource(R.drawable.img_ticket_select);
            }
        }
        return convertView;
    }

}
