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
 * Builds request payloads, with the fields chosen by the request name passed as "under".
 */
public class PSEquipmentInfoManager {

    /**
     * Returns null when the request should not be sent. For the names listed below that means no
     * stored token. Any other name goes straight to getEquipmentInfoNoCheck.
     */
    public static GetEquipmentInfoBean getEquipmentInfo(Context context, String under) {

        //判断openid
        if ("getMineLoginData".equals(under)) {
            // checkVersionNumber runs only when openid is missing. The result is null only if the
            // saved app version also equals the current one. A changed version is saved and the
            // call goes through.
            if (checkOpenid(context) && checkVersionNumber(context)) return null; //下边不会执行了
        }

        if ("getStyleData".equals(under)) {
            if (checkToken(context)) return null;
        }

        if ("getStyleBuyData".equals(under)) {
            if (checkToken(context)) return null;
        }

        if ("getUserInfo".equals(under)) {
            if (checkToken(context)) return null;
        }

        if ("getUserUpdate".equals(under)) {
            if (checkToken(context)) return null;
        }

        if ("getUserLogData".equals(under)) {
            if (checkToken(context)) return null;
        }

        if ("getAdUseCount".equals(under)) {
            if (checkToken(context)) return null;
        }

        if ("riskManageReport".equals(under)) {
            if (checkToken(context)) return null;
        }

        return getEquipmentInfoNoCheck(context, under);
    }

    //判断openid 要是为空是true
    public static boolean checkOpenid(Context context) {
        String openid = RXSPTool.getString(context, "openid");
        // True when context is null or openid is null or empty.
        boolean b = context != null && openid != null && openid.length() != 0;
        return !b;
    }

    //判断token
    public static boolean checkToken(Context context) {
        String token = PSUserManager.getToken(context);
        boolean b = token == null || token.length() == 0;
        return b;
    }

    public static boolean checkVersionNumber(Context context) {
        String number = RXSPTool.getString(context, "VersionNumber");
        HashMap<String, String> deviceInfo = DeviceIdUtil.getDeviceInfo();
        // On a mismatch it saves the current version and returns false. It returns true when the
        // versions match or device info is null.
        if (deviceInfo != null&&(!number.equals(deviceInfo.get("appVersion")))) {
            RXSPTool.putString(context, "VersionNumber", deviceInfo.get("appVersion"));
            return false;
        }
        return true;
    }

