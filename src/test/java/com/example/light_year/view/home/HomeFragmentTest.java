/*
 * Checks that home tiles and the banner open the photo picker with their mode. It also checks that
 * a tile gated by an ad first shows ProcessActiveDialog and opens the picker only after the ad
 * video. openMain() drains every activity started during setup, and tap() advances one simulated
 * second before each click to get past the fast-tap guard, then returns whatever was started.
 * Starts are read from the application shadow.
 */
package com.example.light_year.view.home;

import static com.example.light_year.view.activity.MediaStoreFake.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.light_year.MainActivity;
import com.example.light_year.R;
import com.example.light_year.apps.TestMyApp;
import com.example.light_year.manager.AdManager;
import com.example.light_year.view.activity.ZQPhotoSelectActivity;
import com.example.light_year.view.widget.dialog.ProcessActiveDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        return main;
    }

    private static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Taps after a second, past the fast-tap guard. */
    private Intent tap(MainActivity main, int id) {
        idle(1000);
        main.findViewById(id).performClick();
        // idle(0) runs work that is already due without advancing the clock.
        idle(0);
        return shadowOf(app).getNextStartedActivity();
    }

    private static void assertPhotoSelection(Intent intent, int mode) {
        assertEquals(ZQPhotoSelectActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(mode, intent.getIntExtra("type", -1));
    }

    @Test
    public void tilesAndBannerOpenPhotoSelectionWithTheirMode() throws Exception {
        MainActivity main = openMain();
        assertPhotoSelection(tap(main, R.id.homeUnblur), 22);
        Intent superHd = tap(main, R.id.homeSuperHd);
        assertPhotoSelection(superHd, 20);
        // Super HD is expected to open multi-select with a limit of 3, the setup
        // ZQPhotoSelectActivityTest uses for mode 20.
        assertTrue(superHd.getBooleanExtra("isMultiMode", false));
        assertEquals(3, superHd.getIntExtra("selectCount", 0));

        RecyclerView banner = main.findViewById(R.id.mBannerRecyclerView);
        await(() -> banner.getChildCount() > 0);
        // The banner click also needs a second of clock time after the previous tap.
        idle(1000);
        banner.getChildAt(0).performClick();
        assertPhotoSelection(shadowOf(app).getNextStartedActivity(), 13);
    }

    @Test
    public void tileNeedingAdOpensAfterProcessActiveDialog() throws Exception {
        // The stub backend is switched to strategy "3", and the ad config is fetched and awaited
        // until isNeedShowAD(app, 3, 17) is true, all before MainActivity is built.
        TestMyApp.server.backend.advertStrategy = "3";
        AdManager.getAdConfigAndUserCount(app, null);
        await(() -> AdManager.isNeedShowAD(app, 3, 17));
        MainActivity main = openMain();

        // The tap must start nothing; the dialog is expected as the last child of the decor view,
        // not as a separate Dialog window.
        assertNull(tap(main, R.id.homeBlackWhite));
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        ProcessActiveDialog dialog = (ProcessActiveDialog) decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(dialog.isShow());

        dialog.findViewById(R.id.tvProcessActiveAd).performClick();
        idle(0);
        Dialog video = ShadowDialog.getLatestDialog();
        // The video dialog stays up for 16 simulated seconds before it is dismissed, and only then
        // is the picker expected to open.
        idle(16000);
        video.dismiss();
        idle(0);

        assertPhotoSelection(shadowOf(app).getNextStartedActivity(), 17);
        assertFalse(dialog.isShow());
        // Afterwards the dialog must be hidden and mode 17 marked active in AdManager.
        assertTrue(AdManager.isProcessActive(app, 17));
    }
}
