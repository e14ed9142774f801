/*
 * Second step of publishing a forecast: it collects the body text, checks it, and opens step three
 * with the title and trimmed content. The extra "pos" picks edit mode when it is 0 or more, in
 * which case the editor is prefilled from the passed forecast's comContent and the button reads
 * "完成" instead of "下一步"; submit starts step three in both modes. The activity is registered on the
 * default EventBus from initData until onDestroy, so a ForecastPublishedEvent finishes it once
 * step three has published.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.event.ForecastPublishedEvent;
import com.oblatix.footballlotterymaster.model.ExpertForecast;
import com.oblatix.footballlotterymaster.views.base.BackActivity;
import com.oblatix.xiongmaocaiqiu.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 填写具体的正文，第二步
 */
public class ReleaseForecastStepTwoActivity extends BackActivity {

    private EditText contentEdt;
    private TextView titleView;
    private TextView saveView;
    private LinearLayout backLayout;
    private String title;
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_release_forecast_step_two;
    }

    @Override
    protected void initData() {
        contentEdt = (EditText) findViewById(R.id.edt_content);
        // position and forecast are read from the intent in initViews; a non-negative position
        // needs a non-null "expertForecast" extra, otherwise forecast.comContent throws
        // NullPointerException.
        if (position >= 0) {
            contentEdt.setText(forecast.comContent);
        }
        // Registration here is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        getSupportActionBar().hide();
        titleView = (TextView) findViewById(R.id.titleTv);
        titleView.setText("预测正文");
        saveView = (TextView) findViewById(R.id.saveTv);
        if (position >= 0)
            saveView.setText("完成");
        else
            saveView.setText("下一步");
        saveView.setVisibility(View.VISIBLE);
        saveView.setOnClickListener(new ReleaseStepTwoNextListener(this));
        backLayout = (LinearLayout) findViewById(R.id.backIv);
        backLayout.setVisibility(View.VISIBLE);
        backLayout.setOnClickListener(new ReleaseForecastStepTwoFinishListener(this));
    }

    /**
     * While registered, between initData and onDestroy, any posted ForecastPublishedEvent closes this step.
     */
    @Subscribe
    public void onForecastPublished(ForecastPublishedEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        // -1 is the default when no "pos" extra is present, which selects the new-forecast mode.
        position = intent.getIntExtra("pos", -1);
        forecast = intent.getParcelableExtra("expertForecast");
    }

    private int position;
    private ExpertForecast forecast;

    final void submit() {
        // The empty check is on the trimmed text, the length limit on the untrimmed text. Only the
        // trimmed text is passed on, along with the title.
        if (contentEdt.getText().toString().trim().isEmpty()) {
            showErrorToast("正文不能为空");
        } else if (contentEdt.getText().toString().length() > 20000) {
            showErrorToast("正文内容过多");
        } else {
            content = contentEdt.getText().toString().trim();
            // This step is not finished here; it stays below step three until the back button or a
            // ForecastPublishedEvent closes it.
            Intent intent = new Intent(this, ReleaseForecastStepThreeActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("content", content);
            startActivity(intent);
        }
    }
}
