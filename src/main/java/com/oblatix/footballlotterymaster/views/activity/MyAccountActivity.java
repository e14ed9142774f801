/*
 * Shows the current user's avatar, nickname, real name and phone, and sends each edit to its own
 * screen or flow. The avatar flow chains activity results. A camera shot or gallery pick
 * (requestImage) feeds a square crop into cropUri (requestCrop). A successful crop requests an
 * upload token, and uploadAvatar takes such a token and uploads the cropped file. photoUri and
 * cropUri carry the image between these steps, so each step reads what the one before it wrote.
 * The screen registers on EventBus in initData and unregisters in onDestroy; it closes on password
 * or phone change events and on logout.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.common.Zone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.common.util.CommonUtil;
import com.oblatix.footballlotterymaster.common.util.HashUtils;
import com.oblatix.footballlotterymaster.common.util.ImageFileUtil;
import com.oblatix.footballlotterymaster.api.ServerUrls;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.event.LogoutEvent;
import com.oblatix.footballlotterymaster.event.PhoneChangedEvent;
import com.oblatix.footballlotterymaster.event.PasswordChangedEvent;
import com.oblatix.footballlotterymaster.model.User;
import com.oblatix.footballlotterymaster.ui.widget.AccountItem;
import com.oblatix.footballlotterymaster.views.base.BackActivity;
import com.oblatix.footballlotterymaster.views.fragment.IndexFragment;
import com.oblatix.xiongmaocaiqiu.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyAccountActivity extends BackActivity {

    @Nullable
    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Nullable
    @Bind(R.id.item_nickname)
    AccountItem mNickname;
    @Nullable
    @Bind(R.id.item_realname)
    AccountItem mRealname;
    @Nullable
    @Bind(R.id.item_phone)
    AccountItem mPhone;
    @Nullable
    @Bind(R.id.item_modify)
    AccountItem mModify;

    /**
     * photoUri holds the camera target or the picked image; cropUri holds the crop output, which
     * uploadAvatar later reads back as a file.
     */
    private Uri photoUri, cropUri;
    /**
     * Both request codes are final fields set to constants, which makes them compile-time
     * constants, so onActivityResult can use them as switch labels.
     */
    private final int requestImage = 1005;
    private final int requestCrop = 1006;
    rx.Subscriber uploadTokenCallback, avatarSaveCallback;
    User user;

    private TextView titleView;
    private LinearLayout backView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_account;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        getSupportActionBar().hide();
        titleView = (TextView) findViewById(R.id.titleTv);
        titleView.setText("我");
        backView = (LinearLayout) findViewById(R.id.backIv);
        backView.setVisibility(View.VISIBLE);
        // Binding must come before bindUser, which writes into the bound ivAvatar and the three
        // AccountItem views.
        ButterKnife.bind(this);
        // user keeps this one User object from MyApp, and later rebinds read it, so an edit shows
        // here only if it was made on that same object.
        user = MyApp.user;
        bindUser(user);
        EventBus.getDefault().register(this);

        backView.setOnClickListener(new MyAccountCloseListener(this));

    }

    /**
     * headThumb must be non-null. A path without ServerUrls.IMAGE_URL gets that prefix and is
     * written back into the User; the contains check keeps repeated calls, such as each onResume,
     * from adding the prefix twice.
     */
    private void bindUser(User user) {
        String headThumb = user.headThumb;
        if (headThumb.length() > 0) {
            if (!headThumb.contains(ServerUrls.IMAGE_URL)) {
                user.headThumb = ServerUrls.IMAGE_URL + headThumb;
            } else {
                user.headThumb = headThumb;
            }
        }

        // Glide loads the avatar cropped to a circle and shows my_account_img as the placeholder;
        // dontAnimate skips the fade-in.
        Glide.with(this)
                .load(user.headThumb)
                .bitmapTransform(new jp.wasabeef.glide.transformations.CropCircleTransformation(Glide.get(getApplicationContext()).getBitmapPool()))
                .placeholder(R.drawable.my_account_img)
                .dontAnimate()
                .into(ivAvatar);
        mNickname.setDetail(user.nickname);
        mRealname.setDetail(user.realName);
        mPhone.setDetail(user.mobileNo);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinding on each resume shows changes made to the same User while another screen was on
        // top.
        bindUser(user);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register in initData, so events stop reaching the screen once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * A PasswordChangedEvent or a PhoneChangedEvent closes this screen.
     */
    @Subscribe
    public void onAlterPwdSucceed(PasswordChangedEvent event) {
        finish();
    }

    @Subscribe
    public void onAlterPhoneSucceed(PhoneChangedEvent event) {
        finish();
    }

    /**
     * An authState of 1 blocks the change with a toast; otherwise a dialog lists the
     * camera_gallery choices, which MyAccountDialogListener handles.
     */
    public void alterAvatar(View v) {
        Log.v("STATE", user.authState + "");
        if (user.authState == 1) {
            showErrorToast("正在认证审核中，暂不能修改！");
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("设置头像").setItems(R.array.camera_gallery, new MyAccountDialogListener(this));
            builder.create().show();
        }

    }

    final void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes its picture to the prepared photoUri passed as EXTRA_OUTPUT, and
        // onActivityResult then crops from that uri.
        photoUri = ImageFileUtil.createImageUri();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, requestImage);
    }

    final void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, requestImage);
    }

    public void alterNickname(View v) {
        if (user.authState == 1) {
            showErrorToast("正在认证审核中，暂不能修改！");
        } else {
            startActivity(new Intent(this, AlterNicknameActivity.class));
        }

    }

    public void alterName(View v) {
        if (user.authState == 1) {
            showErrorToast("正在认证审核中，暂不能修改！");
        } else {
            startActivity(new Intent(this, AlterNameActivity.class));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case requestImage:
                if (resultCode == Activity.RESULT_OK) {
                    // A gallery pick returns the image in the data; a camera shot keeps the prepared uri
                    if (data != null && data.getData() != null)
                        photoUri = data.getData();
                    // The crop writes to cropUri, which uploadAvatar later resolves to a file; 640
                    // by 640 is the requested output size.
                    cropUri = ImageFileUtil.createImageUri();
                    startCrop(photoUri, cropUri, 640, 640, requestCrop);

                }
                break;
            case requestCrop:
                if (resultCode == Activity.RESULT_OK) {
                    // The token request sends only the shared header with no body;
                    // UploadTokenSubscriber, kept in uploadTokenCallback, receives the reply.
                    PostEntity post = new PostEntity();
                    post.body = null;
                    post.header = MyApp.header;
                    uploadTokenCallback = new UploadTokenSubscriber(MyAccountActivity.this);
                    MyApp.getApi().getUploadToken(uploadTokenCallback, post);
                }

                break;
            default:
                break;
        }
    }

    void uploadAvatar(String token) {
        // Requires cropUri from a finished crop; it is resolved to a local file path for the
        // upload.
        String pathSelected = CommonUtil.getFilePath(MyAccountActivity.this, cropUri);
        ServiceAddress upload = new ServiceAddress(ServerUrls.PRIMARY_SERVER + "upload");
        // The same address is given as both upload hosts of the zone, so every upload goes to
        // PRIMARY_SERVER plus "upload".
        UploadManager uploadManager = new UploadManager(new Configuration.Builder().zone(new Zone(upload, upload)).build());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Date date = new Date();
        // The object key is the MD5 hex of a timestamp to the second, then a slash, then the
        // device number, so two uploads from one device within the same second get the same key.
        String key = HashUtils.md5Hex(simpleDateFormat.format(date) + "/" + MyApp.header.devNo);

        // The completion handler receives the local path; the trailing null passes no upload
        // options.
        uploadManager.put(new File(pathSelected), key, token, new AvatarUploadCompletionHandler(this, pathSelected), null);

    }

    private void startCrop(Uri source, Uri output, int sizeW, int sizeH, int code) {
        // Uses the camera app's crop action with a 1:1 aspect, scaling to sizeW by sizeH and
        // writing a JPEG to output without face detection. return-data false keeps the bitmap out
        // of the result intent, so the image is read only from output.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", sizeW);
        intent.putExtra("outputY", sizeH);

        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, code);
    }

    public void alterPhone(View v) {
        if (user.authState == 1) {
            showErrorToast("正在认证审核中，暂不能修改！");
        } else {
            startActivity(new Intent(this, AlterPhoneActivity.class));
        }

    }

    /**
     * Unlike the other edits, a password change is not blocked while authState is 1.
     */
    public void alterPassword(View v) {
        startActivity(new Intent(this, AlterPasswordActivity.class));
    }

    /**
     * Order: stored account removed, tokenId reset to "0", user cleared, then LogoutEvent posted.
     * IndexFragment.redBagImage must already exist here.
     */
    public void logout(View v) {
        User.removeAccount(getApplicationContext());
        MyApp.header.tokenId = "0";
        MyApp.user = null;
        // giftStatus is a static field of NewUserGiftActivity, so the value set here is what that
        // screen sees after logout.
        NewUserGiftActivity.giftStatus = 1;
        IndexFragment.redBagImage.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new LogoutEvent());
        this.finish();
    }
}
