/*
 * Fills an expert profile header: the constructor looks up its views once, and bind copies an
 * Expert's avatar, nickname, recent-record texts, forecast count, fan count and profile into them.
 * The three-day and thirty-day values are kept in fields across calls. So a second bind on the
 * same holder can reuse values from an earlier expert when the new one has them empty.
 */
package com.oblatix.footballlotterymaster.ui.widget;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.model.Expert;
import com.oblatix.xiongmaocaiqiu.R;

public class ExpertInfoHolder {
	
	private Activity activity;

	private ImageView avatar;
	private TextView nickname;
	private TextView fansNo;
	private TextView profile;
	private TextView threeDayView;
	private TextView thirtyDayView;
	private TextView forecastNo;
	private LinearLayout dayLayout;
	
	/**
	 * These start empty, and bind only overwrites them with non-empty values, never clearing them.
	 */
	private String threeDayValue = "";
	private String thirtyDayValue = "";

	public ExpertInfoHolder(Activity activity, View rootView) {
		this.activity = activity;
		avatar = (ImageView) rootView.findViewById(R.id.iv_avatar);
		nickname = (TextView) rootView.findViewById(R.id.tv_nickname);
		fansNo = (TextView) rootView.findViewById(R.id.tv_fans_no);
		profile = (TextView) rootView.findViewById(R.id.tv_profile);
		threeDayView = (TextView) rootView.findViewById(R.id.tv_newly_three_day);
		thirtyDayView = (TextView) rootView.findViewById(R.id.tv_newly_thirty_day);
		forecastNo = (TextView) rootView.findViewById(R.id.tv_forecast_no);
		dayLayout = (LinearLayout) rootView.findViewById(R.id.ll_day);
	}
	
	public void bind(Expert expert) {
		com.bumptech.glide.Glide.with(activity).load(expert.headThumb)
				.bitmapTransform(new com.bumptech.glide.load.Transformation[] { new jp.wasabeef.glide.transformations.CropCircleTransformation(
						com.bumptech.glide.Glide.get(activity).getBitmapPool()) })
				.placeholder(R.drawable.my_account_img).dontAnimate().into(avatar);
		nickname.setText(expert.nickname);
		
		// The layout is hidden first, then made visible again in both branches below.
		dayLayout.setVisibility(View.INVISIBLE);
		
		if(expert.threeDay != null && !"".equals(expert.threeDay)) {
			threeDayValue = expert.threeDay;
		}
		if(expert.thirtyDay != null && !"".equals(expert.thirtyDay)) {
			thirtyDayValue = expert.thirtyDay;
		}
		
		// When both values are present, the thirty-day label starts with "&" so it reads as a
		// continuation of the three-day label.
		if(!"".equals(threeDayValue) && !"".equals(thirtyDayValue)) {
			dayLayout.setVisibility(View.VISIBLE);
			threeDayView.setText("近3天" + threeDayValue);
			thirtyDayView.setText("&近30天" + thirtyDayValue);
		} else {
			dayLayout.setVisibility(View.VISIBLE);
			// With only one value, only that label is set; with neither, both labels keep whatever
			// text they already had.
			if(!"".equals(threeDayValue)) {
				threeDayView.setText("近3天" + threeDayValue);
			} else if (!"".equals(thirtyDayValue)) {
				thirtyDayView.setText("近30天" + thirtyDayValue);
			}
		}
		
		// Numbers become strings by concatenation because setText with an int would look the
		// number up as a resource ID.
		forecastNo.setText(expert.comCount + "");
		fansNo.setText(expert.fans + "");
		profile.setText(expert.userProfile);
	}
	
	/**
	 * Overwrites the fan count that bind set, without rebinding anything else.
	 */
	public void setFansNo(String no) {
		fansNo.setText(no);
	}
}
