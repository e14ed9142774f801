package com.oblatix.footballlotterymaster.api;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.model.AdBelowList;
import com.oblatix.footballlotterymaster.model.AdList;
import com.oblatix.footballlotterymaster.model.Auth;
import com.oblatix.footballlotterymaster.model.ConsumeLogList;
import com.oblatix.footballlotterymaster.model.CpResult;
import com.oblatix.footballlotterymaster.model.Expert;
import com.oblatix.footballlotterymaster.model.ExpertForecast;
import com.oblatix.footballlotterymaster.model.ExpertForecastList;
import com.oblatix.footballlotterymaster.model.ExpertList;
import com.oblatix.footballlotterymaster.model.FansList;
import com.oblatix.footballlotterymaster.model.FolkmasterList;
import com.oblatix.footballlotterymaster.model.FollowList;
import com.oblatix.footballlotterymaster.model.GuessResult;
import com.oblatix.footballlotterymaster.model.IsRegistered;
import com.oblatix.footballlotterymaster.model.Notice;
import com.oblatix.footballlotterymaster.model.PackageList;
import com.oblatix.footballlotterymaster.model.PurchaseRecordList;
import com.oblatix.footballlotterymaster.model.RecordList;
import com.oblatix.footballlotterymaster.model.SerialNo;
import com.oblatix.footballlotterymaster.model.ShareResult;
import com.oblatix.footballlotterymaster.model.StartPicture;
import com.oblatix.footballlotterymaster.model.Token;
import com.oblatix.footballlotterymaster.model.TypeList;
import com.oblatix.footballlotterymaster.model.TypeResult;
import com.oblatix.footballlotterymaster.model.User;
import com.oblatix.footballlotterymaster.model.VerifyResult;
import com.oblatix.footballlotterymaster.model.VouchersResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ApiService {
    /**
     * 获取启动画面
     *
     * @param body param
     * @return <HttpResult>
     */
    @POST("/app/sys/startpic")
    Observable<HttpResult<StartPicture>> getStartPicture(@Body PostEntity body);

    /**
     * 获取广告
     *
     * @param body param
     * @return <HttpResult>
     */
    @POST("/app/ads")
    Observable<HttpResult<AdList>> getAds(@Body PostEntity body);

    /**
     * 获取下方广告
     *
     * @param body param
     * @return <HttpResult>
     */
    @POST("/app/ads")
    Observable<HttpResult<AdBelowList>> getAdsBelowList(@Body PostEntity body);


    /**
     * 获取公告消息
     *
     * @param body param
     * @return <HttpResult>
     */
    @POST("/app/sys/notice")
    Observable<HttpResult<Notice>> getNotice(@Body PostEntity body);

    /**
     * 推广下线时间
     *
     * @param body param
     * @return <HttpResult>
     */
    @POST("/app/promote/downtime")
    Observable<HttpResult> getDownTime(@Body PostEntity body);

    /**
     * 意见反馈
     *
     * @param body param
     * @return <HttpResult>
     */
    @POST("/app/user/feedback/add")
    Observable<HttpResult> feedback(@Body PostEntity body);

    /**
     * 提现
     *
     * @param body param
     * @return <HttpResult>
     */
    @POST("/app/user/withdrawal")
    Observable<HttpResult> submitWithdrawal(@Body PostEntity body);

    /**
     * 判断手机是否已注册
     *
     * @param body param
     * @return <HttpResult>
     */
    @POST("/app/user/register/check")
    Observable<HttpResult<IsRegistered>> checkRegistered(@Body PostEntity body);

    /**
     * 用户注册
     *
     * @param body param
     * @return <HttpResult>
     */
    @POST("/app/user/register")
    Observable<HttpResult> registerUser(@Body PostEntity body);

    /**
     * 忘记密码
     *
     * @param body param
     * @return <HttpResult>
     */
    @POST("/app/user/pw/forget")
    Observable<HttpResult> forgetPassword(@Body PostEntity body);

    /**
     * 购买推荐
     *
     * @param body param
     * @return <HttpResult>
     */
    @POST("/app/cp/buy")
    Observable<HttpResult<CpResult>> buyCp(@Body PostEntity body);

    /**
     * 修改用户
     *
     * @param body param
     * @return <HttpResult>
     */
    @POST("/app/user/modify")
    Observable<HttpResult> modifyUser(@Body PostEntity body);

    /**
     * 登录
     *
     * @param body param
     * @return <HttpResult>
     */
    @POST("/app/user/login")
    Observable<HttpResult<User>> login(@Body PostEntity body);

    /**
     * 获取七牛云token
     *
     * @param body param
     * @return <HttpResult>
     */
    @POST("/app/common/qiniu/gettoken")
    Observable<HttpResult<Token>> getQiniuToken(@Body PostEntity body);

    /**
     * 提交认证
     *
     * @param body param
     * @return <HttpResult>
     */
    @POST("/app/user/auth")
    Observable<HttpResult> submitAuth(@Body PostEntity body);

    /***
     * 认证详情
     *
     * @param body param
     * @return <HttpResult>
     */
    @POST("/app/user/auth/detail")
    Observable<HttpResult<Auth>> getAuthDetail(@Body PostEntity body);

    /***
     * 修改密码
     *
     * @param body param
     * @return <HttpResult>
     */
    @POST("/app/user/pw/modify")
    Observable<HttpResult> modifyPassword(@Body PostEntity body);

    /**
     * 获取短信验证码
     *
     * @param body param
     * @return <HttpResult>
     */
    @POST("/app/common/sendmsgxmcq")
    Observable<HttpResult> sendSmsCode(@Body PostEntity body);

    /**
     * 验证短信验证码
     *
     * @param body param
     * @return <HttpResult>
     */
    @POST("/app/common/codeverify")
    Observable<HttpResult<VerifyResult>> verifyCode(@Body PostEntity body);

    /**
     * 充值
     *
     * @param body param
     * @return <HttpResult>
     */
    @POST("/app/user/recharge")
    Observable<HttpResult<SerialNo>> recharge(@Body PostEntity body);

    /***
     * 订单操作
     *
     *
     * @param body param
     * @return <HttpResult>
     */
    @POST("/app/cp/op")
    Observable<HttpResult> operateCp(@Body PostEntity body);

    /***
     * 删除订单
     *
     * @param body param
     * @return <HttpResult>
     */
    @POST("/app/cp/tran/delete")
    Observable<HttpResult> deleteTransaction(@Body PostEntity body);


    /***
     * 获取单个大神信息
     *
     * @param body param
     * @return <HttpResult>
     */
    @POST("/app/user/expert")
    Observable<HttpResult<Expert>> getExpert(@Body PostEntity body);

    /**
     * 修改手机
     *
     * @param body param
     * @return <HttpResult>
     */
    @POST("/app/user/mobile/modify")
    Observable<HttpResult> modifyMobile(@Body PostEntity body);

    /**
     * 关注大神
     *
     * @param body param
     * @return <HttpResult>
     */
    @POST("/app/user/expert/follow")
    Observable<HttpResult> followExpert(@Body PostEntity body);

    /**
     * 发布推荐
     *
     * @param body param
     * @return <HttpResult>
     */
    @POST("/app/cp/add")
    Observable<HttpResult> addCp(@Body PostEntity body);

    /***
     * 申请购买推荐
     *
     * @param body param
     * @return <HttpResult>
     */
    @POST("/app/cp/buy/apply")
    Observable<HttpResult<CpResult>> applyBuyCp(@Body PostEntity body);


    /**
     * 获取推荐
     *
     * @param body param
     * @return <HttpResult>
     */
    @POST("/app/cp")
    Observable<HttpResult<CpResult>> getCp(@Body PostEntity body);

    /***
     * 获取推荐详情
     *
     * @param body param
     * @return <HttpResult>
     */
    @POST("/app/cp")
    Observable<HttpResult<ExpertForecast>> getCpForecast(@Body PostEntity body);


    /***
     * 获取热门预测
     *
     * @param body param
     * @return <HttpResult>
     */
    @POST("/app/cps/hot")
    Observable<HttpResult<ExpertForecastList>> getHotForecasts(@Body PostEntity body);

    /***
     * 获取已认证大神列表
     *
     * @param body param
     * @return <HttpResult>
     */
    @POST("/app/user/experts")
    Observable<HttpResult<ExpertList>> getExperts(@Body PostEntity body);

    /***
     * 按时间获取大神列表
     *
     * @param body param
     * @return <HttpResult>
     */
    @POST("/app/ure/ureTime")
    Observable<HttpResult<ExpertList>> getUreTime(@Body PostEntity body);

    /***
     * 获取已认证民间高手列表
     *
     * @param body param
     * @return <HttpResult>
     */
    @POST("/app/user/folkmasters")
    Observable<HttpResult<FolkmasterList>> getFolkmasters(@Body PostEntity body);

    /***
     * 大神列表
     *
     * @param body param
     * @return <HttpResult>
     */
    @POST("/app/user/expertlist")
    Observable<HttpResult<ExpertList>> getExpertList(@Body PostEntity body);

    /***
     * 提现记录
     *
     * @param body param
     * @return <HttpResult>
     */
    @POST("/app/user/withdrawals")
    Observable<HttpResult<RecordList>> getWithdrawals(@Body PostEntity body);

    /***
     * 获取用户粉丝列表
     *
     * @param body param
     * @return <HttpResult>
     */
    @POST("/app/user/fans")
    Observable<HttpResult<FansList>> getFans(@Body PostEntity body);

    /***
     * 获取用户关注列表
     *
     * @param body param
     * @return <HttpResult>
     */
    @POST("/app/user/follows")
    Observable<HttpResult<FollowList>> getFollows(@Body PostEntity body);

    /***
     * 消费记录
     *
     * @param body param
     * @return <HttpResult>
     */
    @POST("/app/user/consulogs")
    Observable<HttpResult<ConsumeLogList>> getConsumeLogs(@Body PostEntity body);


    /***
     * 购买记录
     *
     * @param body param
     * @return <HttpResult>
     */
    @POST("/app/cp/trans")
    Observable<HttpResult<PurchaseRecordList>> getPurchaseRecords(@Body PostEntity body);

    /***
     * 获取大神预测
     *
     * @param body param
     * @return <HttpResult>
     */
    @POST("/app/cps/expert")
    Observable<HttpResult<ExpertForecastList>> getExpertForecasts(@Body PostEntity body);

    /***
     * 我的预测
     *
     * @param body param
     * @return <HttpResult>
     */
    @POST("/app/cps/me")
    Observable<HttpResult<ExpertForecastList>> getMyForecasts(@Body PostEntity body);

    /***
     * 首页预测
     *
     * @param body param
     * @return <HttpResult>
     */
    @POST("/app/cps/home")
    Observable<HttpResult<ExpertForecastList>> getHomeForecasts(@Body PostEntity body);

    /***
     * 获取类型列表
     *
     * @param body param
     * @return <HttpResult>
     */
    @POST("/app/sys/getType")
    Observable<HttpResult<TypeList>> getTypes(@Body PostEntity body);

    /***
     * 消息推送
     *
     * @param body param
     * @return <HttpResult>
     */
    @POST("/app/sysnot/pushNotices")
    Observable<HttpResult<TypeList>> getPushNotices(@Body PostEntity body);

    /***
     * 预约赛事
     *
     * @param body param
     * @return <HttpResult>
     */
    @POST("/app/fore/forelist")
    Observable<HttpResult<RecordList>> getForecastList(@Body PostEntity body);

    /***
     * 获取预约评论
     *
     * @param body param
     * @return <HttpResult>
     */
    @POST("/app/fore/forecomlist")
    Observable<HttpResult<ExpertForecastList>> getForecastComments(@Body PostEntity body);

    /**
     * 微信充值
     *
     * @param body param
     * @return <HttpResult<SerialNo>>
     */
    @POST("/app/user/recharge/doWxRecharge")
    Observable<HttpResult<SerialNo>> wxRecharge(@Body PostEntity body);

    /**
     * 支付宝充值
     *
     * @param body param
     * @return <HttpResult<SerialNo>>
     */
    @POST("/app/user/recharge/doZfbRecharge")
    Observable<HttpResult<SerialNo>> zfbRecharge(@Body PostEntity body);

    /**
     * 生成分享码
     *
     * @param body param
     * @return <HttpResult<TypeResult>>
     */
    @POST("/app/user/sharecom/generate")
    Observable<HttpResult<TypeResult>> generateShareCode(@Body PostEntity body);

    /**
     * 获取分享佣金
     *
     * @param body param
     * @return <HttpResult<ShareResult>>
     */
    @POST("/app/user/sharecom/shareCommission")
    Observable<HttpResult<ShareResult>> getShareCommission(@Body PostEntity body);

    /**
     * 获取分享规则
     *
     * @param body param
     * @return <HttpResult<ShareResult>>
     */
    @POST("/app/user/sharecom/shareRule")
    Observable<HttpResult<ShareResult>> getShareRule(@Body PostEntity body);

    /**
     * 获取分享状态
     *
     * @param body param
     * @return <HttpResult<TypeResult>>
     */
    @POST("/app/user/sharecom/shareState")
    Observable<HttpResult<TypeResult>> getShareState(@Body PostEntity body);

    /***
     * 用户提交邀请码
     *
     * @param body param
     * @return <HttpResult<TypeResult>>
     */
    @POST("/app/user/setInviteCode")
    Observable<HttpResult<TypeResult>> submitInviteCode(@Body PostEntity body);

    /***
     * 获取用户信息
     *
     * @param body param
     * @return <HttpResult<User>>
     */
    @POST("/app/user/detail")
    Observable<HttpResult<User>> getUserDetail(@Body PostEntity body);

    /***
     * 判断邀请码
     *
     * @param body param
     * @return <HttpResult<TypeResult>>
     */
    @POST("/app/user/judgeInviteCode")
    Observable<HttpResult<TypeResult>> checkInviteCode(@Body PostEntity body);

    /***
     * 获取玩家邀请码
     *
     * @param body param
     * @return <HttpResult<TypeResult>>
     */
    @POST("/app/user/inviteCode")
    Observable<HttpResult<TypeResult>> getInviteCode(@Body PostEntity body);

    /***
     * 获取推广信息
     *
     * @param body param
     * @return <HttpResult<TypeResult>>
     */
    @POST("/app/user/spreadinfo")
    Observable<HttpResult<TypeResult>> getSpreadInfo(@Body PostEntity body);

    /***
     * 用户点赞
     *
     * @param body param
     * @return <HttpResult<ShareResult>>
     */
    @POST("/app/user/pr/doPraise")
    Observable<HttpResult<ShareResult>> doPraise(@Body PostEntity body);

    /***
     * 判断用户是否给大神点过赞
     *
     * @param body param
     * @return <HttpResult<ShareResult>>
     */
    @POST("/app/user/pr/havePraise")
    Observable<HttpResult<ShareResult>> hasPraised(@Body PostEntity body);

    /***
     * 获取大神获赞总数
     *
     * @param body param
     * @return <HttpResult<ShareResult>>
     */
    @POST("/app/user/pr/praiseCount")
    Observable<HttpResult<ShareResult>> getPraiseCount(@Body PostEntity body);

    /***
     * 打赏大神
     *
     * @param body param
     * @return <HttpResult<ShareResult>>
     */
    @POST("/app/user/pr/doReward")
    Observable<HttpResult<ShareResult>> doReward(@Body PostEntity body);

    /***
     * 获取套餐列表
     *
     * @param body param
     * @return <HttpResult<FollowList>>
     */
    @POST("/app/user/pack/packlist")
    Observable<HttpResult<FollowList>> getPackList(@Body PostEntity body);

    /***
     * 套餐购买
     *
     * @param body param
     * @return <HttpResult<PackageList>>
     */
    @POST("/app/user/pack/packbuy")
    Observable<HttpResult<PackageList>> buyPackage(@Body PostEntity body);

    /***
     * 获取我的套餐列表
     *
     * @param body param
     * @return <HttpResult<FollowList>>
     */
    @POST("/app/user/pack/mypacklist")
    Observable<HttpResult<FollowList>> getMyPackList(@Body PostEntity body);

    /***
     * 获取热门大神
     *
     * @param body param
     * @return <HttpResult<ExpertList>>
     */
    @POST("/app/user/topexpertlist")
    Observable<HttpResult<ExpertList>> getTopExperts(@Body PostEntity body);

    /***
     * 大神列表按活跃度排序
     *
     * @param body param
     * @return <HttpResult<FolkmasterList>>
     */
    @POST("/app/user/expertsvitality")
    Observable<HttpResult<FolkmasterList>> getExpertsVitality(@Body PostEntity body);

    /***
     * 民间高手列表按活跃度排序
     *
     * @param body param
     * @return <HttpResult<FolkmasterList>>
     */
    @POST("/app/user/folkmastersvitality")
    Observable<HttpResult<FolkmasterList>> getFolkmastersVitality(@Body PostEntity body);

    /***
     * 查询竞猜问题
     *
     * @param body param
     * @return <HttpResult<GuessResult>>
     */
    @POST("/app/guess/guessQuestion")
    Observable<HttpResult<GuessResult>> getGuessQuestion(@Body PostEntity body);

    /**
     * 查询自己的竞猜
     *
     * @param body param
     * @return <HttpResult<GuessResult>>
     */
    @POST("/app/guess/getMyGuess")
    Observable<HttpResult<GuessResult>> getMyGuesses(@Body PostEntity body);

    /***
     * 用户竞猜
     *
     * @param body param
     * @return <HttpResult<GuessResult>>
     */
    @POST("/app/guess/userGuess")
    Observable<HttpResult<GuessResult>> getUserGuess(@Body PostEntity body);

    /**
     * 查询新手专享赛事
     *
     * @param body param
     * @return <HttpResult<CpResult>>
     */
    @POST("/app/nopk/novicecheck")
    Observable<HttpResult<CpResult>> checkNovice(@Body PostEntity body);

    /**
     * 查询新手大礼包
     *
     * @param body param
     * @return <HttpResult<CpResult>>
     */
    @POST("/app/nopk/novpakcheck")
    Observable<HttpResult<CpResult>> checkNovicePack(@Body PostEntity body);

    /***
     * 生成新手礼包订单
     *
     * @param body param
     * @return <HttpResult<SerialNo>>
     */
    @POST("/app/nopk/generateNovPak")
    Observable<HttpResult<SerialNo>> generateNovicePack(@Body PostEntity body);

    /***
     * 新手礼包微信充值
     *
     *
     * @param body param
     * @return <HttpResult<SerialNo>>
     */
    @POST("/app/nopk/doWxRecharge")
    Observable<HttpResult<SerialNo>> wxNovicePackRecharge(@Body PostEntity body);

    /***
     * 新手礼包支付宝充值
     *
     * @param body param
     * @return <HttpResult<SerialNo>>
     */
    @POST("/app/nopk/doZfbRecharge")
    Observable<HttpResult<SerialNo>> zfbNovicePackRecharge(@Body PostEntity body);

    /**
     * 获取用户的免费优惠券
     *
     * @param body param
     * @return <HttpResult<VouchersResult>>
     */
    @POST("/app/vouch/freeVouchers")
    Observable<HttpResult<VouchersResult>> getFreeVouchers(@Body PostEntity body);

    /***
     * 领取优惠券
     *
     * @param body param
     * @return <HttpResult<VouchersResult>>
     */
    @POST("/app/vouch/recFavour")
    Observable<HttpResult<VouchersResult>> receiveFavour(@Body PostEntity body);

    /***
     * 我的优惠券
     *
     * @param body param
     * @return <HttpResult<VouchersResult>>
     */
    @POST("/app/vouch/allVoucher")
    Observable<HttpResult<VouchersResult>> getAllVouchers(@Body PostEntity body);

    /**
     * 得到竞猜问题列表
     *
     * @param body param
     * @return <HttpResult<GuessResult>>
     */
    @POST("/app/guess/questionList")
    Observable<HttpResult<GuessResult>> getQuestionList(@Body PostEntity body);

    /**
     * Recommended experts of the home page (same path as getExpertsVitality)
     *
     * @param body param
     * @return <HttpResult<FolkmasterList>>
     */
    @POST("/app/user/expertsvitality")
    Observable<HttpResult<FolkmasterList>> getRecommendedExperts(@Body PostEntity body);

    /**
     * Folkmasters of the home page (same path as getFolkmastersVitality)
     *
     * @param body param
     * @return <HttpResult<FolkmasterList>>
     */
    @POST("/app/user/folkmastersvitality")
    Observable<HttpResult<FolkmasterList>> getHotExperts(@Body PostEntity body);

    /**
     * Match previews (same path as getForecastList)
     *
     * @param body param
     * @return <HttpResult<RecordList>>
     */
    @POST("/app/fore/forelist")
    Observable<HttpResult<RecordList>> getGameForecasts(@Body PostEntity body);

    /**
     * Whether the new-user gift is offered: ret_type 0 hides it (same path as checkNovice)
     *
     * @param body param
     * @return <HttpResult<CpResult>>
     */
    @POST("/app/nopk/novicecheck")
    Observable<HttpResult<CpResult>> getGiftInfo(@Body PostEntity body);

    /**
     * Whether the new-user gift is offered, checked after login (same path as checkNovice)
     *
     * @param body param
     * @return <HttpResult<CpResult>>
     */
    @POST("/app/nopk/novicecheck")
    Observable<HttpResult<CpResult>> getGiftType(@Body PostEntity body);

    /**
     * Whether the new-user gift is offered, checked on the gift page (same path as checkNovice)
     *
     * @param body param
     * @return <HttpResult<CpResult>>
     */
    @POST("/app/nopk/novicecheck")
    Observable<HttpResult<CpResult>> getNewUserGift(@Body PostEntity body);

    /**
     * State of the gift pack purchase: ret_type 1 bought, 2 in progress, 0 not bought (same path as checkNovicePack)
     *
     * @param body param
     * @return <HttpResult<CpResult>>
     */
    @POST("/app/nopk/novpakcheck")
    Observable<HttpResult<CpResult>> getGiftStatus(@Body PostEntity body);

    /**
     * Guess question list (same path as getQuestionList)
     *
     * @param body param
     * @return <HttpResult<GuessResult>>
     */
    @POST("/app/guess/questionList")
    Observable<HttpResult<GuessResult>> getGuessList(@Body PostEntity body);

    /**
     * The user's vouchers (same path as getAllVouchers)
     *
     * @param body param
     * @return <HttpResult<VouchersResult>>
     */
    @POST("/app/vouch/allVoucher")
    Observable<HttpResult<VouchersResult>> getVoucherList(@Body PostEntity body);

    /**
     * The user's vouchers: voucher_list and free_voucher_list (same path as getAllVouchers)
     *
     * @param body param
     * @return <HttpResult<VouchersResult>>
     */
    @POST("/app/vouch/allVoucher")
    Observable<HttpResult<VouchersResult>> getVouchers(@Body PostEntity body);

    /**
     * Free-view vouchers (same path as getFreeVouchers)
     *
     * @param body param
     * @return <HttpResult<VouchersResult>>
     */
    @POST("/app/vouch/freeVouchers")
    Observable<HttpResult<VouchersResult>> getPurchasedVouchers(@Body PostEntity body);

    /**
     * Recharge coupons (same path as receiveFavour)
     *
     * @param body param
     * @return <HttpResult<VouchersResult>>
     */
    @POST("/app/vouch/recFavour")
    Observable<HttpResult<VouchersResult>> getRechargedVouchers(@Body PostEntity body);
}
