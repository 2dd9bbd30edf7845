package com.example.light_year.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;

/**
 * Gets the device's advertising id (OAID) and hands it to the callback on the main thread, after
 * the caller has returned. No OAID provider is available to the app, so the Android ID stands in
 * for it, as MainActivity does itself on API 21 to 28.
 */
public class OaidHelper {
    private final AppIdsUpdater updater;

    public interface AppIdsUpdater {
        void onIdsValid(String ids);
    }

    public OaidHelper(AppIdsUpdater updater) {
        this.updater = updater;
    }

    public void getDeviceIds(Context context) {
        Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (updater != null) {
                updater.onIdsValid(DeviceIdentifier.getAndroidID(app));
            }
        });
    }
}
