/*
 * Turns each server request into a one-line call. A wrapper takes an Rx request from the shared
 * ApiService proxy, runs it on an IO thread, delivers results on the main thread and subscribes
 * the caller's subscriber. The field initializers build the logging interceptor, the OkHttp client
 * and then the proxy, so all of that is done before any wrapper can run. Every request sends a
 * PostEntity, and Gson parses each response into HttpResult of the wrapper's type. Several
 * wrappers are aliases for the same service method, and many share one result model.
 */
package com.oblatix.footballlotterymaster.api;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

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
import com.oblatix.footballlotterymaster.model.FansList;
import com.oblatix.footballlotterymaster.model.FollowList;
import com.oblatix.footballlotterymaster.model.GuessResult;
import com.oblatix.footballlotterymaster.model.IsRegistered;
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

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Wraps the ApiService requests and subscribes the given subscriber to each of them.
 */
public class Api {

    /**
     * Copies ServerUrls.PAGE_SIZE so paging callers can read the page size from Api; the value
     * itself lives in ServerUrls.
     */
    public static final int PAGE_SIZE = ServerUrls.PAGE_SIZE;

    /**
     * The base URL comes from ServerUrls.PRIMARY_SERVER and is fixed when the class loads.
     * Retrofit rejects a base URL whose path does not end in '/', so ServerUrls.PRIMARY_SERVER
     * must keep that trailing slash.
     */
    private static final String BASE_URL = ServerUrls.PRIMARY_SERVER;

    /**
     * Set once in the constructor and never reassigned, so every wrapper below goes through the
     * same service proxy.
     */
    private ApiService apiService;

