/*
 * Builds two parallel request maps for a named API call: params, a TreeMap whose sorted entries
 * are signed, and hashMap, the body that callers serialize to JSON. getEquipmentInfo first gates
 * eight request names, returning null when login preconditions fail, and otherwise hands off to
 * getEquipmentInfoNoCheck. That builder runs the name through a series of membership blocks, each
 * adding a group of fields to both maps. It then signs params and puts the sign only into hashMap.
 * Later blocks can overwrite earlier keys, and a name matched by no block gets only a sign over an
 * empty params.
 */
package com.example.light_year.manager;

import android.content.Context;

import com.example.light_year.utils.DeviceIdUtil;
import com.example.light_year.utils.GetEquipmentInfoBean;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.utils.SignUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Builds request payloads, with the fields chosen by the request name.
 */
public class PSEquipmentInfoManager {

    public static GetEquipmentInfoBean getEquipmentInfo(Context context, String requestName) {

        //判断openid
        if ("getMineLoginData".equals(requestName)) {
            // Null is returned only when no openid is stored and checkVersionNumber returns true;
            // checkVersionNumber is skipped when an openid exists. For example, with no openid,
            // stored "1.0" and current "1.1", the version is saved, false comes back and a payload
            // is built; the next call at "1.1" returns null.
            if (checkOpenid(context) && checkVersionNumber(context)) return null; //下边不会执行了
        }

        // These seven names, through riskManageReport below, get null when no token is stored.
        if ("getStyleData".equals(requestName)) {
            if (checkToken(context)) return null;
        }

        if ("getStyleBuyData".equals(requestName)) {
            if (checkToken(context)) return null;
        }

        if ("getUserInfo".equals(requestName)) {
            if (checkToken(context)) return null;
        }

        if ("getUserUpdate".equals(requestName)) {
            if (checkToken(context)) return null;
        }

        if ("getUserLogData".equals(requestName)) {
            if (checkToken(context)) return null;
        }

        if ("getAdUseCount".equals(requestName)) {
            if (checkToken(context)) return null;
        }

        if ("riskManageReport".equals(requestName)) {
            if (checkToken(context)) return null;
        }

        // Any other name, getAdConfig included, always reaches the builder.
        return getEquipmentInfoNoCheck(context, requestName);
    }

    //判断openid 要是为空是true
    public static boolean checkOpenid(Context context) {
        String openid = RXSPTool.getString(context, "openid");
        boolean hasOpenid = context != null && openid != null && openid.length() != 0;
        // True means missing: a null context, a null openid or an empty openid all give true.
        return !hasOpenid;
    }

    //判断token
    public static boolean checkToken(Context context) {
        String token = PSUserManager.getToken(context);
        // True means no token, the inverse of PSUserManager.isLogin.
        return token == null || token.length() == 0;
    }

    public static boolean checkVersionNumber(Context context) {
        String savedVersion = RXSPTool.getString(context, "VersionNumber");
        HashMap<String, String> deviceInfo = DeviceIdUtil.getDeviceInfo();
        // When deviceInfo exists and the stored version differs from the current appVersion, the
        // new version is saved and false is returned. Otherwise the result is true, including when
        // deviceInfo is null.
        if (deviceInfo != null&&(!savedVersion.equals(deviceInfo.get("appVersion")))) {
            RXSPTool.putString(context, "VersionNumber", deviceInfo.get("appVersion"));
            return false;
        }
        return true;
    }

