/*
 * Both tests follow one path built by tapSaveThenWatchAd. It turns on advertStrategy 2 for a
 * logged-in user and puts a single year product into Constant.treatmentList. It then opens the
 * result page for a stored photo record, taps save, picks the row added after the product and taps
 * buy, which shows the ad dialog. Each test lets looper time pass and taps the dialog's close
 * view. After 15 s the save is replayed, one image is written to MediaStore and the paywall
 * closes; after 5 s nothing is saved and the paywall stays.
 */
package com.example.light_year.chuanshanjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.light_year.R;
import com.example.light_year.apps.TestMyApp;
import com.example.light_year.constans.Constant;
import com.example.light_year.greendao.bean.User;
import com.example.light_year.greendao.util.DaoManager;
import com.example.light_year.manager.AdManager;
import com.example.light_year.model.bean.SubscriptionStyleBuyBean;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.view.activity.ExhibitionPaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

/** Result page: the reward-ad product unlocks the tapped action only when the video is watched through. */
@RunWith(RobolectricTestRunner.class)
public class AdVideoUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void watchedThroughUnlocksAndReplaysSave() throws Exception {
        ExhibitionPaymentActivity page = tapSaveThenWatchAd();
        // 15 s of looper time lets the ad run to its end before it is closed; the other test
        // closes it after 5 s.
        idleFor(15);
        close(ShadowDialog.getLatestDialog());

        assertEquals(1, gallerySaves());
        assertEquals(View.GONE, page.findViewById(R.id.exhibition_subscription_layout0).getVisibility());
    }

    @Test
    public void closedBeforeTheEndKeepsSaveLocked() throws Exception {
        ExhibitionPaymentActivity page = tapSaveThenWatchAd();
        idleFor(5);
        close(ShadowDialog.getLatestDialog());

        assertEquals(0, gallerySaves());
        assertEquals(View.VISIBLE, page.findViewById(R.id.exhibition_subscription_layout0).getVisibility());
    }

    private ExhibitionPaymentActivity tapSaveThenWatchAd() throws Exception {
        RXSPTool.putString(app, "token", TestMyApp.server.backend.addUser("open-ad").token);
        RXSPTool.putString(app, "showCommodity", "0");
        TestMyApp.server.backend.advertStrategy = "2";
        AdManager.getAdConfigAndUserCount(app, null);
        long deadline = System.currentTimeMillis() + 10000;
        // Gives up silently after 10 s, in which case the later checks fail.
        while (!AdManager.isNeedShowAD(app, 2) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A fixed one-product list puts the year product at adapter position 0, so the row after
        // it is at position 1.
        Constant.treatmentList = new SubscriptionStyleBuyBean();
        Constant.treatmentList.result = new ArrayList<>();
        SubscriptionStyleBuyBean.Result year = new SubscriptionStyleBuyBean.Result();
        year.name = "年会员";
        year.price = 148;
        year.productId = "com.example.light_year.Year";
        Constant.treatmentList.result.add(year);
        long id = DaoManager.getInstance().getDaoSession().getUserDao().insert(record());
        // The id returned by the insert links the page to that stored record.
        Intent intent = new Intent(app, ExhibitionPaymentActivity.class)
                .putExtra("_id", id).putExtra("isForm", 1100).putExtra("isSeeAdVideo", true);
        ExhibitionPaymentActivity page = Robolectric.buildActivity(ExhibitionPaymentActivity.class, intent).setup().get();
        idleFor(0);

        page.findViewById(R.id.exhibition_payment_share_save).performClick();
        idleFor(0);
        // Tapping save on a locked result opens the subscription layout instead of saving.
        assertEquals(View.VISIBLE, page.findViewById(R.id.exhibition_subscription_layout0).getVisibility());
        RecyclerView products = page.findViewById(R.id.subscriptionRecycler0);
        // The RecyclerView is measured and laid out by hand so its rows get view holders;
        // findViewHolderForAdapterPosition returns null for rows that were never laid out.
        products.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        products.layout(0, 0, 480, products.getMeasuredHeight());
        products.findViewHolderForAdapterPosition(1).itemView.performClick(); // the ad unlock, added after the year product
        page.findViewById(R.id.subscription0_popup_buy_btn).performClick();
        idleFor(0);
        // The ad shows as a dialog, and the latest dialog is what close acts on in each test.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return page;
    }

    private User record() throws Exception {
        // A 40x30 green PNG in the app's files folder serves as both the source and the result
        // path, so the save has a real file to read.
        File file = new File(app.getFilesDir(), "result.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        User user = new User();
        user.setPath(file.getPath());
        user.setResultPath(file.getPath());
        user.setType(13);
        user.setTreatmentCount(2);
        user.setTime("2024-05-01");
        return user;
    }

    private static void close(Dialog ad) {
        ArrayList<View> found = new ArrayList<>();
        // The close control is found by its content description "close"; get(0) throws if the
        // dialog has none.
        ad.getWindow().getDecorView().findViewsWithText(found, "close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        idleFor(0);
    }

    private long gallerySaves() {
        // Counts content-resolver inserts under the external images collection, which is where a
        // gallery save goes.
        return shadowOf(app.getContentResolver()).getInsertStatements().stream()
                .filter(s -> s.getUri().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString())).count();
    }

    private static void idleFor(int seconds) {
        // idleFor advances the looper clock by the given seconds and runs what falls due; idle
        // then runs what those tasks posted. With 0 it only drains pending work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
