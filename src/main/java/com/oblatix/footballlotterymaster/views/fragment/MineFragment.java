/*
 * Fills the "Mine" tab's profile header and dispatches its menu clicks by view id. On each resume
 * it shows the login or logout layout according to User.isLogin. When logged in, it draws the
 * cached MyApp.user at once and then starts a fresh user-info request, whose subscriber is kept in
 * a field so onPause can drop it. onUserInfoLoaded takes a reply: on success it saves the account,
 * replaces MyApp.user and redraws the header. The fragment registers with EventBus in initViews
 * and unregisters in reloadData.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.common.util.CommonUtil;
import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.event.LogoutEvent;
import com.oblatix.footballlotterymaster.event.MessageRefreshEvent;
import com.oblatix.footballlotterymaster.model.User;
import com.oblatix.footballlotterymaster.ui.widget.MineItem;
import com.oblatix.footballlotterymaster.views.activity.AuthActivity;
import com.oblatix.footballlotterymaster.views.activity.BalanceListActivity;
import com.oblatix.footballlotterymaster.views.activity.FansListActivity;
import com.oblatix.footballlotterymaster.views.activity.FollowListActivity;
import com.oblatix.footballlotterymaster.views.activity.ForecastListActivity;
import com.oblatix.footballlotterymaster.views.activity.HelpActivity;
import com.oblatix.footballlotterymaster.views.activity.InviteCodeActivity;
import com.oblatix.footballlotterymaster.views.activity.MyAccountActivity;
import com.oblatix.footballlotterymaster.views.activity.MyGuessActivity;
import com.oblatix.footballlotterymaster.views.activity.MyPackActivity;
import com.oblatix.footballlotterymaster.views.activity.PurchaseHistoryActivity;
import com.oblatix.footballlotterymaster.views.activity.RechargeActivity;
import com.oblatix.footballlotterymaster.views.activity.ReleaseForecastStepOneActivity;
import com.oblatix.footballlotterymaster.views.activity.SettingsActivity;
import com.oblatix.footballlotterymaster.views.base.BaseCacheFragment;
import com.oblatix.xiongmaocaiqiu.R;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;

/**
 * "Mine" tab: a header with the signed-in user's profile and balance, plus menu entries. Most
 * entries need a login and send signed-out users to CommonUtil.gotoLogin instead of their screen.
 */
public class MineFragment extends BaseCacheFragment implements View.OnClickListener {

    private TextView titleText;

    private TextView helpText;

    private RelativeLayout loginEntry;

    private RelativeLayout infoEntry;

    private View balanceView;

    private View followView;

    private View fansView;

    private TextView balanceText;

    private TextView fansText;

    private TextView followsText;

    private TextView nickText;

    private ImageView avatarImage;

    private MineItem settingsItem;

    private MineItem releaseItem;

    private MineItem rechargeItem;

    private MineItem authItem;

    private MineItem inviteItem;

    private MineItem inviteCodeItem;

    private MineItem recordItem;

    private MineItem forecastItem;

    private MineItem guessItem;

    private MineItem packItem;

    private View loginLayout;

    private View logoutLayout;

    private TextView identityText;

    private ImageView identityIcon;

    /**
     * Subscriber of the latest user-info request. It is replaced on every logged-in resume and is
     * unsubscribed in onPause.
     */
    private Subscriber subscription;
    /**
     * Last user taken from a successful reply. The same object is also stored in MyApp.user.
     */
    private User user;

    @Override public void onResume() {
        super.onResume();
        if (User.isLogin()) {
            logoutLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            // Draws the cached user first, so the header is filled while the request is still in
            // flight.
            showUserInfo(MyApp.user);
            //request user info
            PostEntity post = new PostEntity();
            post.header = MyApp.header;
            // The request carries only the session header and no body.
            post.body = null;
            // A new subscriber is built on every resume, because onPause unsubscribed the previous
            // one.
            subscription = new UserInfoSubscriber(this);
            MyApp.getApi().getUserInfo(subscription, post);
        } else {
            logoutLayout.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
        }
    }

