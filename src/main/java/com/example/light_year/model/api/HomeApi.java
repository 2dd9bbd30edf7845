/*
 * Retrofit declaration of the app's home and user endpoints, each returning an RxJava Flowable
 * that sends the request on subscription. Most methods take a prebuilt RequestBody, such as the
 * JSON body ProcessManager passes to riskManageReport. Three methods are form-encoded and take
 * device fields one by one instead. Under Retrofit's URL rules, paths starting with "/" resolve
 * against the base URL's host root, while relative ones such as "token/get.json" and
 * "api/v1/user/androidLogin" resolve against the base URL's own path.
 */
package com.example.light_year.model.api;

import com.example.light_year.model.bean.AdConfigBean;
import com.example.light_year.model.bean.AdUseCountBean;
import com.example.light_year.model.bean.AnalysisNumericalBean;
import com.example.light_year.model.bean.CurrencyBean;
import com.example.light_year.model.bean.HandleLogBean;
import com.example.light_year.model.bean.HomeBannerBean;
import com.example.light_year.model.bean.HomeTokenBean;
import com.example.light_year.model.bean.HomeUiBean;
import com.example.light_year.model.bean.LoginBean;
import com.example.light_year.model.bean.ReportFunctionBean;
import com.example.light_year.model.bean.RiskManagerBean;
import com.example.light_year.model.bean.ScanNavigationBean;
import com.example.light_year.model.bean.SubscriptionStyleBean;
import com.example.light_year.model.bean.SubscriptionStyleBuyBean;
import com.example.light_year.model.bean.UpdateAppBean;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Only the annotations define the requests. Retrofit builds the implementation at runtime, so a
 * path or parameter annotation change alters the wire request directly.
 */
public interface HomeApi {
    //轮播图列表接口
    @POST("/api/v1/previous/bannerList")
    Flowable<HomeBannerBean> getBannerData(@Body RequestBody requestBody);
    //扫描导航接口
    @POST("/api/v1/previous/scanNavigation")
    Flowable<ScanNavigationBean> scanNavigation(@Body RequestBody requestBody);
    //支付回调
    @POST("/api/v1/previous/callbackWechatPay")
    Flowable<LoginBean> getBuyCallBack(@Body RequestBody requestBody);
    /**
     * The home navigation reply is mapped to HomeUiBean.
     */
    @POST("/api/v1/previous/homeNavigation")
    Flowable<HomeUiBean> getHomeData(@Body RequestBody requestBody);

    @FormUrlEncoded
    @POST("token/get.json")
    Flowable<HomeTokenBean> getHomeTokenData(@Field("UA") String UAData, @Field("IP") String IPData,
                                             @Field("MAC") String MACData, @Field("OS") String OSData,
                                             @Field("OAID") String OAIDData, @Field("androidId") String aiID,
                                             @Field("imei") String imei, @Field("appstore") String appstore,
                                             @Field("bid")String bid);

    /**
     * The event status is an int, and Retrofit sends it as its decimal string in the form.
     */
    @FormUrlEncoded
    @POST("remu/event/add.json")
    Flowable<ReportFunctionBean> reportFunction(@Field("event") String reportFunctionEvent, @Field("user") String userData,
                                                @Field("status") int status, @Field("bid")String bid, @Field("UA") String UAData,
                                                @Field("IP") String IPData, @Field("MAC") String MACData, @Field("OS") String OSData,
                                                @Field("OAID") String OAIDData, @Field("androidId") String aiID, @Field("imei") String imei,
                                                @Field("appstore") String appstore);
    /**
     * Uses the same form layout as reportFunction, but leads with bid and adds a Deepaikey field.
     */
    @FormUrlEncoded
    @POST("remu/error/deepAI.json")
    Flowable<ReportFunctionBean> replaceToken(@Field("bid") String tokenDataBid, @Field("Deepaikey") String DeepaikeyData,
                                              @Field("UA") String UAData,
                                              @Field("IP") String IPData, @Field("MAC") String MACData, @Field("OS") String OSData,
                                              @Field("OAID") String OAIDData, @Field("androidId") String aiID, @Field("imei") String imei,
                                              @Field("appstore") String appstore);





