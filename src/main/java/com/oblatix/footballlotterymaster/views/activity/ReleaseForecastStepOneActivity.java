/*
 * First step of publishing or editing an expert forecast: it collects and checks a title, then
 * opens ReleaseForecastStepTwoActivity. A pos extra of 0 or more means an existing forecast is
 * being edited, so the title field starts from its comTitle and the edited forecast is passed on.
 * Otherwise only the new title is passed. The activity listens on EventBus for
 * ForecastPublishedEvent and closes itself, so the whole multi-step flow ends once a forecast is
 * published.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblatix.footballlotterymaster.event.ForecastPublishedEvent;
import com.oblatix.footballlotterymaster.model.ExpertForecast;
import com.oblatix.footballlotterymaster.views.base.BackActivity;
import com.oblatix.xiongmaocaiqiu.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ReleaseForecastStepOneActivity extends BackActivity {


    private EditText titleEdit;

    private LinearLayout backView;
    private TextView saveText;
    private String title;
    private TextView titleText;
    private ExpertForecast forecast;
    /**
     * -1 when no pos extra is given, which marks a new forecast rather than an edit.
     */
    private int pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        Intent intent = this.getIntent();
        pos = intent.getIntExtra("pos", -1);
        forecast = intent.getParcelableExtra("expertForecast");
        titleEdit = (EditText) findViewById(R.id.edt_title);
        // The forecast is read only on this path, so it must be present whenever pos is 0 or more.
        if (pos >= 0) {
            titleEdit.setText(forecast.comTitle);
        }
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        this.titleText = ((TextView) findViewById(R.id.titleTv));
        this.titleText.setText("标题");
        this.saveText = ((TextView) findViewById(R.id.saveTv));
        this.saveText.setText("下一步");
        this.saveText.setVisibility(View.VISIBLE);
        this.saveText.setOnClickListener(new ReleaseStepOneNextListener(this));
        this.backView = ((LinearLayout) findViewById(R.id.backIv));
        this.backView.setVisibility(View.VISIBLE);
        this.backView.setOnClickListener(new ReleaseStepOneCloseListener(this));
        // Paired with the unregister in onDestroy so the bus does not keep a finished activity
        // alive.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onForecastPublished(ForecastPublishedEvent event) {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_release_forecast_step_one;
    }


    @Override
    protected void initData() {
    }

    private boolean isValidChar(char c) {
        // Works per UTF-16 char, so an emoji arrives as two surrogate chars in 0xD800 to 0xDFFF,
        // outside every accepted range, and is rejected.
        if (c == 0x0 || c == 0x9 || c == 0xA || c == 0xD
                || (c >= 0x20 && c <= 0xD7FF)
                || (c >= 0xE000 && c <= 0xFFFD)
                || (c >= 0x10000 && c <= 0x10FFFF))
            return true;
        return false;
    }

    // 判断是否含有非法字符(如emoji表情)
    private boolean hasInvalidChars(String source) {
        // Stops at the first rejected char; an empty string yields false.
        boolean hasInvalidChar = false;
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char ch = source.charAt(i);
            if (!isValidChar(ch)) {
                hasInvalidChar = true;
                break;
            }
        }
        return hasInvalidChar;
    }


    /**
     * Checks run in order: empty, then more than 60 chars, where an emoji counts as two, then
     * invalid characters.
     */
    final void submit() {
        if (titleEdit.getText().toString().isEmpty()) {
            showToast("标题不能为空");
        } else if (titleEdit.getText().toString().length() > 60) {
            showToast("标题过长");
        } else if (hasInvalidChars(titleEdit.getText().toString())) {
            showToast("标题不能含有表情");
        } else {
            title = titleEdit.getText().toString();
            if (pos >= 0) {
                // The edited title is written into the forecast before it is passed on.
                forecast.comTitle = title;
                startActivity(new Intent(this, ReleaseForecastStepTwoActivity.class).putExtra("pos", pos).putExtra("expertForecast", forecast));
            } else {
                startActivity(new Intent(this, ReleaseForecastStepTwoActivity.class).putExtra("title", title));
            }
        }

    }
}