    /**
     * Declared above httpClient on purpose. Instance initializers run top to bottom, so moving
     * this line below httpClient would hand null to the builder.
     */
    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new LogListener()).setLevel(HttpLoggingInterceptor.Level.BODY);
    /**
     * Built before the constructor body runs, so it is ready when Retrofit receives it. Each
     * Api builds its own client and Retrofit. Keeping one instance avoids rebuilding
     * both for every request.
     */
    OkHttpClient httpClient = new OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .build();

    /**
     * Retrofit checks each ApiService method's annotations on that method's first call, not here.
     * A bad declaration therefore fails only when its wrapper is first used.
     */
    public Api() {

        // Gson parses every response into HttpResult of the declared type. JSON fields it does not
        // find are left null or at their defaults, not reported as errors.
        // RxJavaCallAdapterFactory.create() runs each call on whichever thread subscribes. The
        // threads are therefore decided by the operators each wrapper chains after the request,
        // not by this builder.
        apiService = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient)
                .build()
                .create(ApiService.class);
    }

    /**
     * Gives access to the raw request. The request is not sent until something subscribes to it,
     * and callers going this way must add their own chain and subscriber.
     */
    public ApiService getService() {
        // All wrappers call this accessor rather than the field, and through MyApp.getApi the
        // whole app ends up sharing this one proxy.
        return apiService;
    }

    /**
     * Every wrapper below repeats this exact chain with the same arguments, in the same order. A
     * change made to one of them has to be copied into all the others, or callers will see
     * different behaviour depending on which request they made. These methods return nothing, so
     * the subscriber passed in is the caller's only handle on the request.
     */
    public void login(Subscriber<HttpResult<User>> subscriber, PostEntity entity) {
        // subscribeOn(io) moves the blocking HTTP call off the caller's thread, and
        // unsubscribeOn(io) runs cancellation there too. observeOn(mainThread) delivers onNext,
        // onError and onCompleted on the main thread, so the subscriber may update views. A failed
        // request ends in onError, not in an HttpResult.
        getService()
                .login(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Sends the PostEntity to getStartPicture and parses the payload as StartPicture.
     */
    public void getStartPicture(Subscriber<HttpResult<StartPicture>> subscriber, PostEntity entity) {
        getService()
                .getStartPicture(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Calls getAds and parses the payload as AdList, a different model from the one getAdsBelow
     * uses.
     */
    public void getAds(Subscriber<HttpResult<AdList>> subscriber, PostEntity entity) {
        getService()
                .getAds(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Calls the service's getAdsBelowList; the wrapper and service names differ, and the payload
     * is AdBelowList.
     */
    public void getAdsBelow(Subscriber<HttpResult<AdBelowList>> subscriber, PostEntity entity) {
        getService()
                .getAdsBelowList(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Calls getPushNotices and parses the payload as TypeList, the same model getTypes and
     * getLotteryTypeList use, so a change to TypeList affects notices too.
     */
    public void getNotice(Subscriber<HttpResult<TypeList>> subscriber, PostEntity entity) {
        getService()
                .getPushNotices(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The raw HttpResult leaves the payload type unset. Gson then fills any data part with generic
     * maps, lists, strings, numbers and booleans rather than a model class. The same applies to
     * every other wrapper that takes a raw HttpResult.
     */
    public void updateUserInfo(Subscriber<HttpResult> subscriber, PostEntity entity) {
        // Calls modifyUser, the same service method updateUser calls, so the two wrappers send
        // identical requests for the same PostEntity.
        getService()
                .modifyUser(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Calls modifyPassword; the raw HttpResult means only the generic response fields reach the
     * subscriber as typed values.
     */
    public void modifyPassword(Subscriber<HttpResult> subscriber, PostEntity entity) {
        getService()
                .modifyPassword(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Calls feedback and returns a raw HttpResult, with any payload left as generic maps and
     * lists.
     */
    public void feedback(Subscriber<HttpResult> subscriber, PostEntity entity) {
        getService()
                .feedback(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Calls checkRegistered and parses the payload as IsRegistered.
     */
    public void isRegistered(Subscriber<HttpResult<IsRegistered>> subscriber, PostEntity entity) {
        getService()
                .checkRegistered(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Calls the service's modifyMobile; the wrapper name differs, and the result is a raw
     * HttpResult.
     */
    public void alterPhone(Subscriber<HttpResult> subscriber, PostEntity entity) {
        getService()
                .modifyMobile(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * CpResult is also the result type of getForecastDetail and of the apply and buy wrappers. A
     * field change in that model alters how all these responses are parsed.
     */
    public void getCpInfo(Subscriber<HttpResult<CpResult>> subscriber, PostEntity entity) {
        // Calls getCp, the same service method getForecastDetail calls, so both wrappers send the
        // same request.
        getService()
                .getCp(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Same service call as updateUserInfo, modifyUser, with the same raw HttpResult.
     */
    public void updateUser(Subscriber<HttpResult> subscriber, PostEntity entity) {
        getService()
                .modifyUser(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The result is parsed as Token, kept apart from the User returned by login.
     */
    public void getUploadToken(Subscriber<HttpResult<Token>> subscriber, PostEntity entity) {
        // Calls the service's getQiniuToken; only the wrapper's name differs.
        getService()
                .getQiniuToken(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Calls getAuthDetail and parses the payload as Auth; submitAuth sends the matching
     * submission.
     */
    public void getAuthInfo(Subscriber<HttpResult<Auth>> subscriber, PostEntity entity) {
        getService()
                .getAuthDetail(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Calls the service's forgetPassword; the wrapper is named resetPassword and returns a raw
     * HttpResult.
     */
    public void resetPassword(Subscriber<HttpResult> subscriber, PostEntity entity) {
        getService()
                .forgetPassword(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Calls verifyCode and parses the payload as VerifyResult.
     */
    public void verifyCode(Subscriber<HttpResult<VerifyResult>> subscriber, PostEntity entity) {
        getService()
                .verifyCode(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * SerialNo is shared with request, createGiftPack, getAlipayUrl, getWechatPayUrl, wechatPay and
     * aliPay. All seven responses are parsed into that one model.
     */
    public void recharge(Subscriber<HttpResult<SerialNo>> subscriber, PostEntity entity) {
        // Calls recharge, the same service method request calls, so both wrappers send the same
        // request.
        getService()
                .recharge(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Calls getExpert; getExpert and queryExpert below make this exact call too.
     */
    public void getExpertInfo(Subscriber<HttpResult<Expert>> subscriber, PostEntity entity) {
        getService()
                .getExpert(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Calls followExpert and returns a raw HttpResult.
     */
    public void followExpert(Subscriber<HttpResult> subscriber, PostEntity entity) {
        getService()
                .followExpert(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Same service method and chain as followExpert, so the two wrappers send identical requests.
     */
    public void follow(Subscriber<HttpResult> subscriber, PostEntity entity) {
        getService()
                .followExpert(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Same service call as getCpInfo, getCp, so forecast details are parsed as CpResult.
     */
    public void getForecastDetail(Subscriber<HttpResult<CpResult>> subscriber, PostEntity entity) {
        getService()
                .getCp(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Calls getCpForecast and parses one ExpertForecast, not the list model the forecast-list
     * wrappers use.
     */
    public void getExpertForecast(Subscriber<HttpResult<ExpertForecast>> subscriber, PostEntity entity) {
        getService()
                .getCpForecast(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * ExpertForecastList is also the result of getForecastPage, getForecasts,
     * getMyForecasts and getForecomList. All five lists depend on that one model's fields.
     */
    public void getForecastList(Subscriber<HttpResult<ExpertForecastList>> subscriber, PostEntity entity) {
        // Calls getExpertForecasts; the PostEntity decides which expert and page are requested.
        getService()
                .getExpertForecasts(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Calls getWithdrawals and parses the payload as RecordList.
     */
    public void getWithdrawalRecords(Subscriber<HttpResult<RecordList>> subscriber, PostEntity entity){
        getService()
                .getWithdrawals(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Calls getFans and parses the payload as FansList.
     */
    public void getFans(Subscriber<HttpResult<FansList>> subscriber, PostEntity entity){
        getService()
                .getFans(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Calls getFollows, the same service method getFollowingList calls.
     */
    public void getFollowList(Subscriber<HttpResult<FollowList>> subscriber, PostEntity entity){
        getService()
                .getFollows(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Calls getConsumeLogs and parses the payload as ConsumeLogList.
     */
    public void getConsumeLogs(Subscriber<HttpResult<ConsumeLogList>> subscriber, PostEntity entity){
        getService()
                .getConsumeLogs(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Calls getPurchaseRecords; deletePurchaseRecord removes entries through deleteTransaction.
     */
    public void queryPurchaseRecords(Subscriber<HttpResult<PurchaseRecordList>> subscriber, PostEntity entity){
        getService()
                .getPurchaseRecords(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Same chain as the wrappers above; only the parameter name differs. The passed object is
     * still the one handed to the final step.
     */
    public void getForecastPage(Subscriber<HttpResult<ExpertForecastList>> subscribe, PostEntity entity){
        // Calls getHotForecasts and parses the payload as ExpertForecastList.
        getService()
                .getHotForecasts(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    /**
     * Calls getHomeForecasts and parses the payload into the shared ExpertForecastList.
     */
    public void getForecasts(Subscriber<HttpResult<ExpertForecastList>> subscribe, PostEntity entity){
        getService()
                .getHomeForecasts(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    /**
     * Calls getMyForecasts and parses the payload into the shared ExpertForecastList.
     */
    public void getMyForecasts(Subscriber<HttpResult<ExpertForecastList>> subscribe, PostEntity entity){
        getService()
                .getMyForecasts(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    /**
     * Same result type as getLotteryTypeList, so both responses must fit TypeList.
     */
    public void getTypes(Subscriber<HttpResult<TypeList>> subscribe, PostEntity entity){
        // Calls the service's getTypes, the same call getLotteryTypeList makes.
        getService()
                .getTypes(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    /**
     * Same service method as getTypes, so the two wrappers send identical requests.
     */
    public void getLotteryTypeList(Subscriber<HttpResult<TypeList>> subscribe, PostEntity entity){
        getService()
                .getTypes(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    /**
     * Same service call and model as recharge, so it sends the same request under another name.
     */
    public void request(Subscriber<HttpResult<SerialNo>> subscribe, PostEntity entity){
        getService()
                .recharge(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    /**
     * ShareResult is also used by getShareRewards, getCommission, getPraiseStatus, getPraiseCount,
     * praise and rewardExpert. All seven depend on that one model's fields.
     */
    public void getShareInfo(Subscriber<HttpResult<ShareResult>> subscribe, PostEntity entity){
        // Calls getShareCommission, the same service method getShareRewards calls.
        getService()
                .getShareCommission(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    /**
     * Calls the service's getShareState; the wrapper name differs, and the payload is parsed as
     * TypeResult.
     */
    public void addShareCp(Subscriber<HttpResult<TypeResult>> subscribe, PostEntity entity){
        getService()
                .getShareState(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    /**
     * Calls the service's generateShareCode; the wrapper name differs, and the payload is parsed
     * as TypeResult.
     */
    public void addViewRecord(Subscriber<HttpResult<TypeResult>> subscribe, PostEntity entity){
        getService()
                .generateShareCode(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    /**
     * Same service method as getShareInfo, getShareCommission, with the same ShareResult model.
     */
    public void getShareRewards(Subscriber<HttpResult<ShareResult>> subscribe, PostEntity entity){
        getService()
                .getShareCommission(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    /**
     * FollowList is shared with getFollowList, getFollowingList and getMyPackageList, so all four
     * responses are parsed the same way.
     */
    public void getPackages(Subscriber<HttpResult<FollowList>> subscribe, PostEntity entity) {
        // Calls getPackList; getMyPackageList uses getMyPackList instead, and both parse into
        // FollowList.
        getService()
                .getPackList(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    /**
     * Same service method as getFollowList, getFollows, so the two wrappers send identical
     * requests.
     */
    public void getFollowingList(Subscriber<HttpResult<FollowList>> subscribe, PostEntity entity) {
        getService()
                .getFollows(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    /**
     * submitGuess and getMyGuessList both parse into GuessResult. A field change in that model
     * affects both.
     */
    public void submitGuess(Subscriber<HttpResult<GuessResult>> subscribe, PostEntity entity) {
        // Calls the service's getUserGuess; the wrapper is named submitGuess.
        getService()
                .getUserGuess(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    public void getMyGuessList(Subscriber<HttpResult<GuessResult>> subscribe, PostEntity entity) {
        // Calls getMyGuesses and parses the payload into the same GuessResult model submitGuess
        // uses.
        getService()
                .getMyGuesses(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    /**
     * Calls generateNovicePack and parses the payload into the shared SerialNo model.
     */
    public void createGiftPack(Subscriber<HttpResult<SerialNo>> subscribe, PostEntity entity) {
        getService()
                .generateNovicePack(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    /**
     * Calls zfbRecharge; aliPay calls the separate zfbNovicePackRecharge, and both parse into
     * SerialNo.
     */
    public void getAlipayUrl(Subscriber<HttpResult<SerialNo>> subscribe, PostEntity entity) {
        getService()
                .zfbRecharge(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    /**
     * Calls registerUser and returns a raw HttpResult, so any account data in the reply is
     * untyped.
     */
    public void register(Subscriber<HttpResult> subscriber, PostEntity entity) {
        getService()
                .registerUser(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Calls sendSmsCode and returns a raw HttpResult.
     */
    public void sendMessage(Subscriber<HttpResult> subscriber, PostEntity entity) {
        getService()
                .sendSmsCode(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Calls submitAuth; getAuthInfo reads the result back as Auth.
     */
    public void submitAuth(Subscriber<HttpResult> subscriber, PostEntity entity) {
        getService()
                .submitAuth(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Calls getUserDetail, the same service method queryUser calls, and parses the payload as
     * User, the model login also uses.
     */
    public void getUserInfo(Subscriber<HttpResult<User>> subscriber, PostEntity entity) {
        getService()
                .getUserDetail(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Same service method and model as getUserInfo, so the two wrappers send identical requests.
     */
    public void queryUser(Subscriber<HttpResult<User>> subscriber, PostEntity entity) {
        getService()
                .getUserDetail(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Third wrapper over the service's getExpert, alongside getExpertInfo and queryExpert.
     */
    public void getExpert(Subscriber<HttpResult<Expert>> subscriber, PostEntity entity) {
        getService()
                .getExpert(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Same service call as getExpertInfo and getExpert.
     */
    public void queryExpert(Subscriber<HttpResult<Expert>> subscriber, PostEntity entity) {
        getService()
                .getExpert(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Calls the service's buyPackage and parses the payload as PackageList; the wrapper is named
     * followPackage.
     */
    public void followPackage(Subscriber<HttpResult<PackageList>> subscriber, PostEntity entity) {
        getService()
                .buyPackage(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Calls getMyPackList and parses the payload into the shared FollowList model.
     */
    public void getMyPackageList(Subscriber<HttpResult<FollowList>> subscriber, PostEntity entity) {
        getService()
                .getMyPackList(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Calls getForecastComments; the wrapper is named getForecomList, and the payload is the
     * shared ExpertForecastList.
     */
    public void getForecomList(Subscriber<HttpResult<ExpertForecastList>> subscriber, PostEntity entity) {
        getService()
                .getForecastComments(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Calls applyBuyCp, the same service method applyForecast calls.
     */
    public void applyBuy(Subscriber<HttpResult<CpResult>> subscriber, PostEntity entity) {
        getService()
                .applyBuyCp(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Same service method as applyBuy, so the two wrappers send identical requests.
     */
    public void applyForecast(Subscriber<HttpResult<CpResult>> subscriber, PostEntity entity) {
        getService()
                .applyBuyCp(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Calls buyCp, the same service method buyForecast calls, and parses the payload as CpResult.
     */
    public void buy(Subscriber<HttpResult<CpResult>> subscriber, PostEntity entity) {
        getService()
                .buyCp(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Same service method as buy, so the two wrappers send identical requests.
     */
    public void buyForecast(Subscriber<HttpResult<CpResult>> subscriber, PostEntity entity) {
        getService()
                .buyCp(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Calls operateCp and returns a raw HttpResult.
     */
    public void operateForecast(Subscriber<HttpResult> subscriber, PostEntity entity) {
        getService()
                .operateCp(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Calls addCp and returns a raw HttpResult.
     */
    public void addCp(Subscriber<HttpResult> subscriber, PostEntity entity) {
        getService()
                .addCp(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Calls the service's deleteTransaction; the wrapper is named deletePurchaseRecord.
     */
    public void deletePurchaseRecord(Subscriber<HttpResult> subscriber, PostEntity entity) {
        getService()
                .deleteTransaction(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Calls the service's getDownTime; the wrapper is named getAdvert, and the result is a raw
     * HttpResult with an untyped payload.
     */
    public void getAdvert(Subscriber<HttpResult> subscriber, PostEntity entity) {
        getService()
                .getDownTime(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Calls hasPraised and parses the payload into the shared ShareResult.
     */
    public void getPraiseStatus(Subscriber<HttpResult<ShareResult>> subscriber, PostEntity entity) {
        getService()
                .hasPraised(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Calls getPraiseCount and parses the payload into the shared ShareResult.
     */
    public void getPraiseCount(Subscriber<HttpResult<ShareResult>> subscriber, PostEntity entity) {
        getService()
                .getPraiseCount(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Calls doPraise and parses the payload into the shared ShareResult.
     */
    public void praise(Subscriber<HttpResult<ShareResult>> subscriber, PostEntity entity) {
        getService()
                .doPraise(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Calls doReward and parses the payload into the shared ShareResult.
     */
    public void rewardExpert(Subscriber<HttpResult<ShareResult>> subscriber, PostEntity entity) {
        getService()
                .doReward(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Calls the service's getShareRule; the wrapper is named getCommission.
     */
    public void getCommission(Subscriber<HttpResult<ShareResult>> subscriber, PostEntity entity) {
        getService()
                .getShareRule(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Calls getInviteCode and parses the payload as TypeResult, the model shared by every invite
     * wrapper.
     */
    public void getInviteInfo(Subscriber<HttpResult<TypeResult>> subscriber, PostEntity entity) {
        getService()
                .getInviteCode(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Calls the service's getSpreadInfo; the wrapper is named getInviteDetail.
     */
    public void getInviteDetail(Subscriber<HttpResult<TypeResult>> subscriber, PostEntity entity) {
        getService()
                .getSpreadInfo(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Calls the service's checkInviteCode; the wrapper is named getInviteStatus.
     */
    public void getInviteStatus(Subscriber<HttpResult<TypeResult>> subscriber, PostEntity entity) {
        getService()
                .checkInviteCode(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Calls the service's submitInviteCode; the wrapper is named applyInviteCode.
     */
    public void applyInviteCode(Subscriber<HttpResult<TypeResult>> subscriber, PostEntity entity) {
        getService()
                .submitInviteCode(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Calls wxRecharge; wechatPay calls the separate wxNovicePackRecharge, and both parse into
     * SerialNo.
     */
    public void getWechatPayUrl(Subscriber<HttpResult<SerialNo>> subscriber, PostEntity entity) {
        getService()
                .wxRecharge(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Calls wxNovicePackRecharge and parses the payload into SerialNo.
     */
    public void wechatPay(Subscriber<HttpResult<SerialNo>> subscriber, PostEntity entity) {
        getService()
                .wxNovicePackRecharge(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Calls zfbNovicePackRecharge and parses the payload into SerialNo.
     */
    public void aliPay(Subscriber<HttpResult<SerialNo>> subscriber, PostEntity entity) {
        getService()
                .zfbNovicePackRecharge(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Calls submitWithdrawal and returns a raw HttpResult; getWithdrawalRecords reads the
     * resulting records.
     */
    public void withdraw(Subscriber<HttpResult> subscriber, PostEntity entity) {
        getService()
                .submitWithdrawal(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
