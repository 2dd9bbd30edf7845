// Stand-in for the AppLog SDK's auto-tracking hooks (com.bytedance.applog.tracker), not served
// here: a click is written to the log; loadUrl loads the page in the WebView as the SDK does.
package com.bytedance.applog.tracker;

import android.util.Log;
import android.view.View;
import android.webkit.WebView;

public final class Tracker {
    private static final String TAG = "Tracker";

    private Tracker() {
    }

    public static void onClick(View view) {
        if (view != null) {
            Log.d(TAG, "click " + view.getId());
        }
    }

    public static void loadUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }
}
