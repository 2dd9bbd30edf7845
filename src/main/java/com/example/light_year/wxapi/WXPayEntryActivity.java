/*
 * Receives the WeChat SDK's callback intents. onCreate and onNewIntent both pass the intent to
 * handle, which creates the shared PSUserManager.wxBuyApi if needed and lets it dispatch to onReq
 * or onResp on this activity. On a successful pay result, onResp stores an order id under the
 * preference key orderId for later screens to read. Any other pay result calls
 * ExhibitionPaymentActivity.getClassIntent, but only when buyIsFrom is subscriptionAfter. Both
 * callbacks, and an intent the API does not handle, end in finish.
 */
package com.example.light_year.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.example.light_year.manager.PSUserManager;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.view.activity.ExhibitionPaymentActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat Pay's answer (SDK convention &lt;package&gt;.wxapi.WXPayEntryActivity). A paid order is
 * marked pending ("orderId"); the subscription and result pages confirm it on resume. A cancel
 * or failure started from the result page goes back there to offer the invitation.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest callback rather than the intent
        // that first created the activity.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // The API object is static and can still be null here, so it is created on demand from the
        // application context rather than from this activity.
        if (PSUserManager.wxBuyApi == null) {
            PSUserManager.initWxBuyApi(getApplicationContext());
        }
        if (!PSUserManager.wxBuyApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // The prepay id is preferred. When it is null or empty, the outTradeNo saved
                // before paying is used, so orderId can still end up empty if neither was stored.
                String orderId = ((PayResp) resp).prepayId;
                if (TextUtils.isEmpty(orderId)) {
                    orderId = RXSPTool.getString(this, "outTradeNo");
                }
                RXSPTool.putString(this, "orderId", orderId);
            } else if ("subscriptionAfter".equals(RXSPTool.getString(this, "buyIsFrom"))) {
                ExhibitionPaymentActivity.getClassIntent(this, true);
            }
        }
        finish();
    }
}
