/*
 * Exercises the save button of ExhibitionPaymentActivity, the result page. Each test inserts a
 * processed record, opens the page for it with a showCommodity style, taps save and checks the
 * outcome. VIP users and repair-card holders get a gallery insert. Other users get an in-page
 * subscription layout or a popup, depending on the style. For a single-use purchase, the record is
 * unlocked only after the backend confirms the order. State is shared through the test backend,
 * RXSPTool preferences and the greenDAO session.
 */
package com.example.light_year.view.activity;

import com.example.light_year.MainLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.example.light_year.R;
import com.example.light_year.TestPhotos;
import com.example.light_year.apps.TestMyApp;
import com.example.light_year.constans.Constant;
import com.example.light_year.greendao.bean.User;
import com.example.light_year.greendao.db.UserDao;
import com.example.light_year.greendao.util.DaoManager;
import com.example.light_year.manager.PSUserManager;
import com.example.light_year.model.bean.SubscriptionStyleBuyBean;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.wxapi.FakeWeChat;
import com.example.light_year.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import stubserver.BackendStub;

/** Result page: who may save the result to the gallery, and which prompt the others get. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExhibitionPaymentActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controller of the page that open built last; the payment test pauses and resumes it around
     * the payment answer.
     */
    private ActivityController<ExhibitionPaymentActivity> shown;

    @Test
    public void vipSavesToTheGalleryAtOnce() throws Exception {
        BackendStub.User vip = TestMyApp.server.backend.addUser("open-vip");
        // The backend user gets a far-future VIP end and the local vip flag is set as well, so
        // both the server and the page see a VIP.
        vip.vipEnd = "2099-01-01 00:00:00";
        PSUserManager.setToken(app, vip.token);
        RXSPTool.putString(app, "vip", "1");
        ExhibitionPaymentActivity page = open("1");

        // A VIP save goes straight to the gallery, and neither subscription layout nor the popup
        // appears.
        save(page);
        assertSaved();
        assertEquals(View.GONE, page.findViewById(R.id.exhibition_subscription_layout0).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.exhibition_subscription_layout2).getVisibility());
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup == null || !popup.isShowing());
    }

    @Test
    public void nonVipWithoutCardGetsThePromptOfTheConfiguredStyle() throws Exception {
        // Style 0 shows layout 0, style 1 a popup window and style 2 layout 2. None of these saves
        // anything, as the empty insert list at the end shows.
        ExhibitionPaymentActivity page = open("0");
        save(page);
        assertEquals(View.VISIBLE, page.findViewById(R.id.exhibition_subscription_layout0).getVisibility());

        page = open("1");
        save(page);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());

        page = open("2");
        save(page);
        assertEquals(View.VISIBLE, page.findViewById(R.id.exhibition_subscription_layout2).getVisibility());
        assertTrue(shadowOf(app.getContentResolver()).getInsertStatements().isEmpty());
    }

    @Test
    public void repairCardUnlocksSaveAndSpendsTheCard() throws Exception {
        BackendStub.User user = TestMyApp.server.backend.addUser("open-card");
        // One repair card is set on the backend and in local state, so the page sees a card and
        // the backend has one to spend.
        user.repairNum = 1;
        PSUserManager.setToken(app, user.token);
        PSUserManager.setRepairNum(app, 1);
        ExhibitionPaymentActivity page = open("0");

        save(page);
        assertSaved();
        assertEquals(View.GONE, page.findViewById(R.id.exhibition_subscription_layout0).getVisibility());
        // The backend learns of the spent card asynchronously, so the test waits up to 8000 ms for
        // its count to fall from 1 to 0.
        MainLooper.idleUntil(() -> user.repairNum == 0, 8000);
        assertEquals(0, user.repairNum);
    }

    @Test
    public void singleUseUnlocksTheRecordOnlyWhenThePaymentIsConfirmed() throws Exception {
        BackendStub.User buyer = TestMyApp.server.backend.addUser("open-single");
        PSUserManager.setToken(app, buyer.token);
        RXSPTool.putString(app, "WeXinOpenid", buyer.openId);
        Constant.treatmentList = new SubscriptionStyleBuyBean();
        Constant.treatmentList.result = new ArrayList<>();
        // Two products are listed, each with price 6 and an id built from its name; position 1,
        // Disposable, is the item tapped below.
        for (String product : new String[]{"Year", "Disposable"}) {
            SubscriptionStyleBuyBean.Result item = new SubscriptionStyleBuyBean.Result();
            item.name = product;
            item.productId = "com.example.light_year." + product;
            item.price = 6;
            Constant.treatmentList.result.add(item);
        }
        ExhibitionPaymentActivity page = open("0");
        UserDao records = DaoManager.getInstance().getDaoSession().getUserDao();
        // The id stored under _id is used to reload the record after each payment.
        long id = RXSPTool.getLong(app, "_id");
        save(page);
        RecyclerView products = page.findViewById(R.id.subscriptionRecycler0);
        // No layout pass has run, so the list is measured and laid out by hand at 480 pixels wide;
        // without it the view holder for position 1 would not exist.
        products.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        products.layout(0, 0, 480, products.getMeasuredHeight());
        FakeWeChat.tap(products.findViewHolderForAdapterPosition(1).itemView);
        // On the first pass the backend never confirms the order; on the second it marks that
        // order paid. Only the second pass may unlock the record.
        for (boolean paid : new boolean[]{false, true}) {
            // Each buy tap creates a new order, so the wait ends when the stored order number
            // changes.
            String before = RXSPTool.getString(app, "outTradeNo");
            FakeWeChat.tap(page.findViewById(R.id.subscription0_popup_buy_btn));
            MainLooper.idleUntil(() -> !RXSPTool.getString(app, "outTradeNo").equals(before));
            String order = RXSPTool.getString(app, "outTradeNo");
            // paidOrders is a predicate, and matching only this order keeps the earlier unpaid
            // order unconfirmed.
            if (paid) TestMyApp.server.backend.paidOrders = order::equals;
            // The page is paused while the payment answer activity is set up and resumed after it,
            // as when the user comes back from paying.
            shown.pause();
            Robolectric.buildActivity(WXPayEntryActivity.class, FakeWeChat.answer(app, WXPayEntryActivity.class, new PayResp())).setup();
            shown.resume();
            // On success the record's resultPathTwo gets a value; on failure the page shows the
            // toast text given here.
            MainLooper.idleUntil(() -> paid ? !TextUtils.isEmpty(records.load(id).getResultPathTwo()) : "会员购买失败".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(paid, !TextUtils.isEmpty(records.load(id).getResultPathTwo()));
            // The contrast bottom button disappears once the record is unlocked.
            assertEquals(paid ? View.GONE : View.VISIBLE, page.findViewById(R.id.contrast_bottom_btn).getVisibility());
            // Closing the contrast view and saving again leads into the next pass: after the
            // unpaid pass the prompt comes back, and after the paid one the save goes to the
            // gallery.
            FakeWeChat.tap(page.findViewById(R.id.contrast_close));
            save(page);
        }
        // Only the save made after the confirmed payment reached the gallery, so exactly one
        // insert is expected.
        assertSaved();
    }

    /** A processed record (before and after files) opened as the processing page opens it. */
    private ExhibitionPaymentActivity open(String style) throws Exception {
        // The style must be stored before set-up so that the page finds it when it builds.
        RXSPTool.putString(app, "showCommodity", style);
        User record = new User();
        // Real 40 by 30 image files give the page a before image and an after image to load.
        record.setPath(TestPhotos.write(new File(app.getFilesDir(), "before.png"), 40, 30, (x, y) -> Color.DKGRAY));
        record.setResultPath(TestPhotos.write(new File(app.getFilesDir(), "after.png"), 40, 30, (x, y) -> Color.LTGRAY));
        record.setType(13);
        record.setTreatmentCount(2);
        record.setTime("2024-05-01");
        // The record is inserted without a key, and the assigned id goes into the intent as the
        // _id extra.
        long id = DaoManager.getInstance().getDaoSession().getUserDao().insert(record);
        Intent intent = new Intent(app, ExhibitionPaymentActivity.class);
        intent.putExtra("_id", id);
        intent.putExtra("isForm", 1100);
        shown = Robolectric.buildActivity(ExhibitionPaymentActivity.class, intent).setup();
        ExhibitionPaymentActivity page = shown.get();
        // Idling the main looper runs the work the page posted during set-up before the test taps
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static void save(ExhibitionPaymentActivity page) {
        // Idling after the click lets the gallery insert or the prompt happen before the caller
        // asserts.
        page.findViewById(R.id.exhibition_payment_share_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertSaved() {
        // A save counts only with the success toast plus a single content-resolver insert into the
        // external images collection.
        assertEquals(app.getString(R.string.save_image_success), ShadowToast.getTextOfLatestToast());
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        assertEquals(1, resolver.getInsertStatements().size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, resolver.getInsertStatements().get(0).getUri());
    }
}
