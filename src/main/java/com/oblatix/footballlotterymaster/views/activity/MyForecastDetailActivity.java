/*
 * Shows one expert forecast passed in the launching intent. initViews reads the parcelable
 * "expertForecast" extra, and initData fills the title and text content from it, so initData
 * relies on initViews having run first. The web view stays hidden and the content is shown as
 * plain text.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.model.ExpertForecast;
import com.oblatix.footballlotterymaster.views.base.BackActivity;
import com.oblatix.xiongmaocaiqiu.R;

public class MyForecastDetailActivity extends BackActivity {

    private TextView titleText, timeText, contentText;
    private WebView contentWeb;
    private ExpertForecast forecast;

    private TextView titleView;
    private LinearLayout backView;

    @Override
    protected void initViews() {
        // The launching screen must put the forecast under this exact key.
        forecast = getIntent().getParcelableExtra("expertForecast");
    }

    @Override
    protected void initData() {
        getSupportActionBar().hide();

        titleView = (TextView) findViewById(R.id.titleTv);
        titleView.setText("预测详情");
        backView = (LinearLayout) findViewById(R.id.backIv);
        backView.setVisibility(View.VISIBLE);

        titleText = (TextView) findViewById(R.id.tv_title);
        timeText = (TextView) findViewById(R.id.tv_time);
        contentWeb = (WebView) findViewById(R.id.wv_content);
        contentText = (TextView) findViewById(R.id.tv_content);
        titleText.setText(forecast.comTitle);

        contentWeb.setVisibility(View.GONE);
        contentText.setText(forecast.comContent);


        // The back header closes the screen through MyForecastDetailCloseListener.
        backView.setOnClickListener(new MyForecastDetailCloseListener(this));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_forecast_detail;
    }
}
