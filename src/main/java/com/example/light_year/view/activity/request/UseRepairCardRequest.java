/*
 * Sends the device info map for "getMinusInViteRepairCount" as a JSON body to that home API call,
 * with RxUtils' scheduler transform. A reply with code 200 and a result stores result.repairNum
 * through PSUserManager and then calls the listener. Other codes and errors are only logged. When
 * no device info is available, nothing is sent and the listener never fires.
 */
package com.example.light_year.view.activity.request;

import android.content.Context;

import com.example.light_year.manager.PSEquipmentInfoManager;
import com.example.light_year.manager.PSUserManager;
import com.example.light_year.model.bean.LoginBean;
import com.example.light_year.network.NetUtil;
import com.example.light_year.utils.GetEquipmentInfoBean;
import com.example.light_year.utils.GsonUtils;
import com.example.light_year.utils.Loger;
import com.example.light_year.utils.RxUtils;

/** Spends one repair card at the backend and stores the count it answers. */
public class UseRepairCardRequest {
    private static final String TAG = "UseRepairCardRequest";

    public static void useRepairCard(Context context, OnSuccessListener listener) {
        GetEquipmentInfoBean bean = PSEquipmentInfoManager.getEquipmentInfo(context, "getMinusInViteRepairCount");
        if (bean == null || bean.getHashMap() == null) {
            // Returns without any callback, so a caller cannot tell this case from a request still
            // in flight.
            return;
        }
        String json = GsonUtils.toJson(bean.getHashMap());
        NetUtil.getHomeApi().getMinusInViteRepairCount(NetUtil.getJsonRequestBody(json))
                .compose(RxUtils.rxScheduler())
                .subscribe(loginBean -> {
                    // Both checks are needed, since code 200 with a null result would fail on
                    // repairNum.
                    if (loginBean.code == 200 && loginBean.result != null) {
                        // The count is stored before the listener runs, so the listener already
                        // sees the new count.
                        PSUserManager.setRepairNum(context, loginBean.result.repairNum);
                        if (listener != null) {
                            listener.onSuccess(loginBean);
                        }
                    } else {
                        Loger.e(TAG, "minus repair card code : " + loginBean.code);
                    }
                }, throwable -> Loger.e(TAG, throwable.getMessage()));
    }

    public interface OnSuccessListener {
        void onSuccess(LoginBean loginBean);
    }
}
