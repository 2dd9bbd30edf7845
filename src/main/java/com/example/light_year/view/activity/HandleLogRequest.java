package com.example.light_year.view.activity;

import android.content.Context;

import com.example.light_year.manager.PSEquipmentInfoManager;
import com.example.light_year.network.NetUtil;
import com.example.light_year.utils.GetEquipmentInfoBean;
import com.example.light_year.utils.GsonUtils;
import com.example.light_year.utils.Loger;
import com.example.light_year.utils.RxUtils;
import com.example.light_year.utils.SignUtils;

/** Reports the outcome of one processing run to the backend's handle log. */
public class HandleLogRequest {
    private static final String TAG = "HandleLogRequest";

    /**
     * @param handleType what was handled (1 = a photo)
     * @param status     "0" success, "1" failure
     * @param message    text of the outcome
     * @param type       feature type
     * @param processId  id of the processing run
     */
    public static void requestHandlerLog(Context context, int handleType, String status, String message, int type, String processId) {
        GetEquipmentInfoBean bean = PSEquipmentInfoManager.getEquipmentInfo(context, "getImageHandleLog");
        if (bean == null || bean.getParams() == null || bean.getHashMap() == null) {
            return;
        }
        put(bean, "handleType", String.valueOf(handleType));
        put(bean, "status", status);
        put(bean, "message", message);
        put(bean, "type", String.valueOf(type));
        put(bean, "processId", processId);
        bean.getHashMap().put("sign", SignUtils.getRequestSign(bean.getParams()));
        String json = GsonUtils.toJson(bean.getHashMap());
        NetUtil.getHomeApi().getImageHandleLog(NetUtil.getJsonRequestBody(json))
                .compose(RxUtils.rxScheduler())
                .subscribe(logBean -> Loger.e(TAG, "handle log code : " + logBean.code),
                        throwable -> Loger.e(TAG, throwable.getMessage()));
    }

    private static void put(GetEquipmentInfoBean bean, String key, String value) {
        bean.getParams().put(key, value);
        bean.getHashMap().put(key, value);
    }
}
