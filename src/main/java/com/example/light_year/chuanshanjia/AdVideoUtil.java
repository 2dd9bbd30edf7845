/*
 * Loads a reward video for the given activity and reports the outcome through OnAdCloseListener.
 * The load result arrives in the SDK's listener. On success, an interaction listener records the
 * reward verdict and passes it to the caller when the ad closes. The adClass argument is only
 * logged.
 */
package com.example.light_year.chuanshanjia;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.example.light_year.utils.Loger;

/**
 * Plays a reward video. The listener hears exactly once: when the ad closes, with true only if
 * the video was watched through, or with false at once when no ad can be shown.
 */
public class AdVideoUtil {
    private static final String TAG = "AdVideoUtil";

    public interface OnAdCloseListener {
        void onAdClose(boolean success);
    }

    public static void showAd(Activity activity, int adClass, OnAdCloseListener listener) {
        Loger.e(TAG, "showAd adClass : " + adClass);
        TTAdManager adManager = TTAdManagerHolder.get();
        if (adManager == null) {
            Loger.e(TAG, "ad sdk not initialised");
            listener.onAdClose(false);
            return;
        }
        AdSlot slot = new AdSlot.Builder().setCodeId(TTAdManagerHolder.REWARD_CODE_ID).build();
        adManager.createAdNative(activity).loadRewardVideoAd(slot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Loger.e(TAG, "reward video error " + code + " : " + message);
                listener.onAdClose(false);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The load may finish after the user has left the page. In that case the ad is not
                // shown, and the caller is answered with false.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    listener.onAdClose(false);
                    return;
                }
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    // Holds the last onRewardVerify verdict. It stays false if the SDK never calls
                    // that method, so a close without verification reports false.
                    private boolean rewarded;
                    // Guards against onAdClose firing more than once, so the caller's listener
                    // runs only once per shown ad.
                    private boolean closed;

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify) {
                        // A later call overwrites an earlier one; the value at the moment of
                        // closing is what gets reported.
                        rewarded = rewardVerify;
                    }

                    @Override
                    public void onAdClose() {
                        if (!closed) {
                            closed = true;
                            Loger.e(TAG, "reward video closed, rewarded : " + rewarded);
                            listener.onAdClose(rewarded);
                        }
                    }
                });
                ad.showRewardVideoAd(activity);
            }
        });
    }
}
