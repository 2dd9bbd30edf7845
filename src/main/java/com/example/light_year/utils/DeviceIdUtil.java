package com.example.light_year.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.example.light_year.apps.MyApp;
import com.example.light_year.manager.PSUserManager;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

/**
 * Device identity and state sent with requests: device id, IP address, the device info map, and a
 * guard against repeated taps.
 */
public class DeviceIdUtil {
    private static final String CHANNEL = "official";
    private static final long FAST_CLICK_MS = 500;
    private static final long NO_CLICK = Long.MIN_VALUE;
    private static long lastClickTime = NO_CLICK;

    /** The Android ID, or a random id when the system has none (MainActivity stores it once). */
    public static String getDeviceId(Context context) {
        String androidId = DeviceIdentifier.getAndroidID(context);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * The device's IPv4 address; null means no network. Offline is what ConnectivityManager says
     * (no connected active network). When connected, the first non-loopback IPv4 address of an up
     * interface is returned; a JVM host (Robolectric) may have none, and then the loopback
     * address "127.0.0.1" stands for "connected".
     */
    @SuppressWarnings("deprecation")
    public static String getIPAddress() {
        Context context = MyApp.getContext();
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return null;
            }
        }
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) continue;
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            Loger.e("DeviceIdUtil", e.getMessage());
        }
        return context != null ? "127.0.0.1" : null;
    }

    /** The device fields PSEquipmentInfoManager, WeiXinBuyYesRequest and ZQWebViewActivity send; never null values. */
    public static HashMap<String, String> getDeviceInfo() {
        Context context = MyApp.getContext();
        HashMap<String, String> map = new HashMap<>();
        map.put("androidId", DeviceIdentifier.getAndroidID(context));
        map.put("deviceBrand", nonNull(Build.BRAND));
        map.put("imei", ""); // not readable by apps since Android 10
        map.put("MAC", getMac());
        map.put("modle", nonNull(Build.MODEL));
        map.put("OAID", nonNull(PSUserManager.oaid));
        map.put("phoneLanguage", Locale.getDefault().getLanguage());
        map.put("phoneSystem", "Android " + Build.VERSION.RELEASE);
        map.put("appChannel", CHANNEL);
        map.put("appVersion", getAppVersion(context));
        map.put("bundleId", context == null ? "" : context.getPackageName());
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("countryCode", Locale.getDefault().getCountry());
        map.put("UA", getUserAgent());
        return map;
    }

    /** True when the previous tap was less than 500 ms ago (the tap is then ignored). */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime != NO_CLICK && now - lastClickTime < FAST_CLICK_MS;
        if (!fast) {
            lastClickTime = now;
        }
        return fast;
    }

    private static String getAppVersion(Context context) {
        if (context != null) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                if (info.versionName != null) return info.versionName;
            } catch (Exception e) {
                Loger.e("DeviceIdUtil", e.getMessage());
            }
        }
        return "1.0";
    }

    private static String getMac() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                if (mac == null || mac.length == 0 || ni.isLoopback()) continue;
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) sb.append(':');
                    sb.append(String.format(Locale.US, "%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            Loger.e("DeviceIdUtil", e.getMessage());
        }
        return "02:00:00:00:00:00";
    }

    private static String getUserAgent() {
        String ua = System.getProperty("http.agent");
        if (TextUtils.isEmpty(ua)) {
            ua = "Dalvik/2.1.0 (Linux; U; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
        }
        return ua;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
