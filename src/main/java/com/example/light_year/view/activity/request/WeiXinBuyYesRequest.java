/*
 * Reports a completed purchase to the server and stores failed ones locally. replaceToken adds
 * openId, outTradeNo and productId to the device parameters, signs them, posts the result as JSON
 * and calls back. It passes the response on a 200 or on the codes -2008, -2009 and -2004. On other
 * failures it passes null while a failure count kept in preferences allows. addBuyFail saves the
 * purchase details as a BuyRequest row in the local database.
 */
package com.example.light_year.view.activity.request;

import android.app.Activity;

import com.example.light_year.greendao.bean.BuyRequest;
import com.example.light_year.greendao.util.DaoManager;
import com.example.light_year.manager.PSEquipmentInfoManager;
import com.example.light_year.model.bean.LoginBean;
import com.example.light_year.network.NetUtil;
import com.example.light_year.utils.DeviceIdUtil;
import com.example.light_year.utils.GetEquipmentInfoBean;
import com.example.light_year.utils.GsonUtils;
import com.example.light_year.utils.Loger;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.utils.RxUtils;
import com.example.light_year.utils.SignUtils;

import java.util.HashMap;

public class WeiXinBuyYesRequest {
    public static void replaceToken(Activity activity, String openId, String productId, String token, String message, String outTradeNo, OnSuccessListener listener) {
        GetEquipmentInfoBean equipmentInfo = PSEquipmentInfoManager.getEquipmentInfo(activity, "getBuyCallBack");
        // If the device info or either of its maps is null, no request is sent and the listener is
        // never called.
        if (equipmentInfo != null && equipmentInfo.getParams() != null && equipmentInfo.getHashMap() != null) {
            // Each value goes into both maps: getParams is the input to the signature, and
            // getHashMap becomes the request body.
            equipmentInfo.getParams().put("openId", openId);
            equipmentInfo.getHashMap().put("openId", openId);
            equipmentInfo.getParams().put("outTradeNo", outTradeNo);
            equipmentInfo.getHashMap().put("outTradeNo", outTradeNo);
            equipmentInfo.getParams().put("productId", productId);
            equipmentInfo.getHashMap().put("productId", productId);
            // 获取签名信息 必须在上面所有的参数放到map里面
            String sign = SignUtils.getRequestSign(equipmentInfo.getParams());
            // The sign is added only to the body map, after signing, so it is not part of its own
            // input.
            equipmentInfo.getHashMap().put("sign", sign);

            // 获取入参
            String data = GsonUtils.toJson(equipmentInfo.getHashMap());

            NetUtil.getHomeApi().getBuyCallBack(NetUtil.getJsonRequestBody(data))
                    .compose(RxUtils.rxScheduler())
                    .subscribe(response -> {
                        // A 200 resets the stored count to 0, so later failures again get their
                        // full run of callbacks.
                        if (response != null && response.code == 200) {
                            RXSPTool.putInt(activity, "buyRequestCount", 0);
                            if (listener != null) {
                                listener.onSuccess(response);
                            }
                        } else if (response != null && (response.code == -2008 || response.code == -2009 || response.code == -2004)) {
                            RXSPTool.putInt(activity, "buyRequestCount", 0);
                            if (listener != null) {
                                listener.onSuccess(response);
                            }
                        } else {
                            // A failure raises buyRequestCount and calls back with null only while
                            // the stored count is at most 5. Starting from 0 that allows six
                            // callbacks, leaving the count at 6. After that the listener is not
                            // called until a 200, -2008, -2009 or -2004 resets the count.
                            int count = RXSPTool.getInt(activity, "buyRequestCount");
                            if (count <= 5) {
                                RXSPTool.putInt(activity, "buyRequestCount", ++count);
                                if (listener != null) {
                                    listener.onSuccess(null);
                                }
                            }
                        }
                    }, e -> {
                        // Errors are counted the same way as a non-success response. With 5
                        // stored, an error stores 6 and calls back with null; with 6 stored,
                        // nothing is stored or called.
                        Loger.e("TAG", e.getMessage());
                        int count = RXSPTool.getInt(activity, "buyRequestCount");
                        if (count <= 5) {
                            RXSPTool.putInt(activity, "buyRequestCount", ++count);
                            if (listener != null) {
                                listener.onSuccess(null);
                            }
                        }
                    });
        }
    }

    /**
     * Receives null for counted failures, so implementations must handle a null bean.
     */
    public interface OnSuccessListener {
        void onSuccess(LoginBean bean);
    }

    /**
     * Writes one BuyRequest row per call, with the timestamp and bundleId taken from the device
     * info at that moment.
     */
    public static void addBuyFail(String token, String productId, String outTradeNo, String openId, Long userId) {

        HashMap<String, String> deviceInformation = DeviceIdUtil.getDeviceInfo();

        BuyRequest buyRequest = new BuyRequest();
        buyRequest.setUserId(userId);
        buyRequest.setToken(token);
        buyRequest.setTimestamp(deviceInformation.get("timestamp"));
        buyRequest.setProductId(productId);
        buyRequest.setOutTradeNo(outTradeNo);
        buyRequest.setOpenId(openId);
        buyRequest.setBundleId(deviceInformation.get("bundleId"));
        // Every stored row gets the same fixed appKey.
        buyRequest.setAppKey("picPlatform");
        // Each call inserts a new row; nothing here checks for an existing row with the same
        // outTradeNo.
        DaoManager.getInstance().getDaoSession().getBuyRequestDao().insert(buyRequest);
    }
}
