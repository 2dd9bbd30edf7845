/*
 * Sets advertStrategy 8 on the BackendStub, fetches the ad config and waits up to 10 s for
 * AdManager to report class 8 as shown. It then opens the photo-selection screen for type 13
 * twice. As a plain user the banner container must hold one view; after vip is set to "1" it must
 * hold none.
 */
package com.example.light_year.chuanshanjia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.example.light_year.R;
import com.example.light_year.apps.TestMyApp;
import com.example.light_year.manager.AdManager;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.view.activity.ZQPhotoSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Photo selection shows the banner ad when ad class 8 is on, and none to a member. */
@RunWith(RobolectricTestRunner.class)
public class AdBannerUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void bannerForClassEightAndNoneForMember() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestMyApp.server.backend.advertStrategy = "8";
        AdManager.getAdConfigAndUserCount(app, null);
        // The loop gives up silently after 10 s; the banner assertions then fail instead.
        long deadline = System.currentTimeMillis() + 10000;
        while (!AdManager.isNeedShowAD(app, 8) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        LinearLayout banner = openPhotoSelection();
        assertEquals(1, banner.getChildCount());
        assertEquals(View.VISIBLE, banner.getVisibility());

        // Only the vip preference changes and the ad config stays on, so the empty container comes
        // from the member check.
        RXSPTool.putString(app, "vip", "1");
        assertEquals(0, openPhotoSelection().getChildCount());
    }

    private LinearLayout openPhotoSelection() {
        Intent intent = new Intent(app, ZQPhotoSelectActivity.class).putExtra("type", 13);
        ZQPhotoSelectActivity page = Robolectric.buildActivity(ZQPhotoSelectActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page.findViewById(R.id.llBannerAd);
    }
}
