/*
 * Lists the user's weekly and monthly packages. initData sets up the header, the empty text and
 * the list. loadPackages sends one request carrying only the shared header, and MyPackSubscriber
 * receives the reply. The list has no paging, so everything arrives from that single request.
 * formatRemaining turns a package end time into the time left, and PackViewHolder caches a row's
 * views.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.common.ViewVisibilityUtil;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.model.PackageList;
import com.oblatix.footballlotterymaster.views.base.BackActivity;
import com.oblatix.xiongmaocaiqiu.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyPackActivity extends BackActivity {

    View loadingView;

    List<PackageList> packages = new ArrayList<>();
    private ListView listView;
    LinearLayout emptyLayout;
    BaseAdapter adapter = new MyPackListAdapter(this);

    private TextView emptyText,titleView;
    private LinearLayout backView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_pack;
    }

    @Override
    protected void initData() {
        getSupportActionBar().hide();

        loadingView = findViewById(R.id.loadingLayout);

        titleView = (TextView) findViewById(R.id.titleTv);
        titleView.setText("我的包周包月");
        backView = (LinearLayout) findViewById(R.id.backIv);
        backView.setVisibility(View.VISIBLE);

        backView.setOnClickListener(new MyPackCloseListener(this));

        loadPackages();
        listView = (ListView) findViewById(R.id.listview);

        emptyLayout = (LinearLayout) findViewById(R.id.ll_no);
        emptyLayout.setVisibility(View.GONE);

        ViewVisibilityUtil.show(loadingView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MyPackItemClickListener(this));

        emptyText = (TextView) findViewById(R.id.tv_no);
        emptyText.setText("你还没有进行包周包月");

    }

    @Override
    protected void initViews() {

    }


    /**
     * Holds the last text formatRemaining built; if parsing fails, the method returns this earlier
     * value, which is null before any success.
     */
    private String remainingText;


    // Time left until the given end time, as days, hours, minutes and seconds
    String formatRemaining(String end) {
        // end must match yyyy-MM-dd HH:mm:ss. The current time is formatted and parsed back in
        // that pattern, which drops milliseconds, so the difference is in whole seconds.
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long nowTime = System.currentTimeMillis();
        String nowText = simpleDateFormat.format(new Date(nowTime));
        try {
            Date endTime = simpleDateFormat.parse(end);
            Date startTime = simpleDateFormat.parse(nowText);

            long diff = endTime.getTime() - startTime.getTime();
            // Each unit is what remains after removing the larger ones. For a diff of 90061000 ms:
            // days 1, hours 1, minutes 1, seconds 90061000 % 60000 / 1000 = 1, which gives
            // 1天1时1分1秒. An end in the past makes diff negative, and division truncating toward
            // zero then yields zero or negative parts.
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            long minutes = ((diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60));
            long second = diff % 60000 / 1000;

            remainingText = days + "天" + hours + "时" + minutes + "分" + second + "秒";
        } catch (Exception e) {
        }
        return remainingText;
    }

    private void loadPackages() {
        // No body is sent; the request carries only MyApp.header.
        PostEntity postEntity = new PostEntity();
        postEntity.body = null;
        postEntity.header = MyApp.header;
        MyPackSubscriber myPackSubscriber = new MyPackSubscriber(this);
        MyApp.getApi().getMyPackageList(myPackSubscriber, postEntity);

    }


    /**
     * Finds the six row views once and stores itself as the row's tag, so a reused row can get
     * them back through getTag.
     */
    static class PackViewHolder {
        public ImageView imgHead;
        public TextView tvName;
        public TextView tvWinning;
        public TextView tvTime;
        public TextView tvWeek;
        public RelativeLayout relWeek;

        public PackViewHolder(View view) {
            imgHead = (ImageView) view.findViewById(R.id.img_head);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvWinning = (TextView) view.findViewById(R.id.tv_winning);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvWeek = (TextView) view.findViewById(R.id.tv_week);
            relWeek = (RelativeLayout) view.findViewById(R.id.rel_week);
            view.setTag(this);
        }
    }


}
