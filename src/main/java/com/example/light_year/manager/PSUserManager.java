/*
 * Holds the logged-in user's state in RXSPTool storage and drives WeChat login. requestWxLogin
 * sends the WeChat authorization request through wxApi. requestLogin then takes the WeChat user
 * JSON, stores the nickname and avatar, posts the login payload and passes the reply to
 * onLoginResponse. onLoginResponse stores the token, VIP data, ids and invite codes and refreshes
 * AdManager. isLogin, PSEquipmentInfoManager's token checks and AdManager all read the token key,
 * and logout blanks it along with the other login keys.
 */
package com.example.light_year.manager;

import android.content.Context;
import android.widget.Toast;

import com.bytedance.applog.AppLog;
import com.example.light_year.R;
import com.example.light_year.constans.ParameterEvent;
import com.example.light_year.model.bean.LoginBean;
import com.example.light_year.network.NetUtil;
import com.example.light_year.utils.DeviceIdUtil;
import com.example.light_year.utils.GetEquipmentInfoBean;
import com.example.light_year.utils.GsonUtils;
import com.example.light_year.utils.Loger;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.utils.RxUtils;
import com.example.light_year.utils.UIUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class PSUserManager {
    private static final String TAG = "PSUserManager";

    public static IWXAPI wxApi; //登录
    public static IWXAPI wxBuyApi; //支付
    public static String oaid;

    public static void initWxApi(Context context) {
        // Must run before requestWxLogin, since wxApi is only assigned here.
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    public static void initWxBuyApi(Context context) {
        wxBuyApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        wxBuyApi.registerApp("YOUR_WECHAT_APP_ID");
    }



    public static boolean isLogin(Context context) {
        String token = getToken(context);
        // Logged in means a non-empty stored token; logout sets it to null.
        return token != null && token.length() > 0;
    }

    public static boolean isVIP(Context context) {
        String vip = RXSPTool.getString(context, "vip");
        // Only the exact string "1" counts as VIP; null, "0" or any other value does not.
        if (vip != null && vip.equals("1")) {
            //是VIP， 处理条件不限制
            return true;
        } else {
            return false;
        }
    }

    public static void setLoginId(Context context, int loginId) {
        RXSPTool.putInt(context, "loginId", loginId);
    }

    public static int getLoginId(Context context) {
        return RXSPTool.getInt(context, "loginId");
    }

    public static void setToken(Context context, String token) {
        RXSPTool.putString(context, "token", token);
    }

    public static String getToken(Context context) {
        return RXSPTool.getString(context, "token");
    }

    public static void setVipEndTime(Context context, String vipEndTime) {
        RXSPTool.putString(context, "endTime", vipEndTime);
    }

    public static String getVipEndTime(Context context) {
        return RXSPTool.getString(context, "endTime");
    }

    public static void setInviteCode(Context context, String inviteCode) {
        RXSPTool.putString(context, "inviteCode", inviteCode);
    }

    public static String getInviteCode(Context context) {
        return RXSPTool.getString(context, "inviteCode");
    }

    public static void setMasterInviteCode(Context context, String masterInviteCode) {
        RXSPTool.putString(context, "masterInviteCode", masterInviteCode);
    }

    public static String getMasterInviteCode(Context context) {
        return RXSPTool.getString(context, "masterInviteCode");
    }

    public static void setRepairNum(Context context, int repairNum) {
        RXSPTool.putInt(context, "repairNum", repairNum);
    }

    public static int getRepairNum(Context context) {
        return RXSPTool.getInt(context, "repairNum");
    }

    public static void requestWxLogin(Context context) {
        String ipAddress = DeviceIdUtil.getIPAddress();
        // A null IP address is taken as no network, and the WeChat install check comes next; the
        // request is sent only when both pass.
        if (ipAddress == null) {
            UIUtils.showToast("当前无网络");
        } else {
            if (!wxApi.isWXAppInstalled()) {
                Toast.makeText(context, R.string.login_wechat_no_text, Toast.LENGTH_SHORT).show();
            } else {
                SendAuth.Req req = new SendAuth.Req();
                // snsapi_userinfo asks WeChat for the user profile, and the state string comes
                // back with the authorization reply.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                wxApi.sendReq(req);
            }
        }
    }

    public interface OnLoginFinishListener {

        void onFinish(boolean success);
    }

    /**
     * listener gets false if no payload is built or the request errors; otherwise onLoginResponse
     * decides the result.
     */
    public static void requestLogin(Context context, String weixinInfo, OnLoginFinishListener listener) {
        // 保存微信用户信息
        saveWechatInfo(context, weixinInfo);
        // Uses the unchecked builder, so the openid and version gate in getEquipmentInfo does not
        // apply to this login.
        GetEquipmentInfoBean equipmentInfo = PSEquipmentInfoManager.getEquipmentInfoNoCheck(context, "getMineLoginData");
        if (equipmentInfo == null || equipmentInfo.getHashMap() == null) {
            if (listener != null) {
                listener.onFinish(false);
            }
            return;
        }
        String json = GsonUtils.toJson(equipmentInfo.getHashMap());
        NetUtil.getHomeApi().getMineLoginData(NetUtil.getJsonRequestBody(json)).compose(RxUtils.rxScheduler()).subscribe(loginBean -> {
            //判断返回数据
            onLoginResponse(context, loginBean, listener);
        }, throwable -> {
            Loger.e(TAG, throwable.getMessage());
            if (listener != null) {
                listener.onFinish(false);
            }
        });
    }

    /**
     * 保存微信用户信息
     *
     * @param weixinInfo
     */
    private static void saveWechatInfo(Context context, String weixinInfo) {
        String nickName = null;
        String headImage = null;
        // A parse failure or a missing key leaves the remaining values null, and those nulls are
        // stored. For example, JSON with nickname but no headimgurl stores the nickname and a null
        // avatar.
        try {
            JSONObject object = new JSONObject(weixinInfo);
            nickName = object.getString("nickname");
            headImage = object.getString("headimgurl");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RXSPTool.putString(context, "nickname", nickName);
        RXSPTool.putString(context, "headimgurl", headImage);
    }


    private static void onLoginResponse(Context context, LoginBean bean, OnLoginFinishListener listener) {
        Loger.e(TAG, "bean.code : " + bean.code);
        // Any code other than 200 reports false and changes no stored state.
        if (bean.code == 200) {
            LoginBean.ResultBean result = bean.result;
            AppLog.setUserUniqueID(RXSPTool.getString(context, "UserOnly"));
            // isUser 0 marks a new account and fires the register_user event.
            if(result.isUser.intValue() == 0){
                ParameterEvent.getEventParameter("register_user");
            }
            // The token is stored before the ad refresh so getAdUseCount passes its token check.
            // Because isLogin is already true, that refresh skips caching advertFraudList.
            setToken(context, result.token);
            //登录成功，重新获取广告配置和可用次数
            AdManager.getAdConfigAndUserCount(context, null);
            RXSPTool.putString(context, "vip", result.vip);
            // The VIP end time is written only for VIP "1"; otherwise the previous endTime value
            // remains.
            if (result.vip.equals("1")) {
                setVipEndTime(context, result.deadTime);
            }
            setLoginId(context, result.userNum);
            setInviteCode(context, result.inviteCode);
            setMasterInviteCode(context, result.masterInviteCode);
            setRepairNum(context, result.repairNum);
            if (listener != null) {
                listener.onFinish(true);
            }
        } else {
            if (listener != null) {
                listener.onFinish(false);
            }
        }
    }

    public static void logout(Context context) {
        // Writes null or 0 over the login keys and clears the analytics user id. The ad and
        // processing counters kept by AdManager are left as they are.
        RXSPTool.putString(context, "userInfo", null);
        RXSPTool.putString(context, "WeXinOpenid", null);
        RXSPTool.putString(context, "openid", null);
        setToken(context, null);
        setLoginId(context, 0);
        setVipEndTime(context, null);
        RXSPTool.putString(context, "vip", null);
        setInviteCode(context, null);
        setMasterInviteCode(context, null);
        setRepairNum(context, 0);
        AppLog.setUserUniqueID(null);
    }
}
