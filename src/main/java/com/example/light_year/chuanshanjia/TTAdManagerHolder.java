package com.example.light_year.chuanshanjia;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.example.light_year.utils.Loger;

/**
 * Holds the ad network SDK for the process: MyApp calls init once at start and stores the result
 * in Constant.isAdInitSuccess.
 */
public class TTAdManagerHolder {
    private static final String TAG = "TTAdManagerHolder";
    static final String APP_ID = "5238791";
    /** Banner slot of the photo selection page (ad class 8). */
    static final String BANNER_CODE_ID = "948562301";
    /** Reward video slot. */
    static final String REWARD_CODE_ID = "948562317";

    public static boolean init(Context context) {
        boolean success = TTAdSdk.init(context, new TTAdConfig.Builder().appId(APP_ID).build());
        Loger.e(TAG, "ad sdk init : " + success);
        return success;
    }

    /** null when init has not succeeded. */
    static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
