/*
 * Covers the checks that follow a WeChat payment. buyAndPay() logs a user in and presses buy on
 * the subscription page. It waits until the order has been stored in preferences, with the stub
 * holding 14800 for that order number. It then pauses the page and delivers a paid PayResp to
 * WXPayEntryActivity. Resuming the paused page starts the order check. The tests vary how the
 * backend answers: unpaid, failing, or paid. The last test instead cancels from the result page
 * and expects the invitation popup.
 */
package com.example.light_year.wxapi;

import com.example.light_year.MainLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;

import com.example.light_year.R;
import com.example.light_year.apps.TestMyApp;
import com.example.light_year.greendao.bean.BuyRequest;
import com.example.light_year.greendao.util.DaoManager;
import com.example.light_year.manager.AdManager;
import com.example.light_year.manager.PSUserManager;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.view.activity.ExhibitionPaymentActivity;
import com.example.light_year.view.activity.SubscriptionActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
    /**
     * Endpoint the app calls to confirm a payment. It is set to fail, and its calls are counted.
     */
    private static final String CALLBACK = "/api/v1/previous/callbackWechatPay";
    private final Application app = RuntimeEnvironment.getApplication();
    private final BackendStub backend = TestMyApp.server.backend;

    /** Logged in, buys on the subscription page, WeChat answers paid; returns the paused page. */
    private ActivityController<SubscriptionActivity> buyAndPay() {
        BackendStub.User user = backend.addUser("oBuyer");
        PSUserManager.setToken(app, user.token);
        // The openid in preferences is stored with any saved purchase, as the retry test checks.
        RXSPTool.putString(app, "WeXinOpenid", user.openId);
        ActivityController<SubscriptionActivity> page = Robolectric.buildActivity(SubscriptionActivity.class).setup();
        FakeWeChat.tap(page.get().findViewById(R.id.subscription_bottom_btn));
        // A non-empty productId means the buy request has answered and the order number is stored.
        MainLooper.idleUntil(() -> !RXSPTool.getString(app, "productId").isEmpty());
        String order = RXSPTool.getString(app, "outTradeNo");
        assertEquals(Integer.valueOf(14800), TestMyApp.server.weChat.orders.get(order));
        // Pausing now lets the later resume act as the return from WeChat, which triggers the
        // order check.
        page.pause();

        PayResp resp = new PayResp();
        resp.prepayId = "wx-prepay-1";
        Robolectric.buildActivity(WXPayEntryActivity.class, FakeWeChat.answer(app, WXPayEntryActivity.class, resp)).setup();
        // The prepay id from WeChat's answer is kept as the order id until the check ends.
        assertEquals("wx-prepay-1", RXSPTool.getString(app, "orderId"));
        return page;
    }

    @Test
    public void unpaidOrderShowsFailure() {
        buyAndPay().resume();
        MainLooper.idleUntil(() -> "会员购买失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals("1", RXSPTool.getString(app, "vip"));
        // A failed check clears the stored order id.
        assertEquals("", RXSPTool.getString(app, "orderId"));
    }

    @Test
    public void failingBackendIsRetriedThenPurchaseStored() {
        ActivityController<SubscriptionActivity> page = buyAndPay();
        backend.fail(CALLBACK, 500);
        page.resume();
        MainLooper.idleUntil(page.get()::isFinishing);
        // With the callback failing with 500 on every call, the app calls it 5 times in all before
        // giving up.
        assertEquals(5, backend.count(CALLBACK));
        List<BuyRequest> stored = DaoManager.getInstance().getDaoSession().getBuyRequestDao().loadAll();
        // A purchase that could not be confirmed is kept as one BuyRequest row, with the order
        // number and openid.
        assertEquals(1, stored.size());
        assertEquals(RXSPTool.getString(app, "outTradeNo"), stored.get(0).getOutTradeNo());
        assertEquals("oBuyer", stored.get(0).getOpenId());
    }

    @Test
    public void paidOrderGivesVipWithEndDateAndSuccessDialog() {
        ActivityController<SubscriptionActivity> page = buyAndPay();
        String order = RXSPTool.getString(app, "outTradeNo");
        // The stub's paid-order test is a predicate, so only this order number counts as paid.
        backend.paidOrders = order::equals;
        page.resume();
        MainLooper.idleUntil(() -> PSUserManager.isVIP(app));
        String nextYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1);
        // The end time is checked only by its year, which must be the year after the current one.
        assertTrue(PSUserManager.getVipEndTime(app).startsWith(nextYear));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.open_vip_success_title), shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void cancelFromResultPageShowsInvitation() {
        // This static flag and the "buyIsFrom" value set the result page up to offer the
        // invitation after a cancel.
        AdManager.isShowInvitation = true;
        RXSPTool.putString(app, "buyIsFrom", "subscriptionAfter");
        ActivityController<ExhibitionPaymentActivity> result = Robolectric.buildActivity(ExhibitionPaymentActivity.class,
                new Intent(app, ExhibitionPaymentActivity.class).putExtra("type", 13)
                        .putExtra("resSrc", R.mipmap.show_reapir1_before).putExtra("resDst", R.mipmap.show_reapir1_after)).setup();
        // The result page is paused so the payment answer can bring it back with a new intent.
        result.pause();

        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Robolectric.buildActivity(WXPayEntryActivity.class, FakeWeChat.answer(app, WXPayEntryActivity.class, resp)).setup();
        // A cancel starts the result page again rather than only finishing the entry activity.
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(ExhibitionPaymentActivity.class.getName(), back.getComponent().getClassName());
        result.newIntent(back).resume();
        // The popup is posted with a delay, so 600 ms of looper time are run before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertNotNull(popup.getContentView().findViewById(R.id.invitation_dialog_btn));
    }
}