    /**
     * params is a TreeMap, so it iterates in key order, and it is what gets signed. hashMap is the
     * request body. Every field goes into both so the signature covers what is sent.
     */
    public static GetEquipmentInfoBean getEquipmentInfoNoCheck(Context context, String under) {
        HashMap<String, String> deviceInfo = DeviceIdUtil.getDeviceInfo();
        SortedMap<String, String> params = new TreeMap<String, String>();
        HashMap<String, Object> hashMap = new HashMap<>();

        if ("getMineLoginData".equals(under) || "getLoginActiveData".equals(under) || "getUserUpdate".equals(under)) {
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
            // pushId is always sent empty.
            params.put("pushId", "");
            hashMap.put("pushId", "");
        }

        if ("getMineLoginData".equals(under) || "getLoginActiveData".equals(under) || "getUserLogData".equals(under)) {
            params.put("appChannel", deviceInfo.get("appChannel"));
            hashMap.put("appChannel", deviceInfo.get("appChannel"));
            params.put("appVersion", deviceInfo.get("appVersion"));
            hashMap.put("appVersion", deviceInfo.get("appVersion"));
        }

        if ("getMineLoginData".equals(under) || "getLoginActiveData".equals(under) || "getStyleData".equals(under)
                || "getStyleBuyData".equals(under) || "getCurrencyData".equals(under)
                || "getUserInfo".equals(under) || "getUserUpdate".equals(under) || "getUserLogData".equals(under)
                || "getImageHandleLog".equals(under) || "getBuyCallBack".equals(under)
                || "getMinusInViteRepairCount".equals(under)|| "InvitationActivity".equals(under)|| "getCreateInviteRela".equals(under)
                || "getAdConfig".equals(under)|| "getAdUseCount".equals(under) || "riskManageReport".equals(under)
                || "scanNavigation".equals(under) || "getAnalysisNumeric".equals(under)) {
            params.put("appKey", "picPlatform");
            hashMap.put("appKey", "picPlatform");
            params.put("bundleId", deviceInfo.get("bundleId"));
            hashMap.put("bundleId", deviceInfo.get("bundleId"));
            params.put("timestamp", deviceInfo.get("timestamp"));
            hashMap.put("timestamp", deviceInfo.get("timestamp"));

        }

        if ("getMineLoginData".equals(under)) {
            String inviteCode = RXSPTool.getString(context, "shearPlate");
            params.put("inviteCode", inviteCode);
            hashMap.put("inviteCode", inviteCode);
            String openId = RXSPTool.getString(context, "WeXinOpenid");
            params.put("openId", openId);
            hashMap.put("openId", openId);

            params.put("openType", "1");
            hashMap.put("openType", "1");
        }

        // Login requests carry "login" as the token instead of the stored one.
        if ("getMineLoginData".equals(under) || "getLoginActiveData".equals(under)) {
            params.put("token", "login");
            hashMap.put("token", "login");
        }


        if ("getImageHandleLog".equals(under)) { //增加用户唯一值
            String userOnly = RXSPTool.getString(context, "UserOnly");
            params.put("stOaId", userOnly);
            hashMap.put("stOaId", userOnly);
        }

        if ("getLoginActiveData".equals(under) || "getMineLoginData".equals(under)) {
           String userOnly = RXSPTool.getString(context, "UserOnly");
            params.put("stId", userOnly);
            hashMap.put("stId", userOnly);
        }

        // getAdConfig is not in this list. AdManager adds its token itself and signs again.
        if ("getStyleData".equals(under) || "getStyleBuyData".equals(under) || "getUserInfo".equals(under)
                || "getUserUpdate".equals(under) || "getUserLogData".equals(under) || "getBuyCallBack".equals(under)
                || "getMinusInViteRepairCount".equals(under)|| "InvitationActivity".equals(under)|| "getCreateInviteRela".equals(under)
                || "getAdUseCount".equals(under) || "riskManageReport".equals(under)) {
            String token = PSUserManager.getToken(context);
            params.put("token", token);
            hashMap.put("token", token);
        }

        if ("getStyleBuyData".equals(under)) {
            String style = "0";
            params.put("style", style);
            hashMap.put("style", style);
        }

        // Here countryCode comes from device info. For getAdConfig and getAdUseCount it comes from
        // the default Locale below.
        if("getStyleBuyData".equals(under) || "riskManageReport".equals(under)){
            params.put("countryCode", deviceInfo.get("countryCode"));
            hashMap.put("countryCode", deviceInfo.get("countryCode"));
        }

        if ("getCurrencyData".equals(under)) {
            String code = "s10";
            params.put("code", code);
            hashMap.put("code", code);
        }

        if ("getUserUpdate".equals(under)) {
            params.put("ua", deviceInfo.get("UA"));
            hashMap.put("ua", deviceInfo.get("UA"));
        }
        if ("getAdConfig".equals(under) || "getAdUseCount".equals(under)) {
            // This is an empty string when the default locale has no region.
            String country = Locale.getDefault().getCountry();
            params.put("countryCode", country);
            hashMap.put("countryCode", country);
        }
        if ("getAnalysisNumeric".equals(under)) {
            String code = "s9";
            params.put("code", code);
            hashMap.put("code", code);
        }

        // Only params is signed, and "sign" itself exists only in hashMap. A caller that adds
        // fields afterwards must sign again, as AdManager does.
        String sign = SignUtils.getRequestSign(params);
        hashMap.put("sign", sign);
        return new GetEquipmentInfoBean(params, hashMap);
    }
}
