// Stand-in for the ad network SDK's banner ad (see TTAdSdk): a plain labelled view.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class TTBannerAd {
    private final Context context;
    private View bannerView;

    TTBannerAd(Context context) {
        this.context = context;
    }

    /**
     * Gives a fixed grey 60 dp label instead of the fetched ad creative the SDK's banner view
     * shows.
     */
    public View getBannerView() {
        if (bannerView == null) {
            TextView view = new TextView(context);
            float density = context.getResources().getDisplayMetrics().density;
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (60 * density)));
            view.setGravity(Gravity.CENTER);
            view.setBackgroundColor(Color.rgb(238, 238, 238));
            view.setTextColor(Color.DKGRAY);
            view.setText("广告");
            bannerView = view;
        }
        return bannerView;
    }
}
