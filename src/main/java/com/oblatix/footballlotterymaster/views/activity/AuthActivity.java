/*
 * Expert-certification form. initData sets up the title bar, binds views, attaches one text
 * watcher to all three fields, shows the current avatar and asks the server for any existing
 * certification; AuthSubscriber gets the reply. A new avatar goes through four steps: camera or
 * gallery, a 640×640 crop, an upload-token request, then uploadAvatar, with AvatarUploadHandler
 * receiving the result. submit builds an Auth from the fields and the avatar path and posts it via
 * submitAuth. The request codes, cameraUri and cropUri carry state between these steps across
 * activity results.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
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
import com.oblatix.footballlotterymaster.model.Auth;
import com.oblatix.footballlotterymaster.model.User;
import com.oblatix.footballlotterymaster.views.base.BackActivity;
import com.oblatix.xiongmaocaiqiu.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AuthActivity extends BackActivity{
    @Bind(R.id.iv_avatar)
    @Nullable
    ImageView ivAvatar;
    User user;
    @Bind(R.id.edt_nickname)
    @Nullable
    EditText edtNickname;
    @Bind(R.id.edt_auth_content)
    @Nullable
    EditText edtAuthContent;
    @Bind(R.id.edt_alipay_account)
    @Nullable
    EditText edtAlipayAccount;
    @Bind(R.id.btn_submit)
    @Nullable
    Button btnSubmit;
    @Bind(R.id.frag_avatar)
    @Nullable
    View fragAvatar;
    /**
     * Existing certification record. submit reads only its authId, and while auth is null the
     * request carries no authId.
     */
    Auth auth;

    rx.Subscriber submitSubscription;
    rx.Subscriber uploadSubscription;
    rx.Subscriber loadSubscription;

    /**
     * One watcher instance serves all three fields, so it runs on a change in any of them.
     */
    private TextWatcher textWatcher = new AuthTextWatcher(this);
    /**
     * Camera capture and gallery pick share requestPickCode because both hand back an image that
     * then goes to the crop; requestCropCode marks the crop's result.
     */
    private final int requestPickCode = 1005;
    private final int requestCropCode = 1006;

    /**
     * cameraUri holds the camera output file, replaced by the picked image's uri when the gallery
     * returns one. cropUri is where the crop writes its output and what uploadAvatar reads.
     */
    private Uri cameraUri;
    private Uri cropUri;
    private TextView titleView;
    private LinearLayout backView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        getSupportActionBar().hide();
        titleView = (TextView) findViewById(R.id.titleTv);
        titleView.setText("专家认证");
        backView = (LinearLayout) findViewById(R.id.backIv);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new AuthCloseClickListener(this));
        ButterKnife.bind(this);
        user = MyApp.user;
        edtNickname.addTextChangedListener(textWatcher);
        edtAuthContent.addTextChangedListener(textWatcher);
        edtAlipayAccount.addTextChangedListener(textWatcher);

        loadAvatar();
        loadAuth();
    }

    private void loadAuth() {
        PostEntity<Void> postEntity = new PostEntity<>();
        postEntity.header = MyApp.header;
        loadSubscription = new AuthSubscriber(this);
        MyApp.getApi().getAuthInfo(loadSubscription, postEntity);
    }

    /**
     * Shows MyApp.user's current avatar at once, cut to a circle, with my_account_img while
     * loading. showAuth later loads the certification record's avatar into the same view.
     */
    private void loadAvatar() {
        Glide
                .with(this)
                .load(user.headThumb)
                .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(Glide.get(getApplicationContext()).getBitmapPool())})
                .placeholder(R.drawable.my_account_img)
                .dontAnimate()
                .into(ivAvatar);
    }

    void showAuth(Auth auth) {
        Glide
                .with(this)
                .load(auth.headThumb)
                .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(Glide.get(getApplicationContext()).getBitmapPool())})
                .placeholder(R.drawable.my_account_img)
                .dontAnimate()
                .into(ivAvatar);
        edtNickname.setText(auth.nickname);
        edtAuthContent.setText(auth.authContent);
        edtAlipayAccount.setText(auth.alipayAccount);
        // authState sets which controls stay usable. 0 only relabels the button. 1 disables the
        // button, all three fields and the avatar frame. 2 depends on MyApp.user.userType: 1
        // re-enables everything, and 2 disables everything. Any other state or userType leaves the
        // form as it was loaded.
        switch (auth.authState) {
            case 0:
                btnSubmit.setText("重新提交");
                break;
            case 1:
                btnSubmit.setText("审核中");
                btnSubmit.setEnabled(false);
                edtNickname.setEnabled(false);
                edtAuthContent.setEnabled(false);
                edtAlipayAccount.setEnabled(false);
                fragAvatar.setClickable(false);
                break;
            case 2:
                switch (MyApp.user.userType) {
                    case 1:
                        btnSubmit.setText("重新提交");
                        btnSubmit.setEnabled(true);
                        edtNickname.setEnabled(true);
                        edtAuthContent.setEnabled(true);
                        edtAlipayAccount.setEnabled(true);
                        fragAvatar.setClickable(true);
                        break;
                    case 2:
                        btnSubmit.setText("认证成功");
                        btnSubmit.setEnabled(false);
                        edtNickname.setEnabled(false);
                        edtAuthContent.setEnabled(false);
                        edtAlipayAccount.setEnabled(false);
                        fragAvatar.setClickable(false);
                        break;
                }
                break;
        }
    }

    @Override
    protected void initViews() {

    }

    public void submit(View view) {
        Auth query = new Auth();
        // Sending requires a non-empty avatar path; otherwise only a toast appears and nothing is
        // posted. The text fields are sent trimmed, with no emptiness check.
        String headThumb = user.headThumb;
        if (headThumb.length() > 0) {
            // the server expects the avatar path without the image host prefix
            if (headThumb.contains(ServerUrls.IMAGE_URL)) {
                // Cut by IMAGE_URL's length from the start, so IMAGE_URL + "a.jpg" is sent as
                // "a.jpg".
                query.headThumb = headThumb.substring(ServerUrls.IMAGE_URL.length(), headThumb.length());
            } else {
                query.headThumb = headThumb;
            }
            if (auth != null)

                query.authId = auth.authId;
            query.nickname = edtNickname.getText().toString().trim();
            query.authContent = edtAuthContent.getText().toString().trim();
            query.alipayAccount = edtAlipayAccount.getText().toString().trim();
            showProgressMessage("认证提交中");
            PostEntity<Auth> postEntity = new PostEntity<>();
            postEntity.header = MyApp.header;
            postEntity.body = query;
            submitSubscription = new AuthSubmitSubscriber(this);
            MyApp.getApi().submitAuth(submitSubscription, postEntity);
        } else {
            showErrorToast("请设置头像");
        }
    }

    /**
     * The chosen item from R.array.camera_gallery is handled by AuthPhotoDialogListener, which is
     * given this activity.
     */
    public void alterAvatar(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("设置头像")
                .setItems(R.array.camera_gallery, new AuthPhotoDialogListener(this));
        builder.create().show();
    }

    final void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A fresh file uri is created first and passed as EXTRA_OUTPUT, so the camera writes there
        // and onActivityResult can use cameraUri even when no data comes back.
        cameraUri = ImageFileUtil.createImageUri();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, requestPickCode);
    }

    final void pickImage() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                requestPickCode);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case requestPickCode:
                if (resultCode == RESULT_OK) {
                    // A gallery pick returns the image uri in data and overrides cameraUri. A
                    // camera capture that returns no uri keeps the one set in takePhoto.
                    if (data != null && data.getData() != null)
                        cameraUri = data.getData();
                    cropUri = ImageFileUtil.createImageUri();
                    cropImage(cameraUri, cropUri, 640, 640, requestCropCode);
                }
                break;
            case requestCropCode:
                if (resultCode == RESULT_OK) {
                    // The crop result is not read from data, because the image is already at
                    // cropUri. The server must first issue an upload token, whose reply goes to
                    // AuthUploadTokenSubscriber.
                    PostEntity<Void> postEntity = new PostEntity<>();
                    postEntity.body = null;
                    postEntity.header = MyApp.header;
                    uploadSubscription = new AuthUploadTokenSubscriber(this);
                    MyApp.getApi().getUploadToken(uploadSubscription, postEntity);
                }
                break;
        }
    }

    /**
     * Uploads the cropped file at cropUri with the given token. Both the primary and the backup
     * address of the zone are PRIMARY_SERVER + "upload", so there is no other host to fall back
     * to.
     */
    void uploadAvatar(String token) {
        String filePath = CommonUtil.getFilePath(AuthActivity.this, cropUri);
        ServiceAddress upload = new ServiceAddress(ServerUrls.PRIMARY_SERVER + "upload");
        UploadManager uploadManager = new UploadManager(new Configuration.Builder().zone(new Zone(upload, upload)).build());
        // The key is the MD5 hex of "yyyyMMdd_HHmmss/" plus the device number, so two uploads from
        // one device within the same second get the same key.
        String key = HashUtils.md5Hex(new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "/" + MyApp.header.devNo);
        uploadManager.put(new File(filePath), key, token, new AvatarUploadHandler(this, filePath), null);
    }

    /**
     * Starts an external crop activity through the "com.android.camera.action.CROP" action for a
     * square (1:1) JPEG scaled to width×height. With return-data false, the image is only written
     * to destPath, not sent back in the Intent. The result comes back under requestCode.
     */
    private void cropImage(Uri srcPath, Uri destPath, int width, int height, int requestCode) {
        final Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(srcPath, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        intent.putExtra("output", destPath);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, requestCode);
    }
}
