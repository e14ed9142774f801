/*
 * Builds the account header from the global MyApp.user when it is constructed, showing a
 * circle-cropped avatar, the nickname and the formatted balance. Values are read only once, so a
 * changed user needs a new header, and MyApp.user must be set before construction.
 */
package com.oblatix.footballlotterymaster.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.common.util.CommonUtil;
import com.oblatix.xiongmaocaiqiu.R;

public class UserInfoHeader {
	
	private ImageView avatar;
	private TextView nameView;
	private TextView balanceView;
	
	private Context context;
	
	public UserInfoHeader(Context context, View rootView) {
		this.context = context;
		avatar = (ImageView)rootView.findViewById(R.id.img_head);
		nameView = (TextView) rootView.findViewById(R.id.tv_name);
		balanceView = (TextView) rootView.findViewById(R.id.tv_balance);
		com.bumptech.glide.Glide
		.with(context)
		.load(MyApp.user.headThumb)
		.bitmapTransform(new com.bumptech.glide.load.Transformation[] {
				new jp.wasabeef.glide.transformations.CropCircleTransformation(com.bumptech.glide.Glide.get(context)
						.getBitmapPool()) })
		.placeholder(R.drawable.my_account_img)
		.dontAnimate()
		.into(avatar);
		nameView.setText(MyApp.user.nickname);
		// The balance goes through CommonUtil.formatMoney before the label prefix is added.
		balanceView.setText("熊猫币: " + CommonUtil.formatMoney(MyApp.user.balance));
	}

}
