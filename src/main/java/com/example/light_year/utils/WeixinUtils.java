/*
 * Places WeChat Pay orders and shares content to WeChat. wxPay signs the unified-order fields with
 * paySign, posts them as XML with the shared OkHttp client, and blocks until the reply arrives. It
 * pulls the reply's tags into a map with a regex and, on success, saves the order number and sends
 * a separately signed PayReq through PSUserManager.wxBuyApi. The share methods first call
 * installed, which shows a toast and stops when the API is null or WeChat is absent.
 */
package com.example.light_year.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.example.light_year.R;
import com.example.light_year.manager.PSUserManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Random;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * WeChat Pay (order at the unified-order endpoint, then PayReq through the SDK) and WeChat share.
 */
public class WeixinUtils {
    private static final String TAG = "WeixinUtils";
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String MCH_ID = "YOUR_WXPAY_MCH_ID";
    private static final String PAY_KEY = "YOUR_WXPAY_API_KEY";
    /** WeChat Pay host setting; read at call time. */
    public static final String WXPAY_URL = "lightyear.wxpay.url";
    /**
     * One client is shared by every wxPay call, so its connection pool is reused.
     */
    static final OkHttpClient HTTP = new OkHttpClient();

    /**
     * Creates the order (amount in cents) and hands the PayReq to WeChat. Runs on a worker thread;
     * WeChat's answer arrives at WXPayEntryActivity. On success "outTradeNo" holds the order number.
     */
    public static void wxPay(Activity activity, int totalFee, String title) {
        // Millisecond time 1234567 and random 4321 give "LY12345674321"; the random part always
        // has four digits, from 1000 to 9999.
        String outTradeNo = "LY" + System.currentTimeMillis() + (1000 + new Random().nextInt(9000));
        SortedMap<String, String> order = new TreeMap<>();
        order.put("appid", APP_ID);
        order.put("mch_id", MCH_ID);
        order.put("nonce_str", nonce());
        order.put("body", title);
        order.put("out_trade_no", outTradeNo);
        // The amount is in cents: 990 is sent as "990".
        order.put("total_fee", String.valueOf(totalFee));
        String ip = DeviceIdUtil.getIPAddress();
        // Falls back to the loopback address when no device IP is found.
        order.put("spbill_create_ip", ip == null ? "127.0.0.1" : ip);
        order.put("notify_url", System.getProperty("lightyear.api.url", "https://api.service.example/") + "api/v1/previous/callbackWechatPay");
        order.put("trade_type", "APP");
        // The sign covers the non-empty fields set above; the TreeMap then places "sign" among the
        // other fields in key order in the XML.
        order.put("sign", paySign(order));
        StringBuilder xml = new StringBuilder("<xml>");
        for (Map.Entry<String, String> e : order.entrySet()) {
            // CDATA lets values such as a title containing & or < pass without XML escaping.
            xml.append('<').append(e.getKey()).append("><![CDATA[").append(e.getValue()).append("]]></").append(e.getKey()).append('>');
        }
        xml.append("</xml>");
        // Stays empty if the request throws, so the check below then reports failure.
        Map<String, String> answer = new TreeMap<>();
        try {
            Request request = new Request.Builder()
                    .url(System.getProperty(WXPAY_URL, "https://api.mch.weixin.qq.com/") + "pay/unifiedorder")
                    .post(RequestBody.create(MediaType.parse("text/xml; charset=utf-8"), xml.toString()))
                    .build();
            try (Response response = HTTP.newCall(request).execute()) {
                // Captures each tag name except xml and its text, with or without a CDATA wrapper,
                // up to the matching closing tag; DOTALL lets values span lines.
                // "<return_code><![CDATA[SUCCESS]]></return_code>" yields return_code=SUCCESS.
                Matcher m = Pattern.compile("<((?!xml>)\\w+)>(?:<!\\[CDATA\\[)?(.*?)(?:]]>)?</\\1>", Pattern.DOTALL)
                        .matcher(response.body().string());
                while (m.find()) answer.put(m.group(1), m.group(2));
            }
        } catch (IOException e) {
            Loger.e(TAG, e.getMessage());
        }
        String prepayId = answer.get("prepay_id");
        // Both codes must be SUCCESS and a prepay_id must be present; any miss logs return_msg and
        // shows a toast.
        if (!"SUCCESS".equals(answer.get("return_code")) || !"SUCCESS".equals(answer.get("result_code")) || prepayId == null) {
            Loger.e(TAG, "unifiedorder failed: " + answer.get("return_msg"));
            // wxPay runs off the main thread, so the toast is posted to the UI thread.
            activity.runOnUiThread(() -> UIUtils.showToast(activity.getString(R.string.wx_pay_order_failed)));
            return;
        }
        // Saved only once the order exists and before the payment starts; extData carries the same
        // number into the request.
        RXSPTool.putString(activity, "outTradeNo", outTradeNo);

        PayReq req = new PayReq();
        req.appId = APP_ID;
        req.partnerId = MCH_ID;
        req.prepayId = prepayId;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = nonce();
        // The timestamp is in seconds, not milliseconds.
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        req.extData = outTradeNo;
        // The client sign is a second, independent MD5 over these six lowercase keys with a fresh
        // nonce, not the order sign.
        SortedMap<String, String> signed = new TreeMap<>();
        signed.put("appid", req.appId);
        signed.put("partnerid", req.partnerId);
        signed.put("prepayid", req.prepayId);
        signed.put("package", req.packageValue);
        signed.put("noncestr", req.nonceStr);
        signed.put("timestamp", req.timeStamp);
        req.sign = paySign(signed);
        // Creates the payment API on first use, with the application context.
        if (PSUserManager.wxBuyApi == null) {
            PSUserManager.initWxBuyApi(activity.getApplicationContext());
        }
        // False when WeChat is not installed (or too old to pay).
        if (!PSUserManager.wxBuyApi.sendReq(req)) {
            activity.runOnUiThread(() -> UIUtils.showToast(activity.getString(R.string.login_wechat_no_text)));
        }
    }

