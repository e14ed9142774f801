/*
 * Splash screen that shows a start picture from a cached URL, falling back to a built-in
 * placeholder, and asks for phone-state permission. Once the permission is held, either right away
 * or through onRequestPermissionsResult, initPostHeader builds the request header, stores it in
 * MyApp.header and on disk, and starts a four-second countdown. loadSplashAd then requests the
 * start picture. Refusing the permission in the system dialog finishes the activity, and navToMain
 * moves to MainActivity with no transition animation.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.common.util.IpAddressUtil;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.model.PostHeader;
import com.oblatix.footballlotterymaster.views.base.BaseActivity;
import com.oblatix.xiongmaocaiqiu.R;

public class SplashActivity extends BaseActivity {

    TextView countdownView;

    private ImageView splashView;

    /**
     * Holds the StartPictureSubscriber created by loadSplashAd; null until that runs.
     */
    private rx.Subscriber subscription;

    int countdownSeconds =  3;

    /**
     * Read in initData from the private start_pic preferences; the placeholder drawable is shown
     * while the image loads.
     */
    String startPicUrl = "";

    /**
     * Request code of the phone-state permission request; onRequestPermissionsResult matches on it.
     */
    final int permissionRequestCode =123;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews(){

    }

    @Override
    protected void initData() {
        countdownView = (TextView)findViewById(R.id.tv_time);
        splashView = (ImageView)findViewById(R.id.iv_splash);
        getSupportActionBar().hide();
        // FLAG_TRANSLUCENT_STATUS only exists from KitKat on, so older versions skip this step.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            setTranslucentStatus(true);
        }
        startPicUrl = getSharedPreferences("start_pic",MODE_PRIVATE).getString("start_pic","");
        Glide.with(this)
                .load(startPicUrl)
                .placeholder(R.drawable.splash)
                .into(splashView);
        //请求电话权限
        requestPhonePermission();
        // The JPush permission request is made right after, whatever happens with the phone-state
        // request.
        JPushInterface.requestPermission(this);

    }

    public void navToMain(View view){
        MainActivity.start(this);
        finish();
        overridePendingTransition(0,0);
    }

    /**
     * 设置沉浸式
     * @param on
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Sets or clears only the translucent-status bit and leaves every other window flag as
            // it was.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    private void loadSplashAd(){
        PostEntity<String> post = new PostEntity<>();
        post.header = MyApp.header;
        post.body = null;
        subscription = new StartPictureSubscriber(this);
        MyApp.getApi().getStartPicture(subscription,post);
    }


    /**
     * 请求电话权限
     */
    private void requestPhonePermission() {
        if (ContextCompat.checkSelfPermission(this,
                "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            // When shouldShowRequestPermissionRationale returns false, the app's own explanation
            // dialog is shown and its button goes to PhonePermissionClickListener; when it returns
            // true, the system request is made directly with permissionRequestCode.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    "android.permission.READ_PHONE_STATE")) {
                showPermissionRationale(
                        getResources().getString(
                                R.string.ask_read_phone_state_permission),
                        new PhonePermissionClickListener(this));
            } else {
                ActivityCompat
                        .requestPermissions(this, new String[]{
                                        Manifest.permission.READ_PHONE_STATE},
                                permissionRequestCode);
            }
        } else {
            // The permission is already held, so the header is built and the picture is loaded
            // right away.
            initPostHeader();
            loadSplashAd();
        }
    }

    private void initPostHeader() {
        PostHeader header = new PostHeader();
        header.pkNo = "android-xmcq";
        header.devModel = Build.MODEL;
        header.devVer = Build.VERSION.RELEASE;
        header.devPlat = "1";
        header.ipAddr = IpAddressUtil.getIpAddress();
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Below Android 10 the telephony device id is used, which needs READ_PHONE_STATE, and this
        // method runs only once that permission is held; from Android 10 on, ANDROID_ID is used
        // instead.
        header.devNo = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ? tm.getDeviceId() : Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            // The versionCode is stored as a string; if the lookup fails, softVer stays unset and
            // the method carries on.
            header.softVer = getPackageManager().getPackageInfo(
                    getPackageName(), 0).versionCode+"";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ApplicationInfo appInfo = null;
        try {
            appInfo = this.getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Requires appInfo to be non-null and its metaData to contain PROMOTER_KEY; the value
        // "universal" leaves promoterKey unset.
        String promoterKey = appInfo.metaData.getString("PROMOTER_KEY");
        if (!promoterKey.equals("universal")) {
            header.promoterKey = promoterKey;
        }

        // Carries tokenId and userId over from the previous header, if there is one, into the
        // rebuilt header.
        if (MyApp.header != null) {
            header.tokenId = MyApp.header.tokenId;
            header.userId = MyApp.header.userId;
        }
        MyApp.header = header;
        // The header is also persisted through PostHeader.saveHeader with the application context.
        PostHeader.saveHeader(getApplicationContext(),
                header);
        // Runs for 4000 ms with a tick every 1000 ms, and starts only after the header has been
        // set.
        new SplashCountDownTimer(this,4000L,1000L).start();
    }

    private void showPermissionRationale(String message, DialogInterface.OnClickListener handler) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message).setPositiveButton("好的", handler).create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Only this request code is handled here; an empty grantResults array counts as denied
            // and finishes the activity.
            case permissionRequestCode: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initPostHeader();
                    loadSplashAd();
                } else {
                    finish();
                }
            }
            break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions,
                        grantResults);
        }
    }
}
