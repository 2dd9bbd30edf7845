// Stand-in for the ad network SDK's reward video ad (see TTAdSdk). The "video" is a full-screen
// countdown of VIDEO_SECONDS; it counts as watched through only if the countdown reaches zero
// before the ad is closed (close button or back key).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TTRewardVideoAd {
    public static final int VIDEO_SECONDS = 15;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onVideoComplete();

        /** Called once the video has played to its end. */
        void onRewardVerify(boolean rewardVerify);

        void onAdClose();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private RewardAdInteractionListener listener;
    private boolean shown;
    private int remaining = VIDEO_SECONDS;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Shows the ad over the activity; an ad object plays once. */
    public void showRewardVideoAd(Activity activity) {
        if (shown) {
            return;
        }
        shown = true;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.BLACK);
        TextView countdown = new TextView(activity);
        countdown.setTextColor(Color.WHITE);
        countdown.setTextSize(24);
        countdown.setText(String.valueOf(remaining));
        TextView close = new TextView(activity);
        close.setTextColor(Color.WHITE);
        close.setText("关闭");
        close.setContentDescription("close");
        close.setPadding(40, 40, 40, 40);
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(countdown);
        root.addView(close);
        dialog.setContentView(root);
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                remaining--;
                countdown.setText(String.valueOf(remaining));
                if (remaining > 0) {
                    main.postDelayed(this, 1000);
                } else if (listener != null) {
                    listener.onVideoComplete();
                    listener.onRewardVerify(true);
                }
            }
        };
        dialog.setOnDismissListener(d -> {
            main.removeCallbacks(tick);
            if (listener != null) {
                listener.onAdClose();
            }
        });
        dialog.show();
        if (listener != null) {
            listener.onAdShow();
        }
        main.postDelayed(tick, 1000);
    }
}
