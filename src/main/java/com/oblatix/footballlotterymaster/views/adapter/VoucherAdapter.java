/*
 * Lists recharge vouchers in a ListView, one row per VouchersList entry. getView reuses recycled
 * rows through a VoucherHolder kept in the view tag. It then maps the voucher type to a displayed
 * amount and a threshold, and writes the fixed title, the terms lines with coloured numbers and
 * the validity dates.
 */
package com.oblatix.footballlotterymaster.views.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.common.util.DateUtils;
import com.oblatix.footballlotterymaster.model.VouchersList;
import com.oblatix.xiongmaocaiqiu.R;

import java.util.List;

public class VoucherAdapter extends BaseAdapter {
    private Context context;
    /**
     * Set for each row in getView from the voucher type, then read right after to build the
     * threshold line.
     */
    private int discount;
    private List<VouchersList> vouchers;

    public VoucherAdapter(Context context, List<VouchersList> vouchers) {
        this.context = context;
        this.vouchers = vouchers;
    }

    @Override
    public int getCount() {
        return vouchers.size();
    }

    @Override
    public Object getItem(int i) {
        return vouchers.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        VoucherHolder voucherHolder;
        // A null view means there is no recycled row, so one is inflated and its views are cached
        // in a holder. Otherwise the holder in the tag is reused, and every view below must be set
        // again on each call.
        if (view == null) {
            voucherHolder = new VoucherHolder();
            view = LayoutInflater.from(context).inflate(R.layout.list_item_ticket, null);
            voucherHolder.timeView = (TextView) view.findViewById(R.id.tv_time);
            voucherHolder.titleView = (TextView) view.findViewById(R.id.tv_1);
            voucherHolder.subtitleView = (TextView) view.findViewById(R.id.tv_2);
            voucherHolder.limitView = (TextView) view.findViewById(R.id.tv_3);
            voucherHolder.symbolView = (TextView) view.findViewById(R.id.tv_symbol);
            voucherHolder.typeView = (TextView) view.findViewById(R.id.tv_type);
            voucherHolder.selectView = (ImageView) view.findViewById(R.id.img_ticket_select);
            view.setTag(voucherHolder);
        } else {
            voucherHolder = (VoucherHolder) view.getTag();
        }
        // The type picks both the shown amount and the threshold. Type 2 shows 10 with threshold
        // 100, type 3 shows 50 with 500, and type 4 shows 120 with 1000.
        switch (vouchers.get(i).voucherType) {
            case 2:
                voucherHolder.typeView.setText("10");
                discount = 100;
                break;
            case 3:
                voucherHolder.typeView.setText("50");
                discount = 500;
                break;
            case 4:
                voucherHolder.typeView.setText("120");
                discount = 1000;
                break;
            default:
                break;
        }
        // Colours and visibility are reset on every call because a recycled row may have been used
        // for any earlier position.
        voucherHolder.typeView.setTextColor(context.getResources().getColor(R.color.gray959595));
        voucherHolder.symbolView.setVisibility(View.VISIBLE);
        voucherHolder.symbolView.setTextColor(context.getResources().getColor(R.color.gray959595));
        voucherHolder.titleView.setText("充值满减券 ");
        // Html.fromHtml renders the font tag, so only the threshold number is coloured. For
        // example, type 3 gives a line whose 500 is drawn in #3d4045.
        String discountText = "· 充值满<font color='#3d4045'>" + discount + "</font>可用";
        voucherHolder.subtitleView.setText(Html.fromHtml(discountText));
        voucherHolder.limitView.setText(Html.fromHtml("· 仅限<font color='#3d4045'>该账号</font>用于充值熊猫币时使用"));
        // The validity line joins the add and expiry dates, each formatted by
        // DateUtils.formatDate.
        voucherHolder.timeView.setText("· " + DateUtils.formatDate(vouchers.get(i).addTime) + "至" + DateUtils.formatDate(vouchers.get(i).expiredTime));
        voucherHolder.selectView.setVisibility(View.GONE);
        return view;
    }

    /**
     * Per-row view cache that lives in the row's tag, so findViewById runs only when a row is
     * first inflated.
     */
    class VoucherHolder {
        ImageView selectView;
        TextView limitView;
        TextView symbolView;
        TextView timeView;
        TextView titleView;
        TextView subtitleView;
        TextView typeView;
    }
}