    @Override public void onPause() {
        super.onPause();
        // onResume asks for the user info again, so a request still in flight is dropped here.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override protected void initViews() {
        titleText = (TextView) rootView.findViewById(R.id.titleTv);
        // The title bar's saveTv view is reused as the help button; onClick routes R.id.saveTv to
        // HelpActivity.
        helpText = (TextView) rootView.findViewById(R.id.saveTv);
        helpText.setOnClickListener(this);
        loginEntry = (RelativeLayout) rootView.findViewById(R.id.rel_login);
        loginEntry.setOnClickListener(this);
        infoEntry = (RelativeLayout) rootView.findViewById(R.id.rel_info);
        infoEntry.setOnClickListener(this);
        balanceView = rootView.findViewById(R.id.frag_balance);
        balanceView.setOnClickListener(this);
        followView = rootView.findViewById(R.id.frag_follow);
        followView.setOnClickListener(this);
        fansView = rootView.findViewById(R.id.frag_fans);
        fansView.setOnClickListener(this);

        balanceText = (TextView) rootView.findViewById(R.id.tv_balance);
        fansText = (TextView) rootView.findViewById(R.id.tv_fans);
        followsText = (TextView) rootView.findViewById(R.id.tv_follows);
        nickText = (TextView) rootView.findViewById(R.id.tv_nick);
        avatarImage = (ImageView) rootView.findViewById(R.id.iv_avatar);
        settingsItem = (MineItem) rootView.findViewById(R.id.item_settings);
        settingsItem.setOnClickListener(this);
        releaseItem = (MineItem) rootView.findViewById(R.id.item_release);
        releaseItem.setOnClickListener(this);
        forecastItem = (MineItem) rootView.findViewById(R.id.item_forecast);
        forecastItem.setOnClickListener(this);
        rechargeItem = (MineItem) rootView.findViewById(R.id.item_recharge);
        rechargeItem.setOnClickListener(this);
        authItem = (MineItem) rootView.findViewById(R.id.item_auth);
        authItem.setOnClickListener(this);
        inviteItem = (MineItem) rootView.findViewById(R.id.item_invite);
        inviteItem.setOnClickListener(this);
        inviteCodeItem = (MineItem) rootView.findViewById(R.id.item_inviteCode);
        inviteCodeItem.setOnClickListener(this);
        recordItem = (MineItem) rootView.findViewById(R.id.item_record);
        recordItem.setOnClickListener(this);
        packItem = (MineItem) rootView.findViewById(R.id.item_myPack);
        packItem.setOnClickListener(this);
        guessItem = (MineItem) rootView.findViewById(R.id.item_myGuess);
        guessItem.setOnClickListener(this);

        loginLayout = rootView.findViewById(R.id.frag_login);
        logoutLayout = rootView.findViewById(R.id.frag_out);

        identityText = (TextView) rootView.findViewById(R.id.tv_identity);
        identityIcon = (ImageView) rootView.findViewById(R.id.iv_identity);

        // Registering lets the @Subscribe handlers onEventMsg and onLogout receive events until
        // reloadData unregisters this fragment.
        EventBus.getDefault().register(this);

        helpText.setText("帮助");
        helpText.setVisibility(View.VISIBLE);
    }

    /**
     * getHostActivity, getHostContext and openActivity are thin wrappers over getActivity,
     * getContext and startActivity, and every navigation in onClick goes through them.
     */
    FragmentActivity getHostActivity() { return getActivity(); }

    Context getHostContext() { return getContext(); }

    void openActivity(Intent intent) { startActivity(intent); }

    @Override protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * This fragment reads no arguments.
     */
    @Override public void initArguments() {

    }

