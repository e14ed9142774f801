/*
 * Binds the activity's packages list to list_item_mypack rows, one row per package in list order.
 * Each row shows a circle-cropped avatar, the nickname, a record line built from the 3-day and
 * 30-day fields, styling chosen by packageType, and a remaining time derived from endTime. Rows
 * are recycled, so any view the binder does not set keeps what the previous package put there.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.oblatix.footballlotterymaster.common.util.DateUtils;
import com.oblatix.footballlotterymaster.model.PackageList;
import com.oblatix.xiongmaocaiqiu.R;

class MyPackListAdapter extends BaseAdapter {
    final MyPackActivity activity;

    MyPackListAdapter(MyPackActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object getItem(int position) {
        return getPackage(position);
    }

    @Override
    public int getCount() {
        return activity.packages.size();
    }

    public PackageList getPackage(int position) {
        return activity.packages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        MyPackActivity.PackViewHolder holder;
        // A new row gets a fresh holder. A recycled row reads its holder back from the view's tag,
        // so PackViewHolder has to store itself there when it is built.
        if (view == null) {
            view = activity.inflater.inflate(R.layout.list_item_mypack, viewGroup, false);
            holder = new MyPackActivity.PackViewHolder(view);
        } else
            holder = (MyPackActivity.PackViewHolder) view.getTag();


        PackageList packItem = getPackage(position);
        // Glide loads headThumb into the avatar, cropped to a circle with the shared bitmap pool.
        // It shows my_account_img while loading, and dontAnimate turns off the crossfade on
        // recycled rows.
        com.bumptech.glide.Glide.with(activity)
                .load(packItem.headThumb)
                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(com.bumptech.glide.Glide.get(activity).getBitmapPool())})
                .placeholder(R.drawable.my_account_img)
                .dontAnimate()
                .into(holder.imgHead);
        holder.tvName.setText(packItem.nickname);
		//近3天战绩
		String nearThreeDays = packItem.threeDay;
		//近30天战绩
		String nearMonth = packItem.thirtyDay;
		// The record line shows whichever of the 3-day and 30-day results are non-empty, e.g. "近3天
		// X  |   近30天  Y" when both are present, and is emptied when neither is.
		if (nearThreeDays.length()  > 0 && nearMonth.length() > 0) {
			// Reaching these checks needs both threeDay and thirtyDay to be non-null, because
			// length() is called on each.
			String wins = "近3天  " + nearThreeDays + "  |   近30天  " + nearMonth;
			holder.tvWinning.setText(wins);
		} else if (nearThreeDays.length()  > 0 && nearMonth.length() < 1) {
			String wins = "近3天  " + nearThreeDays ;
			holder.tvWinning.setText(wins);
		}else if (nearThreeDays.length()  < 1 && nearMonth.length() > 0) {
			String wins = "近30天  " + nearMonth;
			holder.tvWinning.setText(wins);
		} else {
			holder.tvWinning.setText("");
		}
        // packageType 1 and 2 pick the week and month drawables, the record colour and the label.
        // Any other value leaves these four views as the recycled row had them.
        if (packItem.packageType == 1) {
            holder.relWeek.setBackgroundResource(R.drawable.img_pack_week);
            holder.tvWinning.setTextColor(activity.getResources().getColor(R.color.week));
            holder.tvWeek.setText("包周");
            holder.tvWeek.setBackgroundResource(R.drawable.bg_pack_week);
        } else if (packItem.packageType == 2) {
            holder.relWeek.setBackgroundResource(R.drawable.img_pack_month);
            holder.tvWinning.setTextColor(activity.getResources().getColor(R.color.month));
            holder.tvWeek.setText("包月");
            holder.tvWeek.setBackgroundResource(R.drawable.bg_pack_month);
        }

        // The formatted end time is checked for an empty string before formatRemaining turns it
        // into the remaining-time text. When it is empty, tvTime is left unchanged.
        if (!"".equals(DateUtils.formatDateTime(packItem.endTime))) {
            holder.tvTime.setText(activity.formatRemaining(DateUtils.formatDateTime(packItem.endTime)));
        }
        return view;
    }
}