    /**
     * Like the other JSON endpoints, the body is built by the caller, and this interface adds no
     * content type.
     */
    @POST("/api/v1/user/androidLoginActive")
    Flowable<LoginBean> getLoginActiveData(@Body RequestBody requestBody);
    /**
     * Uses the same LoginBean reply type as the login and invite calls, so those calls share one
     * response model.
     */
    @POST("/api/v1/user/updateAndroidDevice")
    Flowable<LoginBean> getUserUpdate(@Body RequestBody requestBody);

    /**
     * The app update check reply is parsed into UpdateAppBean.
     */
    @POST("/api/v1/user/updateApp")
    Flowable<UpdateAppBean> updateApp(@Body RequestBody requestBody);
    /**
     * The handle log endpoint accepts whatever JSON body the caller builds.
     */
    @POST("/api/v1/repairOldPhotos/saveImageHandleLog")
    Flowable<HandleLogBean> getImageHandleLog(@Body RequestBody requestBody);

    /**
     * The same path is declared again for getAnalysisNumeric with a different reply type, so one
     * reply is parsed into two models depending on the method called.
     */
    @POST("/api/v1/user/getCommonPheromoneList")
    Flowable<CurrencyBean> getCurrencyData(@Body RequestBody requestBody);

    //风险管控
    @POST("/api/v1/previous/getFraud")
    Flowable<RiskManagerBean> getRiskManage(@Body RequestBody requestBody);
    //提交风控
    @POST("/api/v1/previous/reportFraud")
    Flowable<RiskManagerBean> riskManageReport(@Body RequestBody requestBody);

    /**
     * Reads the style-specific member purchase options.
     */
    @POST("/api/v1/user/memberInfoListByStyle")
    Flowable<SubscriptionStyleBuyBean> getStyleBuyData(@Body RequestBody requestBody);

    /**
     * The user config reply is mapped to SubscriptionStyleBean.
     */
    @POST("/api/v1/user/getUserConfig")
    Flowable<SubscriptionStyleBean> getStyleData(@Body RequestBody requestBody);

    /**
     * Same request as getCurrencyData, parsed as AnalysisNumericalBean instead of CurrencyBean.
     */
    @POST("/api/v1/user/getCommonPheromoneList")
    Flowable<AnalysisNumericalBean> getAnalysisNumeric(@Body RequestBody requestBody);

    //登录
    @POST("api/v1/user/androidLogin")
    Flowable<LoginBean> getMineLoginData(@Body RequestBody requestBody);

    /**
     * Returns the user profile in the shared LoginBean shape.
     */
    @POST("/api/v1/user/userInfo")
    Flowable<LoginBean> getUserInfo(@Body RequestBody requestBody);
    //更新修复次数
    @POST("/api/v1/invite/minusInviteRepairCount")
    Flowable<LoginBean> getMinusInViteRepairCount(@Body RequestBody requestBody);
    /**
     * Shares LoginBean with the other invite call, minusInviteRepairCount.
     */
    @POST("/api/v1/invite/createInviteRela")
    Flowable<LoginBean> getCreateInviteRela(@Body RequestBody requestBody);
    //用户行为日志
    @POST("/api/v1/user/log")
    Flowable<LoginBean> getUserLogData(@Body RequestBody requestBody);

    //广告相关的配置
    @POST("/api/v1/advert/advertConfigInfo")
    Flowable<AdConfigBean> getAdConfig(@Body RequestBody requestBody);

    //用户广告使用次数
    @POST("/api/v1/advert/userAdvertControlInfo")
    Flowable<AdUseCountBean> getAdUseCount(@Body RequestBody requestBody);
}
