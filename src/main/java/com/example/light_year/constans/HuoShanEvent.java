package com.example.light_year.constans;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.applog.AppLog;
import com.example.light_year.manager.PSUserManager;

/**
 * Events reported through the AppLog analytics SDK.
 */
public class HuoShanEvent {

    /** A new Bundle on every call: login and VIP state; callers add "page", "type" and the like. */
    public static Bundle getDefaultParams(Context context) {
        Bundle bundle = new Bundle();
        boolean login = context != null && PSUserManager.isLogin(context);
        boolean vip = context != null && PSUserManager.isVIP(context);
        bundle.putString("is_login", login ? "1" : "0");
        bundle.putString("is_vip", vip ? "1" : "0");
        return bundle;
    }

    public static void sendEvent(String event, Bundle params) {
        AppLog.onEventV3(event, params);
    }

    /**
     * Page code of a feature opened from the home tab: "11" + two-digit type (e.g. 13 → "1113").
     * The fixed home codes 1021 banner, 1022 VIP, 1023 AI repair stay apart from these.
     */
    public static String getHomePageByType(int type) {
        return "11" + twoDigits(type);
    }

    /** Page code of a feature opened from the Me tab's grid: "21" + two-digit type (e.g. 20 → "2120"). */
    public static String getMyPageByType(int type) {
        return "21" + twoDigits(type);
    }

    private static String twoDigits(int type) {
        return type >= 0 && type < 10 ? "0" + type : String.valueOf(type);
    }
}
