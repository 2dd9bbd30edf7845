/*
 * Drives AdManager.isNeedShowAD against the ad configuration the test backend serves. It checks
 * four rules: VIP users see no ads, only whole class numbers listed in the strategy count, reward
 * ads stop once their per-feature count is spent, and process ads need the ad SDK initialized and
 * the feature not marked active. Each test first calls loadConfig. That sets the strategy on the
 * backend and refetches the configuration through the app's own request, so the rules are checked
 * against parsed server data.
 */
package com.example.light_year.manager;

import com.example.light_year.MainLooper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.example.light_year.apps.TestMyApp;
import com.example.light_year.constans.Constant;
import com.example.light_year.utils.RXSPTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** AdManager.isNeedShowAD with the ad config served by the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * Path of the config request; loadConfig counts hits on it to know that the app's start-up
     * fetch has already reached the backend.
     */
    private static final String CONFIG = "/api/v1/advert/advertConfigInfo";
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void vipNeverSeesAds() throws Exception {
        loadConfig("1,3,8");
        Constant.isAdInitSuccess = true;
        // Gives feature 13 two remaining reward views, so the two-argument check for class 1
        // passes before the VIP flag is set.
        RXSPTool.putInt(ctx, "restSeeAdVideoCount13", 2);
        assertTrue(AdManager.isNeedShowAD(ctx, 8));
        assertTrue(AdManager.isNeedShowAD(ctx, 1, 13));

        // Once the vip flag is stored, every class is refused whatever the counts and SDK state.
        RXSPTool.putString(ctx, "vip", "1");
        assertFalse(AdManager.isNeedShowAD(ctx, 8));
        assertFalse(AdManager.isNeedShowAD(ctx, 1, 13));
        assertFalse(AdManager.isNeedShowAD(ctx, 3, 13));
    }

    @Test
    public void onlyWholeConfiguredClassesShow() throws Exception {
        loadConfig("13,8");
        Constant.isAdInitSuccess = true;
        // Seeds the counter stored under -1, so that in the one-argument calls class 1 can only be
        // refused by the strategy check.
        RXSPTool.putInt(ctx, "restSeeAdVideoCount-1", 2);
        assertTrue(AdManager.isNeedShowAD(ctx, 8));
        assertTrue(AdManager.isNeedShowAD(ctx, 13));
        assertFalse(AdManager.isNeedShowAD(ctx, 1)); // "1" is not the token "13"
        assertFalse(AdManager.isNeedShowAD(ctx, 3));
        assertFalse(AdManager.isNeedShowAD(ctx, 2));
    }

    @Test
    public void rewardAdStopsWhenItsQuotaIsSpent() throws Exception {
        loadConfig("1");
        // With one view left, the first check passes. Feature 17 has no stored count and is
        // refused. A single reduceAdVideoCount then brings 13 from 1 to 0.
        RXSPTool.putInt(ctx, "restSeeAdVideoCount13", 1);
        assertTrue(AdManager.isNeedShowAD(ctx, 1, 13));
        assertFalse(AdManager.isNeedShowAD(ctx, 1, 17));
        AdManager.reduceAdVideoCount(ctx, 13);
        assertFalse(AdManager.isNeedShowAD(ctx, 1, 13));
    }

    @Test
    public void processAdNeedsTheAdSdkAndAnInactiveFeature() throws Exception {
        loadConfig("3");
        Constant.isAdInitSuccess = true;
        assertTrue(AdManager.isNeedShowAD(ctx, 3, 13));
        // Marking feature 13 active hides the process ad for 13 only; 17 still shows until the SDK
        // flag is cleared.
        AdManager.setProcessActive(ctx, 13, true);
        assertFalse(AdManager.isNeedShowAD(ctx, 3, 13));
        assertTrue(AdManager.isNeedShowAD(ctx, 3, 17));
        Constant.isAdInitSuccess = false;
        assertFalse(AdManager.isNeedShowAD(ctx, 3, 17));
    }

    /** Lets the app's own start-up config request land first, then serves this strategy. */
    private void loadConfig(String strategy) throws Exception {
        // The refetch below must come after the start-up request, or that request's answer could
        // overwrite the strategy chosen here.
        MainLooper.idleUntil(() -> TestMyApp.server.backend.count(CONFIG) >= 1);
        // Ten idle passes with 20 ms sleeps give that earlier response time to finish on the main
        // thread.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        TestMyApp.server.backend.advertStrategy = strategy;
        // A one-element array serves as the flag because the lambda can only capture effectively
        // final locals; the callback sets it once the config and counts are stored.
        boolean[] loaded = {false};
        AdManager.getAdConfigAndUserCount(ctx, () -> loaded[0] = true);
        MainLooper.idleUntil(() -> loaded[0]);
    }
}