    /** scene 0 = chat (friend), 1 = moments. */
    public static void sharePicture(IWXAPI api, Bitmap bitmap, int scene) {
        if (!installed(api) || bitmap == null) return;
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        int w = Math.max(1, bitmap.getWidth());
        // The thumbnail is 150 px wide and keeps the aspect ratio: a 1080x1920 image gives
        // 150x266. The max calls keep both sides at least 1.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, Math.max(1, 150 * bitmap.getHeight() / w), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 80 keeps the thumbnail bytes small.
        thumb.compress(Bitmap.CompressFormat.JPEG, 80, out);
        msg.thumbData = out.toByteArray();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A time-based transaction id, distinct for each millisecond.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    /** System share of a local video straight to WeChat's share screen (className). */
    public static void initShareVideoIntent(Context context, String path, String className) {
        // Checks PSUserManager.wxApi, not a passed-in API; the video is then sent by intent, not
        // through the SDK.
        if (!installed(PSUserManager.wxApi)) return;
        File file = new File(path);
        Uri uri;
        try {
            // The app's file provider (declared for PictureSelector) serves any path.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".luckProvider", file);
        } catch (IllegalArgumentException e) {
            // When the provider cannot serve the path, a plain file URI is used instead.
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The explicit component sends the share straight to WeChat's package and the given
        // screen, skipping the chooser.
        intent.setComponent(new ComponentName("com.tencent.mm", className));
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // NEW_TASK lets a non-activity context start the screen; the grant lets WeChat read the
        // content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            // A missing or refusing target screen is only logged.
            Loger.e(TAG, e.getMessage());
        }
    }

    /** Shares an uploaded video's URL to moments. */
    public static void ShareVideoFriend(Context context, String videoUrl, String openId) {
        if (!installed(PSUserManager.wxApi) || videoUrl == null) return;
        WXVideoObject video = new WXVideoObject();
        video.videoUrl = videoUrl;
        WXMediaMessage msg = new WXMediaMessage(video);
        msg.title = context.getString(R.string.wx_share_video_title);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "video" + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        // The openId is passed through with the moments share.
        req.userOpenId = openId;
        PSUserManager.wxApi.sendReq(req);
    }

    private static boolean installed(IWXAPI api) {
        if (api != null && api.isWXAppInstalled()) return true;
        // Shown through the application context, since no context is passed in.
        UIUtils.showToast(com.example.light_year.apps.MyApp.getContext().getString(R.string.login_wechat_no_text));
        return false;
    }

    private static String nonce() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** WeChat Pay v2 sign: upper-case MD5 of "k1=v1&...&key=API key" over the sorted non-empty values. */
    static String paySign(SortedMap<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // The sign key itself, null values and empty values are left out of the signed string.
            if (!e.getKey().equals("sign") && e.getValue() != null && !e.getValue().isEmpty()) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        // {a=1, b="", c=2} signs "a=1&c=2&key=" followed by the API key.
        sb.append("key=").append(PAY_KEY);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"))) {
                // Two upper-case hex digits per byte give 32 characters for the 16-byte digest.
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