    /**
     * Balance, follow, fans, avatar, login, settings and help open without a login check. The
     * other entries send signed-out users to the login flow.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frag_balance: // 余额
                openActivity(new Intent(getHostActivity(), BalanceListActivity.class));
                break;
            case R.id.frag_follow: // 关注
                openActivity(new Intent(getHostActivity(), FollowListActivity.class));
                break;
            case R.id.frag_fans: // 粉丝
                openActivity(new Intent(getHostActivity(), FansListActivity.class));
                break;
            case R.id.rel_info: // 头像个人信息
                openActivity(new Intent(getHostActivity(), MyAccountActivity.class));
                break;
            case R.id.rel_login: // 登录入口
                CommonUtil.gotoLogin(getHostActivity());
                break;
            case R.id.item_recharge: // 充值
                if (User.isLogin()) {
                    openActivity(new Intent(getHostActivity(), RechargeActivity.class));
                } else {
                    CommonUtil.gotoLogin(getHostActivity());
                }
                break;
            case R.id.item_auth: // 身份认证
                if (User.isLogin()) {
                    openActivity(new Intent(getHostActivity(), AuthActivity.class));
                } else {
                    CommonUtil.gotoLogin(getHostActivity());
                }
                break;
            case R.id.item_invite: // 邀请好友
                if (User.isLogin()) {
                    // Logged-in users only get a toast here, and no screen opens.
                    showErrorToast("功能暂未开放，敬请期待！");
                } else {
                    CommonUtil.gotoLogin(getHostActivity());
                }
                break;
            case R.id.item_inviteCode: // 邀请码
                if (User.isLogin()) {
                    openActivity(new Intent(getHostActivity(), InviteCodeActivity.class));
                } else {
                    CommonUtil.gotoLogin(getHostActivity());
                }
                break;
            case R.id.item_record: // 消费记录
                if (User.isLogin()) {
                    openActivity(new Intent(getHostActivity(), PurchaseHistoryActivity.class));
                } else {
                    CommonUtil.gotoLogin(getHostActivity());
                }
                break;
            case R.id.item_release: // 发布预测
                if (User.isLogin()) {
                    // userType is read from the cached MyApp.user. Type 1 gets a toast, types 2
                    // and 5 open the release screen, and any other value does nothing.
                    switch (MyApp.user.userType) {
                        case 1:
                            showErrorToast("非认证专家不能发布预测");
                            break;
                        case 2:
                            openActivity(new Intent(getHostActivity(), ReleaseForecastStepOneActivity.class));
                            break;
                        case 5:
                            openActivity(new Intent(getHostActivity(), ReleaseForecastStepOneActivity.class));
                            break;
                    }
                } else {
                    CommonUtil.gotoLogin(getHostActivity());
                }

                break;
            case R.id.item_forecast:// 我的预测
                if (User.isLogin()) {
                    // the refreshed user is only set once the request succeeds
                    switch (MyApp.user.userType) {
                        // This uses the same mapping as the release entry: type 1 gets a toast,
                        // types 2 and 5 open the list, and other values fall through with no
                        // action.
                        case 1:
                            showErrorToast("您当前没有发布预测");
                            break;
                        case 2:
                            openActivity(new Intent(getHostActivity(), ForecastListActivity.class));
                            break;
                        case 5:
                            openActivity(new Intent(getHostActivity(), ForecastListActivity.class));
                            break;
                    }
                } else {
                    CommonUtil.gotoLogin(getHostActivity());
                }

                break;
            case R.id.item_settings: // 设置
                openActivity(new Intent(getHostActivity(), SettingsActivity.class));
                break;
            case R.id.saveTv: // 帮助
                openActivity(new Intent(getHostActivity(), HelpActivity.class));
                break;
            case R.id.item_myGuess:
                if (User.isLogin()) {
                    openActivity(new Intent(getHostActivity(), MyGuessActivity.class));
                } else {
                    CommonUtil.gotoLogin(getHostActivity());
                }

                break;
            case R.id.item_myPack:
                if (User.isLogin()) {
                    openActivity(new Intent(getHostActivity(), MyPackActivity.class));
                } else {
                    CommonUtil.gotoLogin(getHostActivity());
                }

                break;
            default:
                break;
        }
    }

    /**
     * Fills the header from the given user. The avatar is loaded by Glide and cropped to a circle
     * using the host context's bitmap pool, with a placeholder shown while it loads and no fade
     * animation. comCount becomes the count shown on the forecast item.
     */
    private void showUserInfo(User user) {
        nickText.setText(user.nickname);
        balanceText.setText(CommonUtil.formatMoney(user.balance));
        // Appending "" turns each count into a String, so it is set as text rather than passed as
        // a number.
        followsText.setText(user.follows + "");
        fansText.setText(user.fans + "");
        Glide.with(this)
                .load(user.headThumb)
                .bitmapTransform(new Transformation[]{new CropCircleTransformation(Glide.get(getHostContext()).getBitmapPool())})
                .placeholder(R.drawable.my_account_img)
                .dontAnimate()
                .into(avatarImage);
        forecastItem.setCount(user.comCount);
        // Types 2 and 5 share the expert icon and differ only in their label. Any other type
        // leaves the icon and label as they were before.
        switch (user.userType) {
            case 1: // 普通用户
                identityIcon.setImageResource(R.drawable.user_center_user_icon);
                identityText.setText("普通用户");
                break;
            case 2: // 专家
                identityIcon.setImageResource(R.drawable.user_center_expert_icon);
                identityText.setText("认证专家");
                break;
            case 5: // 民间
                identityIcon.setImageResource(R.drawable.user_center_expert_icon);
                identityText.setText("民间高手");
                break;
        }
    }

    /**
     * retCode 0 means success. Any other code is passed to handleRetResult, and the cached user
     * and header stay unchanged.
     */
    void onUserInfoLoaded(HttpResult<User> result) {
        if (result.header.retResult.retCode == 0) {
            user = result.body;
            user.alipayAccount = MyApp.user.alipayAccount;
            // The account is saved before the global user is swapped and the header is redrawn.
            User.saveAccount(getHostContext(), user);
            MyApp.user = user;
            showUserInfo(user);
        } else {
            handleRetResult(result.header.retResult);
        }
    }

    /**
     * Message refresh events are received here, but nothing changes.
     */
    @Subscribe public void onEventMsg(MessageRefreshEvent event) {
    }

    /**
     * 清空小红点提示
     **/
    @Subscribe public void onLogout(LogoutEvent event) {
        // Only the forecast badge is reset here; the login and logout layouts swap at the next
        // onResume.
        forecastItem.setMessage(0);
    }

    /**
     * After this call, onEventMsg and onLogout stop firing until initViews registers the fragment
     * again.
     */
    @Override public void reloadData() {
        EventBus.getDefault().unregister(this);
    }
}
