// Stand-in for the ad network SDK (穿山甲), which these machines cannot reach: a small plain SDK
// with the same shape (init, ad manager, ad loader, slots, banner and reward video ads). Ads are
// plain local views; nothing is fetched.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

/** SDK entry: init once per process, then hand out the ad manager. */
public final class TTAdSdk {
    private static TTAdManager adManager;

    private TTAdSdk() {
    }

    /** Returns true when the config names an app id; the manager exists only after that. */
    public static synchronized boolean init(Context context, TTAdConfig config) {
        if (context == null || config == null || TextUtils.isEmpty(config.getAppId())) {
            return false;
        }
        if (adManager == null) {
            adManager = new TTAdManager();
        }
        return true;
    }

    /** null until init succeeded. */
    public static synchronized TTAdManager getAdManager() {
        return adManager;
    }
}
