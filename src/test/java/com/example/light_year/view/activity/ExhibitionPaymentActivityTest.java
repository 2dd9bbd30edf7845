package com.example.light_year.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;

import com.example.light_year.R;
import com.example.light_year.TestPhotos;
import com.example.light_year.apps.TestMyApp;
import com.example.light_year.greendao.bean.User;
import com.example.light_year.greendao.util.DaoManager;
import com.example.light_year.manager.PSUserManager;
import com.example.light_year.utils.RXSPTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.BackendStub;

/** Result page: who may save the result to the gallery, and which prompt the others get. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExhibitionPaymentActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void vipSavesToTheGalleryAtOnce() throws Exception {
        BackendStub.User vip = TestMyApp.server.backend.addUser("open-vip");
        vip.vipEnd = "2099-01-01 00:00:00";
        PSUserManager.setToken(app, vip.token);
        RXSPTool.putString(app, "vip", "1");
        ExhibitionPaymentActivity page = open("1");

        save(page);
        assertSaved();
        assertEquals(View.GONE, page.findViewById(R.id.exhibition_subscription_layout0).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.exhibition_subscription_layout2).getVisibility());
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup == null || !popup.isShowing());
    }

    @Test
    public void nonVipWithoutCardGetsThePromptOfTheConfiguredStyle() throws Exception {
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
        user.repairNum = 1;
        PSUserManager.setToken(app, user.token);
        PSUserManager.setRepairNum(app, 1);
        ExhibitionPaymentActivity page = open("0");

        save(page);
        assertSaved();
        assertEquals(View.GONE, page.findViewById(R.id.exhibition_subscription_layout0).getVisibility());
        TestPhotos.idleUntil(() -> user.repairNum == 0, 8000);
        assertEquals(0, user.repairNum);
    }

    /** A processed record (before and after files) opened as the processing page opens it. */
    private ExhibitionPaymentActivity open(String style) throws Exception {
        RXSPTool.putString(app, "showCommodity", style);
        User record = new User();
        record.setPath(TestPhotos.write(new File(app.getFilesDir(), "before.png"), 40, 30, (x, y) -> Color.DKGRAY));
        record.setResultPath(TestPhotos.write(new File(app.getFilesDir(), "after.png"), 40, 30, (x, y) -> Color.LTGRAY));
        record.setType(13);
        record.setTreatmentCount(2);
        record.setTime("2024-05-01");
        long id = DaoManager.getInstance().getDaoSession().getUserDao().insert(record);
        Intent intent = new Intent(app, ExhibitionPaymentActivity.class);
        intent.putExtra("_id", id);
        intent.putExtra("isForm", 1100);
        ExhibitionPaymentActivity page = Robolectric.buildActivity(ExhibitionPaymentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static void save(ExhibitionPaymentActivity page) {
        page.findViewById(R.id.exhibition_payment_share_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertSaved() {
        assertEquals(app.getString(R.string.save_image_success), ShadowToast.getTextOfLatestToast());
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        assertEquals(1, resolver.getInsertStatements().size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, resolver.getInsertStatements().get(0).getUri());
    }
}
