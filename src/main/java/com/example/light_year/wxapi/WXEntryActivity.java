/*
 * Receives WeChat's replies through the SDK handler and finishes for anything but a successful
 * sign-in. A sign-in code goes through two GET calls: first the code for an access token and
 * openid, then those for the user profile. The profile is stored in preferences and passed to
 * PSUserManager.requestLogin. The page finishes once that answers or any step fails, and launch
 * and new intents take the same path.
 */
package com.example.light_year.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.example.light_year.R;
import com.example.light_year.manager.PSUserManager;
import com.example.light_year.utils.Loger;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.utils.RxUtils;
import com.example.light_year.utils.UIUtils;
import com.example.light_year.utils.WeixinUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.json.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;

import io.reactivex.Flowable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * WeChat calls back here (SDK convention &lt;package&gt;.wxapi.WXEntryActivity). A sign-in code is
 * turned into the user's profile at WeChat's sign-in API and then into an app login; any other
 * answer just closes the page.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";
    private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    /** WeChat sign-in API host setting; read at call time. */
    public static final String WECHAT_URL = "lightyear.wechat.url";
    /**
     * One client shared by every sign-in in the process.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent matches the one being handled.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // Created here when the shared API object is still null at the moment WeChat starts this
        // page.
        if (PSUserManager.wxApi == null) {
            PSUserManager.initWxApi(getApplicationContext());
        }
        // An intent that is not a WeChat reply triggers no callback, so the page has to close
        // itself.
        if (!PSUserManager.wxApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not handled; the page just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful auth reply with a non-empty code signs in; a cancelled or denied auth,
        // or any other reply type, closes the page.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK
                && !TextUtils.isEmpty(((SendAuth.Resp) resp).code)) {
            signIn(((SendAuth.Resp) resp).code);
        } else {
            finish();
        }
    }

    /** access token by code, then the profile; stores it and logs in at the backend. */
    private void signIn(String code) {
        Context app = getApplicationContext();
        Flowable.fromCallable(() -> {
            // Read on each sign-in; without the property, the public WeChat host is used.
            String base = System.getProperty(WECHAT_URL, "https://api.weixin.qq.com/");
            // The code is URL-encoded, while the app id and secret are added as they are.
            JSONObject token = get(base + "sns/oauth2/access_token?appid=" + WeixinUtils.APP_ID + "&secret="
                    + APP_SECRET + "&code=" + URLEncoder.encode(code, "UTF-8") + "&grant_type=authorization_code");
            // A reply without access_token or openid throws from getString and ends in the error
            // handler below.
            return get(base + "sns/userinfo?access_token=" + URLEncoder.encode(token.getString("access_token"), "UTF-8")
                    + "&openid=" + URLEncoder.encode(token.getString("openid"), "UTF-8"));
        }).compose(RxUtils.rxScheduler()).subscribe(profile -> {
            // The same openid is stored under two keys, next to the full profile.
            String openid = profile.getString("openid");
            RXSPTool.putString(app, "userInfo", profile.toString());
            RXSPTool.putString(app, "openid", openid);
            RXSPTool.putString(app, "WeXinOpenid", openid);
            // The page finishes only when the backend login answers, with a toast first if it
            // failed.
            PSUserManager.requestLogin(app, profile.toString(), success -> {
                if (!success) {
                    UIUtils.showToast(app.getString(R.string.wx_login_failed));
                }
                finish();
            });
        }, e -> {
            // Any failure lands here: either HTTP call, JSON parsing or a WeChat error code.
            Loger.e(TAG, e.getMessage());
            UIUtils.showToast(app.getString(R.string.wx_login_failed));
            finish();
        });
    }

    /** GET returning JSON; WeChat reports errors as {"errcode":..,"errmsg":..}. */
    private static JSONObject get(String url) throws Exception {
        // try-with-resources closes the response and its body even when parsing throws.
        try (Response response = HTTP.newCall(new Request.Builder().url(url).build()).execute()) {
            JSONObject json = new JSONObject(response.body().string());
            // A missing errcode counts as 0, so only a reply with a non-zero code becomes an
            // IOException.
            if (json.optInt("errcode", 0) != 0) {
                throw new IOException("WeChat " + json.optInt("errcode") + ": " + json.optString("errmsg"));
            }
            return json;
        }
    }
}