    public static GetEquipmentInfoBean getEquipmentInfoNoCheck(Context context, String requestName) {
        HashMap<String, String> deviceInfo = DeviceIdUtil.getDeviceInfo();
        // params is sorted by key for signing. Every field below goes into both maps so the signed
        // set matches the body, except the sign itself.
        SortedMap<String, String> params = new TreeMap<String, String>();
        HashMap<String, Object> hashMap = new HashMap<>();

        // Device identity for login, activation and profile update. imei1/imei2 and mac1/mac2 each
        // repeat a single device value, and pushId is sent empty.
        if ("getMineLoginData".equals(requestName) || "getLoginActiveData".equals(requestName) || "getUserUpdate".equals(requestName)) {
            params.put("androidId", deviceInfo.get("androidId"));
            hashMap.put("androidId", deviceInfo.get("androidId"));
            params.put("deviceBrand", deviceInfo.get("deviceBrand"));
            hashMap.put("deviceBrand", deviceInfo.get("deviceBrand"));
            params.put("imei1", deviceInfo.get("imei"));
            hashMap.put("imei1", deviceInfo.get("imei"));
            params.put("imei2", deviceInfo.get("imei"));
            hashMap.put("imei2", deviceInfo.get("imei"));
            params.put("mac1", deviceInfo.get("MAC"));
            hashMap.put("mac1", deviceInfo.get("MAC"));
            params.put("mac2", deviceInfo.get("MAC"));
            hashMap.put("mac2", deviceInfo.get("MAC"));
            params.put("modle", deviceInfo.get("modle"));
            hashMap.put("modle", deviceInfo.get("modle"));
            params.put("oaid", deviceInfo.get("OAID"));
            hashMap.put("oaid", deviceInfo.get("OAID"));
            params.put("phoneLanguage", deviceInfo.get("phoneLanguage"));
            hashMap.put("phoneLanguage", deviceInfo.get("phoneLanguage"));
            params.put("phoneSystem", deviceInfo.get("phoneSystem"));
            hashMap.put("phoneSystem", deviceInfo.get("phoneSystem"));
            params.put("pushId", "");
            hashMap.put("pushId", "");
        }

        if ("getMineLoginData".equals(requestName) || "getLoginActiveData".equals(requestName) || "getUserLogData".equals(requestName)) {
            params.put("appChannel", deviceInfo.get("appChannel"));
            hashMap.put("appChannel", deviceInfo.get("appChannel"));
            params.put("appVersion", deviceInfo.get("appVersion"));
            hashMap.put("appVersion", deviceInfo.get("appVersion"));
        }

        // Shared fields for most API calls; a name outside this list gets no appKey, bundleId or
        // timestamp.
        if ("getMineLoginData".equals(requestName) || "getLoginActiveData".equals(requestName) || "getStyleData".equals(requestName)
                || "getStyleBuyData".equals(requestName) || "getCurrencyData".equals(requestName)
                || "getUserInfo".equals(requestName) || "getUserUpdate".equals(requestName) || "getUserLogData".equals(requestName)
                || "getImageHandleLog".equals(requestName) || "getBuyCallBack".equals(requestName)
                || "getMinusInViteRepairCount".equals(requestName)|| "InvitationActivity".equals(requestName)|| "getCreateInviteRela".equals(requestName)
                || "getAdConfig".equals(requestName)|| "getAdUseCount".equals(requestName) || "riskManageReport".equals(requestName)
                || "scanNavigation".equals(requestName) || "getAnalysisNumeric".equals(requestName)) {
            params.put("appKey", "picPlatform");
            hashMap.put("appKey", "picPlatform");
            params.put("bundleId", deviceInfo.get("bundleId"));
            hashMap.put("bundleId", deviceInfo.get("bundleId"));
            params.put("timestamp", deviceInfo.get("timestamp"));
            hashMap.put("timestamp", deviceInfo.get("timestamp"));

        }

        // Login only: inviteCode comes from the stored "shearPlate" value and openId from
        // "WeXinOpenid".
        if ("getMineLoginData".equals(requestName)) {
            String inviteCode = RXSPTool.getString(context, "shearPlate");
            params.put("inviteCode", inviteCode);
            hashMap.put("inviteCode", inviteCode);
            String openId = RXSPTool.getString(context, "WeXinOpenid");
            params.put("openId", openId);
            hashMap.put("openId", openId);

            params.put("openType", "1");
            hashMap.put("openType", "1");
        }

        if ("getMineLoginData".equals(requestName) || "getLoginActiveData".equals(requestName)) {
            // Login and activation send the literal token "login" rather than a stored one.
            params.put("token", "login");
            hashMap.put("token", "login");
        }


        // The same stored "UserOnly" value is sent as stOaId here and as stId for login and
        // activation below.
        if ("getImageHandleLog".equals(requestName)) { //增加用户唯一值
            String userOnly = RXSPTool.getString(context, "UserOnly");
            params.put("stOaId", userOnly);
            hashMap.put("stOaId", userOnly);
        }

        if ("getLoginActiveData".equals(requestName) || "getMineLoginData".equals(requestName)) {
           String userOnly = RXSPTool.getString(context, "UserOnly");
            params.put("stId", userOnly);
            hashMap.put("stId", userOnly);
        }

        if ("getStyleData".equals(requestName) || "getStyleBuyData".equals(requestName) || "getUserInfo".equals(requestName)
                || "getUserUpdate".equals(requestName) || "getUserLogData".equals(requestName) || "getBuyCallBack".equals(requestName)
                || "getMinusInViteRepairCount".equals(requestName)|| "InvitationActivity".equals(requestName)|| "getCreateInviteRela".equals(requestName)
                || "getAdUseCount".equals(requestName) || "riskManageReport".equals(requestName)) {
            // The stored token, which can be null for names not gated in getEquipmentInfo, such as
            // getBuyCallBack.
            String token = PSUserManager.getToken(context);
            params.put("token", token);
            hashMap.put("token", token);
        }

        if ("getStyleBuyData".equals(requestName)) {
            String style = "0";
            params.put("style", style);
            hashMap.put("style", style);
        }

        if("getStyleBuyData".equals(requestName) || "riskManageReport".equals(requestName)){
            // Device-reported country for these two names; getAdConfig and getAdUseCount use the
            // locale country further down instead.
            params.put("countryCode", deviceInfo.get("countryCode"));
            hashMap.put("countryCode", deviceInfo.get("countryCode"));
        }

        if ("getCurrencyData".equals(requestName)) {
            String code = "s10";
            params.put("code", code);
            hashMap.put("code", code);
        }

        if ("getUserUpdate".equals(requestName)) {
            params.put("ua", deviceInfo.get("UA"));
            hashMap.put("ua", deviceInfo.get("UA"));
        }
        if ("getAdConfig".equals(requestName) || "getAdUseCount".equals(requestName)) {
            // The locale country, such as "US" for an en_US default; this can be an empty string
            // when the locale has no country.
            String country = Locale.getDefault().getCountry();
            params.put("countryCode", country);
            hashMap.put("countryCode", country);
        }
        if ("getAnalysisNumeric".equals(requestName)) {
            String code = "s9";
            params.put("code", code);
            hashMap.put("code", code);
        }

        // Signed after every field is in params. A caller that adds fields afterwards, as
        // AdManager does with the token, has to recompute the sign.
        String sign = SignUtils.getRequestSign(params);
        hashMap.put("sign", sign);
        return new GetEquipmentInfoBean(params, hashMap);
    }
}
