package com.oblatix.footballlotterymaster.api;

import b.an;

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

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.cx;

/**
 * Wraps the ApiService requests and subscribes the given subscriber to each of them.
 */
public class LotteryApiClient {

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
    LoggingInterceptor loggingInterceptor = new LoggingInterceptor().setLevel(LoggingInterceptor.Level.BODY);
    /**
     * Built before the constructor body runs, so it is ready when Retrofit receives it. Each
     * LotteryApiClient builds its own client and Retrofit. Keeping one instance avoids rebuilding
     * both for every request.
     */
    an httpClient = new an.a_2()
            .a(loggingInterceptor)
            .c();

    /**
     * Retrofit checks each ApiService method's annotations on that method's first call, not here.
     * A bad declaration therefore fails only when its wrapper is first used.
     */
    public LotteryApiClient() {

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
    public ApiService getApiService() {
        return apiService;
    }

    /**
     * Every wrapper below repeats this exact chain with the same arguments, in the same order. A
     * change made to one of them has to be copied into all the others, or callers will see
     * different behaviour depending on which request they made. These methods return nothing, so
     * the subscriber passed in is the caller's only handle on the request.
     */
    public void login(cx<HttpResult<User>> subscriber, PostEntity entity) {
        getApiService()
                .login(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscriber);
    }

    public void quickLogin(cx<HttpResult<User>> subscriber, PostEntity entity) {
        getApiService()
                .quickLogin(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscriber);
    }

    public void getStartPicture(cx<HttpResult<StartPicture>> subscriber, PostEntity entity) {
        getApiService()
                .getStartPicture(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscriber);
    }

    public void getAdList(cx<HttpResult<AdList>> subscriber, PostEntity entity) {
        getApiService()
                .getAdList(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscriber);
    }

    public void getAdBelowList(cx<HttpResult<AdBelowList>> subscriber, PostEntity entity) {
        getApiService()
                .getAdBelowList(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscriber);
    }

    public void getNotice(cx<HttpResult<Notice>> subscriber, PostEntity entity) {
        getApiService()
                .getNotice(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscriber);
    }

    /**
     * The raw HttpResult leaves the payload type unset. Gson then fills any data part with generic
     * maps, lists, strings, numbers and booleans rather than a model class. The same applies to
     * every other wrapper that takes a raw HttpResult.
     */
    public void updateUserInfo(cx<HttpResult> subscriber, PostEntity entity) {
        getApiService()
                .updateUserInfo(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscriber);
    }

    public void changePassword(cx<HttpResult> subscriber, PostEntity entity) {
        getApiService()
                .changePassword(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscriber);
    }

    public void feedback(cx<HttpResult> subscriber, PostEntity entity) {
        getApiService()
                .feedback(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscriber);
    }

    public void checkRegistered(cx<HttpResult<IsRegistered>> subscriber, PostEntity entity) {
        getApiService()
                .checkRegistered(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscriber);
    }

    public void bindPhone(cx<HttpResult> subscriber, PostEntity entity) {
        getApiService()
                .bindPhone(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscriber);
    }

    public void unbindPhone(cx<HttpResult> subscriber, PostEntity entity) {
        getApiService()
                .unbindPhone(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscriber);
    }

    /**
     * CpResult is also the result type of getCpStatistics and getCpDetail. A field change in that
     * model alters how all three responses are parsed.
     */
    public void getCpResult(cx<HttpResult<CpResult>> subscriber, PostEntity entity) {
        getApiService()
                .getCpResult(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscriber);
    }

    public void updateAvatar(cx<HttpResult> subscriber, PostEntity entity) {
        getApiService()
                .updateAvatar(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscriber);
    }

    /**
     * The result is parsed as Token, kept apart from the User returned by login and quickLogin.
     */
    public void refreshToken(cx<HttpResult<Token>> subscriber, PostEntity entity) {
        getApiService()
                .refreshToken(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscriber);
    }

    public void logout(cx<HttpResult> subscriber, PostEntity entity) {
        getApiService()
                .logout(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscriber);
    }

    public void getAuthStatus(cx<HttpResult<Auth>> subscriber, PostEntity entity) {
        getApiService()
                .getAuthStatus(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscriber);
    }

    public void deleteAccount(cx<HttpResult> subscriber, PostEntity entity) {
        getApiService()
                .deleteAccount(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscriber);
    }

    public void setPassword(cx<HttpResult> subscriber, PostEntity entity) {
        getApiService()
                .setPassword(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscriber);
    }

    public void verifyIdentity(cx<HttpResult<VerifyResult>> subscriber, PostEntity entity) {
        getApiService()
                .verifyIdentity(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscriber);
    }

    /**
     * SerialNo is shared with getSerialNumber, getSerialRecord, getOrderSerial, getPaySerial and
     * getRefundSerial. All six responses are parsed into that one model.
     */
    public void getSerialNo(cx<HttpResult<SerialNo>> subscriber, PostEntity entity) {
        getApiService()
                .getSerialNo(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscriber);
    }

    /**
     * Typed as a raw HttpResult, so nothing from the response body is parsed into a model class.
     */
    public void submitOrder(cx<HttpResult> subscriber, PostEntity entity) {
        getApiService()
                .submitOrder(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscriber);
    }

    public void getExpertInfo(cx<HttpResult<Expert>> subscriber, PostEntity entity) {
        getApiService()
                .getExpertInfo(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscriber);
    }

    public void followExpert(cx<HttpResult> subscriber, PostEntity entity) {
        getApiService()
                .followExpert(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscriber);
    }

    public void unfollowExpert(cx<HttpResult> subscriber, PostEntity entity) {
        getApiService()
                .unfollowExpert(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscriber);
    }

    public void reportContent(cx<HttpResult> subscriber, PostEntity entity) {
        getApiService()
                .reportContent(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscriber);
    }

    public void uploadImage(cx<HttpResult> subscriber, PostEntity entity) {
        getApiService()
                .uploadImage(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscriber);
    }

    public void getCpStatistics(cx<HttpResult<CpResult>> subscriber, PostEntity entity) {
        getApiService()
                .getCpStatistics(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscriber);
    }

    public void getCpDetail(cx<HttpResult<CpResult>> subscriber, PostEntity entity) {
        getApiService()
                .getCpDetail(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscriber);
    }

    public void getExpertForecast(cx<HttpResult<ExpertForecast>> subscriber, PostEntity entity) {
        getApiService()
                .getExpertForecast(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscriber);
    }

    /**
     * ExpertForecastList is also the result of getHotForecasts, getRecommendForecasts,
     * getMyForecasts and getFollowForecasts. All five lists depend on that one model's fields.
     */
    public void getExpertForecastList(cx<HttpResult<ExpertForecastList>> subscriber, PostEntity entity) {
        getApiService()
                .getExpertForecastList(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscriber);
    }

    public void getRecordList(cx<HttpResult<RecordList>> subscriber, PostEntity entity){
        getApiService()
                .getRecordList(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscriber);
    }

    public void getFansList(cx<HttpResult<FansList>> subscriber, PostEntity entity){
        getApiService()
                .getFansList(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscriber);
    }

    public void getFollowList(cx<HttpResult<FollowList>> subscriber, PostEntity entity){
        getApiService()
                .getFollowList(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscriber);
    }

    public void getConsumeLogs(cx<HttpResult<ConsumeLogList>> subscriber, PostEntity entity){
        getApiService()
                .getConsumeLogs(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscriber);
    }

    public void getPurchaseRecords(cx<HttpResult<PurchaseRecordList>> subscriber, PostEntity entity){
        getApiService()
                .getPurchaseRecords(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscriber);
    }

    /**
     * Same chain as the wrappers above; only the parameter name differs. The passed object is
     * still the one handed to the final step.
     */
    public void getHotForecasts(cx<HttpResult<ExpertForecastList>> subscribe, PostEntity entity){
        getApiService()
                .getHotForecasts(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscribe);
    }

    public void getRecommendForecasts(cx<HttpResult<ExpertForecastList>> subscribe, PostEntity entity){
        getApiService()
                .getRecommendForecasts(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscribe);
    }

    public void getMyForecasts(cx<HttpResult<ExpertForecastList>> subscribe, PostEntity entity){
        getApiService()
                .getMyForecasts(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscribe);
    }

    /**
     * Same result type as getLotteryTypeList, so both responses must fit TypeList.
     */
    public void getLotteryTypes(cx<HttpResult<TypeList>> subscribe, PostEntity entity){
        getApiService()
                .getLotteryTypes(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscribe);
    }

    public void getLotteryTypeList(cx<HttpResult<TypeList>> subscribe, PostEntity entity){
        getApiService()
                .getLotteryTypeList(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscribe);
    }

    public void getFollowForecasts(cx<HttpResult<ExpertForecastList>> subscribe, PostEntity entity){
        getApiService()
                .getFollowForecasts(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscribe);
    }

    public void getSerialNumber(cx<HttpResult<SerialNo>> subscribe, PostEntity entity){
        getApiService()
                .getSerialNumber(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscribe);
    }

    public void getSerialRecord(cx<HttpResult<SerialNo>> subscribe, PostEntity entity){
        getApiService()
                .getSerialRecord(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscribe);
    }

    /**
     * TypeResult is shared by getTypeInfo, getBetTypes, getWinNumbers, getMatchList and
     * getOddsList as well. A field added for one of these responses becomes part of all six
     * parsers.
     */
    public void getTypeDetail(cx<HttpResult<TypeResult>> subscribe, PostEntity entity){
        getApiService()
                .getTypeDetail(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscribe);
    }

    public void getTypeInfo(cx<HttpResult<TypeResult>> subscribe, PostEntity entity){
        getApiService()
                .getTypeInfo(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscribe);
    }

    /**
     * ShareResult is also used by getShareStatus, shareForecast, shareOrder, shareLottery and
     * getShareRewards. All six depend on that one model's fields.
     */
    public void getShareInfo(cx<HttpResult<ShareResult>> subscribe, PostEntity entity){
        getApiService()
                .getShareInfo(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscribe);
    }

    public void getShareStatus(cx<HttpResult<ShareResult>> subscribe, PostEntity entity){
        getApiService()
                .getShareStatus(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscribe);
    }

    public void getBetTypes(cx<HttpResult<TypeResult>> subscribe, PostEntity entity){
        getApiService()
                .getBetTypes(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscribe);
    }

    public void getWinNumbers(cx<HttpResult<TypeResult>> subscribe, PostEntity entity){
        getApiService()
                .getWinNumbers(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscribe);
    }

    public void getMatchList(cx<HttpResult<TypeResult>> subscribe, PostEntity entity){
        getApiService()
                .getMatchList(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscribe);
    }

    public void getOddsList(cx<HttpResult<TypeResult>> subscribe, PostEntity entity){
        getApiService()
                .getOddsList(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscribe);
    }

    public void shareForecast(cx<HttpResult<ShareResult>> subscribe, PostEntity entity){
        getApiService()
                .shareForecast(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscribe);
    }

    public void shareOrder(cx<HttpResult<ShareResult>> subscribe, PostEntity entity){
        getApiService()
                .shareOrder(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscribe);
    }

    public void shareLottery(cx<HttpResult<ShareResult>> subscribe, PostEntity entity){
        getApiService()
                .shareLottery(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscribe);
    }

    public void getShareRewards(cx<HttpResult<ShareResult>> subscribe, PostEntity entity){
        getApiService()
                .getShareRewards(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscribe);
    }

    /**
     * FollowList is shared with getFollowList and getFollowingList, so all three responses are
     * parsed the same way.
     */
    public void getFollowers(cx<HttpResult<FollowList>> subscribe, PostEntity entity) {
        getApiService()
                .getFollowers(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscribe);
    }

    public void getPackages(cx<HttpResult<PackageList>> subscribe, PostEntity entity) {
        getApiService()
                .getPackages(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscribe);
    }

    public void getFollowingList(cx<HttpResult<FollowList>> subscribe, PostEntity entity) {
        getApiService()
                .getFollowingList(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscribe);
    }

    /**
     * submitGuess and getGuessResult both parse into GuessResult. A field change in that model
     * affects both.
     */
    public void submitGuess(cx<HttpResult<GuessResult>> subscribe, PostEntity entity) {
        getApiService()
                .submitGuess(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscribe);
    }

    public void getGuessResult(cx<HttpResult<GuessResult>> subscribe, PostEntity entity) {
        getApiService()
                .getGuessResult(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscribe);
    }

    public void getOrderSerial(cx<HttpResult<SerialNo>> subscribe, PostEntity entity) {
        getApiService()
                .getOrderSerial(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscribe);
    }

    public void getPaySerial(cx<HttpResult<SerialNo>> subscribe, PostEntity entity) {
        getApiService()
                .getPaySerial(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscribe);
    }

    public void getRefundSerial(cx<HttpResult<SerialNo>> subscribe, PostEntity entity) {
        getApiService()
                .getRefundSerial(entity)
                .d(rx.h.c_2.e())
                .g(rx.h.c_2.e())
                .a(rx.a.b.a_2.a())
                .b(subscribe);
    }
}
