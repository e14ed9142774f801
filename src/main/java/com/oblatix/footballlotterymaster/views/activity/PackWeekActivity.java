/*
 * Shows a week or month subscription offer for one expert and starts buying it. initViews reads
 * the expert id and the package list from the intent extras, and initData uses that list to choose
 * which price rows to show and which package type is preselected. Tapping the buy button first
 * fetches the current user, and handleUserResult compares the balance with the displayed price of
 * the selected package before opening PackWeekDialog. expertId, packageType and instance are
 * static, so queryFollowPackage can build the follow request from them without an activity
 * reference.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.model.ExpertQuery;
import com.oblatix.footballlotterymaster.model.FollowQuery;
import com.oblatix.footballlotterymaster.model.PackageList;
import com.oblatix.footballlotterymaster.model.User;
import com.oblatix.footballlotterymaster.views.base.BackActivity;
import com.oblatix.footballlotterymaster.views.fragment.PackWeekDialog;
import com.oblatix.xiongmaocaiqiu.R;

import java.util.ArrayList;
import java.util.List;

public class PackWeekActivity extends BackActivity implements View.OnClickListener {

    private LinearLayout backLayout;
    private TextView titleTv;

    /**
     * Static and set from the intent in initViews; queryFollowPackage reads it, so opening this
     * screen for another expert changes the id it sends.
     */
    public static int expertId;
    TextView nameTv;
    ImageView headImg;
    TextView packageDescTv;
    private RelativeLayout weekLayout;
    private RelativeLayout monthLayout;
    private TextView privilegeTv;
    private Button doPackBtn;
    private ImageView weekChoose;
    private ImageView monthChoose;
    /**
     * Static, so the selection outlives this activity and is shared with queryFollowPackage; in
     * this class only initData and onClick set it.
     */
    public static int packageType = -1;// -1: 未选择套餐类型, 1: 包周, 2: 包月

    private List<PackageList> packageList = new ArrayList<PackageList>();
    private TextView weekMoney;
    private TextView monthMoney;
    /**
     * Parsed from the price text of the selected row in handleUserResult; it keeps its earlier
     * value (0.0 at first) when packageType is neither 1 nor 2.
     */
    private double needMoney;
    private boolean isEnough;
    /**
     * Set to the current activity in initData; being static, it points at the most recently
     * initialized screen.
     */
    public static PackWeekActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        getSupportActionBar().hide();
        instance = this;
        titleTv = (TextView) findViewById(R.id.titleTv);
        titleTv.setText("包周/月");

        backLayout = (LinearLayout) findViewById(R.id.backIv);
        backLayout.setVisibility(View.VISIBLE);
        backLayout.setOnClickListener(this);

        doPackBtn = (Button) findViewById(R.id.btn_doPack);
        doPackBtn.setOnClickListener( this);

        headImg = (ImageView) findViewById(R.id.img_head);
        nameTv = (TextView) findViewById(R.id.tv_name);
        packageDescTv = (TextView) findViewById(R.id.tv_package_desc);

        weekLayout = ((RelativeLayout) findViewById(R.id.rel_week));
        weekLayout.setOnClickListener(this);
        monthLayout = ((RelativeLayout) findViewById(R.id.rel_month));
        monthLayout.setOnClickListener(this);
        privilegeTv = ((TextView) findViewById(R.id.tv_privilege));

        weekChoose = ((ImageView) findViewById(R.id.img_wchoose));
        monthChoose = ((ImageView) findViewById(R.id.img_mchoose));

        weekMoney = ((TextView) findViewById(R.id.tv_wmoney));
        monthMoney = ((TextView) findViewById(R.id.tv_mmoney));


        // The expert query is sent asynchronously and answered through PackWeekExpertSubscriber,
        // so the package layout below does not wait for it.
        loadExpert();
        // Depends on packageList having been filled in initViews; any size other than 1 or 2,
        // including an empty list, leaves row visibility and packageType unchanged.
        if (packageList.size() == 1) {
            // 只有一种套餐时只显示该套餐, 并把它设为当前选择
            if(packageList.get(0).packageType == 1){
                weekLayout.setVisibility(View.VISIBLE);
                monthLayout.setVisibility(View.GONE);
                weekMoney.setText(""+packageList.get(0).amount);
                packageType = 1;
            }else{
                packageType = 2;
                monthLayout.setVisibility(View.VISIBLE);
                weekLayout.setVisibility(View.GONE);
                monthMoney.setText(""+packageList.get(0).amount);
            }
        } else if (packageList.size() == 2) {
            packageType = 1;
            if (packageList.get(0).packageType == 1) {
                weekLayout.setVisibility(View.VISIBLE);
                weekMoney.setText(""+packageList.get(0).amount);
            } else {
                monthLayout.setVisibility(View.VISIBLE);
                monthMoney.setText(""+packageList.get(0).amount);
            }
            if (packageList.get(1).packageType == 2) {
                monthLayout.setVisibility(View.VISIBLE);
                monthMoney.setText(""+packageList.get(1).amount);
            } else {
                weekLayout.setVisibility(View.VISIBLE);
                weekMoney.setText(""+packageList.get(1).amount);
            }
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_packweek;
    }

    @Override
    protected void initViews() {
        // initData depends on expertId and packageList being set here.
        Bundle bundle = getIntent().getExtras();
        expertId = bundle.getInt("expert_id");
        packageList = bundle.getParcelableArrayList("packlist");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Selecting a row swaps the two choice icons, relabels the privilege text and the buy
            // button, and records the choice in packageType.
            case R.id.rel_week:
                privilegeTv.setText("包周特权");
                doPackBtn.setText("立即包周");
                weekChoose.setImageResource(R.drawable.img_week_choose);
                monthChoose.setImageResource(R.drawable.img_week_unchoose);
                packageType = 1;
                break;
            case R.id.rel_month:
                privilegeTv.setText("包月特权");
                doPackBtn.setText("立即包月");
                weekChoose.setImageResource(R.drawable.img_week_unchoose);
                monthChoose.setImageResource(R.drawable.img_week_choose);
                packageType = 2;
                break;
            // The user is fetched before anything is bought so that handleUserResult can compare
            // the returned balance; the user query needs only the shared header, hence the null
            // body.
            case R.id.btn_doPack:
                if (packageType == -1) {
                    showErrorToast("请选择套餐类型");
                } else {
                    PostEntity postEntity = new PostEntity();
                    postEntity.header = MyApp.header;
                    postEntity.body = null;
                    PackWeekUserSubscriber userCallback = new PackWeekUserSubscriber(this);
                    MyApp.getApi().queryUser(userCallback, postEntity);
                }
                break;
            case R.id.backIv:
                finish();
                break;
        }
    }


    /**
     * On retCode 0 it stores the user in MyApp.user, reads the price back from the selected row's
     * TextView and sets isEnough when balance >= price; for example balance 25.0 and week text
     * "10" give needMoney 10.0 and isEnough true. Text that is not a number makes parseDouble
     * throw NumberFormatException. Any other retCode goes to handleRetResult.
     */
    void handleUserResult(HttpResult<User> result) {
        if (result.header.retResult.retCode == 0) {
            MyApp.user = result.body;
            double balance = MyApp.user.balance;
            if (packageType == 1) {
                needMoney = Double.parseDouble(weekMoney.getText().toString());
            } else if (packageType == 2) {
                needMoney = Double.parseDouble(monthMoney.getText().toString());
            }

            if (balance >= needMoney) {
                isEnough = true;
            } else {
                isEnough = false;
            }

            // The dialog gets the balance, the price, the package type under "flag" and the
            // isEnough result as its arguments.
            DialogFragment dialog = new PackWeekDialog();
            Bundle bundle = new Bundle();
            bundle.putDouble("balance", balance);
            bundle.putDouble("need", needMoney);
            bundle.putInt("flag", packageType);
            bundle.putBoolean("isEnough", isEnough);
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "PackWeekDialog");
        } else {
            handleRetResult(result.header.retResult);
        }
    }

    private void loadExpert() {
        PostEntity postEntity = new PostEntity();
        postEntity.header = MyApp.header;
        postEntity.body = new ExpertQuery(expertId);
        PackWeekExpertSubscriber callback = new PackWeekExpertSubscriber(this);
        MyApp.getApi().queryExpert(callback, postEntity);
    }

    /**
     * Static, so it needs no activity instance: it sends the static expertId and packageType as a
     * FollowQuery with the shared header, and PackWeekDialogSubscriber handles the reply.
     */
    public static void queryFollowPackage() {
        FollowQuery query = new FollowQuery();
        query.expertId = expertId;
        query.packageType = packageType;
        PostEntity postEntity = new PostEntity();
        postEntity.body = query;
        postEntity.header = MyApp.header;
        PackWeekDialogSubscriber callback = new PackWeekDialogSubscriber();
        MyApp.getApi().followPackage(callback, postEntity);
    }
}
