// Stand-in for the OAID library (com.github.gzuliyujiang:oaid), which is not served here:
// only the member the app calls, reading the Android ID from the system settings.
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.provider.Settings;

public final class DeviceIdentifier {

    private DeviceIdentifier() {
    }

    /** The device's Android ID, "" when the system has none. */
    public static String getAndroidID(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
