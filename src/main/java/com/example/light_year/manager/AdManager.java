/*
 * Decides whether an ad may be shown and keeps per-feature usage counters. isNeedShowAD checks the
 * VIP flag first, then the server's list of enabled ad classes held in adConfig, then a
 * class-specific rule. Those rules use counters stored through RXSPTool under keys suffixed with
 * the feature type. getAdConfigAndUserCount fills adConfig and the counters from the network, and
 * the reduce methods lower a counter by one after use. Until a response with a non-empty strategy
 * arrives, adConfig stays null and every ad check returns false.
 */
package com.example.light_year.manager;

import android.content.Context;
import android.text.TextUtils;

import com.example.light_year.constans.Constant;
import com.example.light_year.model.bean.AdUseCountBean;
import com.example.light_year.network.NetUtil;
import com.example.light_year.utils.GetEquipmentInfoBean;
import com.example.light_year.utils.GsonUtils;
import com.example.light_year.utils.Loger;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.utils.RxUtils;
import com.example.light_year.utils.SignUtils;

import java.util.Arrays;
import java.util.List;

public class AdManager {
    private static final String TAG = "AdManager";

    /**
     * Comma-separated ad class numbers; for example, "1,3" enables classes 1 and 3, and entries
     * are matched as exact strings.
     */
    private static String adConfig;

    /**
     * Set only to true, when the config response has izInvite "1"; nothing in this class clears
     * it.
     */
    public static boolean isShowInvitation;

    public static boolean isNeedShowAD(Context context, int adClass) {
        // With feature type -1, class 1 and class 3 checks read the keys ending in "-1", such as
        // "restSeeAdVideoCount-1".
        return isNeedShowAD(context, adClass, -1);
    }

    /**
     *
     * @param context
     * @param adClass 广告类型
     * @param featureType 功能类型，-1 表示未指定
     * @return
     */
    public static boolean isNeedShowAD(Context context, int adClass, int featureType) {
        boolean vip = PSUserManager.isVIP(context);
        if (vip) {
            //是会员，不展示广告
            return false;
        }
        // A null config and a class missing from the list both disable the ad; with "1,3", class 2
        // returns false here.
        boolean isDisabled = adConfig == null || !Arrays.asList(adConfig.split(",")).contains(String.valueOf(adClass));
        if (isDisabled) {
            //网络未开启广告，关闭广告
            return false;
        }
        // Class 1 needs a remaining video count above zero, and class 3 needs
        // Constant.isAdInitSuccess with the feature not yet marked active; any other enabled class
        // is shown.
        if (adClass == 1) {
            // 激励广告
            return canSeeAdVideo(context, featureType);
        } else if (adClass == 3) {
            // 广告初始化成功且该功能未激活时展示
            return Constant.isAdInitSuccess && !isProcessActive(context, featureType);
        } else {
            // 开关广告
            return true;
        }
    }

    /**
     * 指定功能是否已激活
     * @param context
     * @param featureType
     * @return
     */
    public static boolean isProcessActive(Context context, int featureType) {
        return RXSPTool.getBoolean(context, "isProcessActive" + featureType);
    }

    public static void setProcessActive(Context context, int featureType, boolean active) {
        RXSPTool.putBoolean(context, "isProcessActive" + featureType, active);
    }

    /**
     * adCount 剩余可观看视频次数
     * @param context
     * @return
     */
    public static boolean canSeeAdVideo(Context context, int featureType) {
        int adCount = RXSPTool.getInt(context, "restSeeAdVideoCount" + featureType);
        Loger.e(TAG, "canSeeAdVideo adCount : " + adCount);
        // A count of 0 or below reads as exhausted, including a count driven negative by
        // reduceAdVideoCount.
        return adCount > 0;
    }

    public static void reduceAdVideoCount(Context context, int featureType) {
        int adCount = RXSPTool.getInt(context,"restSeeAdVideoCount" + featureType);
        Loger.e(TAG, "reduceAdVideoCount adCount : " + adCount);
        // Decrements with no lower bound, so 0 becomes -1; cacheUseCount overwrites this key on
        // the next fetch.
        RXSPTool.putInt(context,"restSeeAdVideoCount" + featureType, adCount - 1);
    }

    /**
     * processCount 剩余可处理图片次数
     * @param context
     * @return
     */
    public static boolean canProcessPhoto(Context context,int featureType) {
        int processCount = RXSPTool.getInt(context,"restProcessPhotoCount" + featureType);
        Loger.e(TAG, "canProcessPhoto processCount : " + processCount);
        return processCount > 0;
    }

    public static void reduceProcessCount(Context context, int featureType) {
        int processCount = RXSPTool.getInt(context,"restProcessPhotoCount" + featureType);
        Loger.e(TAG, "reduceProcessCount processCount : " + processCount);
        RXSPTool.putInt(context,"restProcessPhotoCount" + featureType, processCount - 1);
    }

