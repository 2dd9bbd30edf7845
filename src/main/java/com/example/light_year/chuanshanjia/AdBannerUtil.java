/*
 * Requests one banner from the ad SDK and places it in the given container, or hides the container
 * when there is no SDK manager or the load fails. The load is asynchronous, so the container's
 * final state is set in the listener, after showAd has returned.
 */
package com.example.light_year.chuanshanjia;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.example.light_year.utils.Loger;

/**
 * Loads a banner ad into a container; the container stays hidden when the ad cannot be had.
 */
public class AdBannerUtil {
    private static final String TAG = "AdBannerUtil";

    public static void showAd(Context context, ViewGroup container) {
        TTAdManager adManager = TTAdManagerHolder.get();
        // Without a manager no request is made, and the container is hidden at once.
        if (adManager == null) {
            Loger.e(TAG, "ad sdk not initialised");
            container.setVisibility(View.GONE);
            return;
        }
        AdSlot slot = new AdSlot.Builder().setCodeId(TTAdManagerHolder.BANNER_CODE_ID).build();
        adManager.createAdNative(context).loadBannerAd(slot, new TTAdNative.BannerAdListener() {
            @Override
            public void onError(int code, String message) {
                Loger.e(TAG, "banner error " + code + " : " + message);
                container.setVisibility(View.GONE);
            }

            @Override
            public void onBannerAdLoad(TTBannerAd ad) {
                // Earlier banners are removed first, so repeated calls on one container show only
                // the newest ad.
                container.removeAllViews();
                container.addView(ad.getBannerView());
                container.setVisibility(View.VISIBLE);
            }
        });
    }
}
