// Stand-in for the AppLog analytics SDK (com.bytedance.applog), not served here: it keeps the
// configuration and the user id and writes each event to the log instead of uploading it.
package com.bytedance.applog;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class AppLog {
    private static final String TAG = "AppLog";
    private static volatile InitConfig config;
    private static volatile String userUniqueId;

    private AppLog() {
    }

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
        userUniqueId = null;
    }

    /** null clears the user (logout). */
    public static void setUserUniqueID(String id) {
        userUniqueId = id;
    }

    public static void onEventV3(String event, Bundle params) {
        if (config == null) {
            return; // like the SDK, nothing is reported before init
        }
        Log.d(TAG, config.aid + "/" + config.channel + " event " + event + " user=" + userUniqueId + " params=" + params);
    }
}