    /**
     * 请求广告配置，并获取各个功能的可用次数
     */
    public static void getAdConfigAndUserCount(Context context, OnSuccessListener onSuccess) {
        Loger.e(TAG, "getAdConfigAndUserCount");
        GetEquipmentInfoBean equipmentInfo = PSEquipmentInfoManager.getEquipmentInfo(context, "getAdConfig");
        // Returns without calling onSuccess and without starting getAdUseCount if no payload was
        // built.
        if (equipmentInfo == null || equipmentInfo.getParams() == null || equipmentInfo.getHashMap() == null) {
            return;
        }
        String token = PSUserManager.getToken(context);
        // Logged-out users send the literal token "login". The token goes into both maps because
        // params is the map that gets signed.
        if (TextUtils.isEmpty(token)) {
            equipmentInfo.getParams().put("token", "login");
            equipmentInfo.getHashMap().put("token", "login");
        } else {
            equipmentInfo.getParams().put("token", token);
            equipmentInfo.getHashMap().put("token", token);
        }
        // The builder signed params before the token was added, so the sign is recomputed and
        // overwrites the one already in the body map.
        String sign = SignUtils.getRequestSign(equipmentInfo.getParams());
        equipmentInfo.getHashMap().put("sign", sign);
        String json = GsonUtils.toJson(equipmentInfo.getHashMap());
        NetUtil.getHomeApi().getAdConfig(NetUtil.getJsonRequestBody(json)).compose(RxUtils.rxScheduler()).subscribe(bean -> {
            Loger.e(TAG,"bean.code : " + bean.code);
            if (bean.code == 200 && bean.result != null) {
                Loger.e(TAG,"bean.result.advertStrategy : " + bean.result.advertStrategy);
                // onSuccess fires only when a non-empty strategy arrives; a 200 reply with an
                // empty strategy leaves the previous adConfig in place.
                if (!TextUtils.isEmpty(bean.result.advertStrategy)) {
                    adConfig = bean.result.advertStrategy;
                    if (bean.result.izInvite.equals("1")) {
                        isShowInvitation = true;
                    }
                    if (onSuccess != null) {
                        onSuccess.onSuccess();
                    }
                }
                // Logged-out users take their counts from advertFraudList, because getAdUseCount
                // builds no payload without a token and returns early.
                if(!PSUserManager.isLogin(context)) {
                    // 未登录，设置处理条件判断，包括每个功能可处理次数和广告观看次数
                    List<AdUseCountBean.Result> resultList = bean.result.advertFraudList;
                    if (resultList != null && resultList.size() > 0) {
                        cacheUseCount(context, resultList);
                    }
                }
            }
        }, throwable -> Loger.e(TAG, throwable.getMessage()));
        // Started right away rather than after the config reply, so both requests run at once;
        // whichever reply reaches cacheUseCount last sets the counters.
        getAdUseCount(context);
    }

    /**
     * 获取各个功能的可处理次数和广告观看次数
     */
    public static void getAdUseCount(Context context) {
        // getEquipmentInfo returns null for this request when no token is stored, so this fetch
        // happens only for logged-in users.
        GetEquipmentInfoBean equipmentInfo = PSEquipmentInfoManager.getEquipmentInfo(context, "getAdUseCount");
        if (equipmentInfo == null || equipmentInfo.getHashMap() == null) {
            return;
        }
        String json = GsonUtils.toJson(equipmentInfo.getHashMap());
        NetUtil.getHomeApi().getAdUseCount(NetUtil.getJsonRequestBody(json)).compose(RxUtils.rxScheduler()).subscribe(bean -> {
            Loger.e(TAG,"bean.code : " + bean.code);
            if (bean.code == 200 && bean.result != null) {
                if (bean.result.size() > 0) {
                    cacheUseCount(context, bean.result);
                }
            }
        }, throwable -> Loger.e(TAG,throwable.getMessage()));
    }

    /**
     * 缓存各个功能的处理次数和广告观看次数
     * @param context
     */
    private static void cacheUseCount(Context context, List<AdUseCountBean.Result> resultList) {
        Loger.e(TAG, "cacheUseCount");
        //循环记录每个功能的次数
        for (AdUseCountBean.Result result : resultList) {
            // featureCode arrives as a numeric string and is mapped to the feature type used in
            // the keys. For example, handleNum 3 and limitNum 2 for type 5 set
            // restProcessPhotoCount5 to 3 and restSeeAdVideoCount5 to 2, replacing the earlier
            // values.
            int code = Integer.parseInt(result.featureCode);
            int type = Constant.getTypeByCode(code);
            int adCount = result.limitNum;//可观看视频次数
            int processCount = result.handleNum;//可处理次数
            Loger.e(TAG, "code : "+code+ ", type : " + type + ", processCount : "+processCount+", adCount : "+adCount);
            RXSPTool.putInt(context, "restProcessPhotoCount" + type, processCount);
            RXSPTool.putInt(context,"restSeeAdVideoCount" + type, adCount);
        }
    }

    public interface OnSuccessListener {

        void onSuccess();
    }
}
