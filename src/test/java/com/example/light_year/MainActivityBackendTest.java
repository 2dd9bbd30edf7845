/*
 * Each test starts MainActivity, or calls AdManager directly, against the BackendStub that
 * TestMyApp set up. Replies arrive on other threads, so the tests poll with MainLooper.idleUntil
 * until they have been applied. They then check what landed in RXSPTool preferences, in Constant's
 * static product lists and on the home views. The BackendStub counts requests per path and keeps
 * their JSON bodies, which is how the tests see what was sent. logIn registers a BackendStub user
 * and writes its token and open ids to preferences.
 */
package com.example.light_year;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.light_year.apps.TestMyApp;
import com.example.light_year.constans.Constant;
import com.example.light_year.manager.AdManager;
import com.example.light_year.model.bean.SubscriptionStyleBuyBean;
import com.example.light_year.utils.RXSPTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.BackendStub;

/** The main screen's start requests against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityBackendTest {
    /**
     * Request paths counted by the BackendStub; they must match the paths the app calls exactly,
     * or the counts stay at zero.
     */
    private static final String ACTIVE = "/api/v1/user/androidLoginActive";
    private static final String PHEROMONE = "/api/v1/user/getCommonPheromoneList";
    private static final String USER_INFO = "/api/v1/user/userInfo";
    private static final String BUY_LIST = "/api/v1/user/memberInfoListByStyle";

    private final Context ctx = RuntimeEnvironment.getApplication();
    private final BackendStub backend = TestMyApp.server.backend;

    @Test
    public void activationIsSentOnFirstStartOnly() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The first start must send activation once.
        MainLooper.idleUntil(() -> backend.count(ACTIVE) == 1);

        // Activation on the second start is only judged after the second pheromone request shows
        // that the start requests ran, plus 400 ms more so a late activation would still be
        // counted.
        Robolectric.buildActivity(MainActivity.class).setup();
        MainLooper.idleUntil(() -> backend.count(PHEROMONE) == 2);
        // Waits in real time rather than looper time, because the replies come from network
        // threads.
        idleFor(400);
        assertEquals(1, backend.count(ACTIVE));
    }

    @Test
    public void loggedInStartStoresUserInfoAndHomeShowsEndDate() throws Exception {
        BackendStub.User user = logIn("open-vip");
        // vipEnd is set before the start so the user-info reply carries it.
        user.vipEnd = "2031-05-06 10:20:30";

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // endTime is stored in full, while the home date below shows only the part before the
        // space.
        MainLooper.idleUntil(() -> "2031-05-06 10:20:30".equals(RXSPTool.getString(ctx, "endTime")));
        assertEquals("1", RXSPTool.getString(ctx, "vip"));
        assertEquals(user.token, RXSPTool.getString(ctx, "token"));
        assertEquals(user.userNum, RXSPTool.getInt(ctx, "loginId"));
        assertEquals(1, backend.count(USER_INFO));

        TextView date = main.findViewById(R.id.homeDate);
        MainLooper.idleUntil(() -> "2031-05-06".equals(date.getText().toString()));
        assertEquals(View.VISIBLE, date.getVisibility());
        // For this member the date is visible and the VIP icon is gone.
        assertEquals(View.GONE, main.findViewById(R.id.home_vip_icon).getVisibility());
    }

    @Test
    public void productListsFollowHomeStyle() throws Exception {
        logIn("open-style");
        // homeStyle 0, 1 and 2 map to product-list style 1, 2 and 3. For example, homeStyle 1 must
        // produce a memberInfoListByStyle body with style 2, and treatmentList must equal the
        // BackendStub's style-2 products.
        for (int homeStyle = 0; homeStyle <= 2; homeStyle++) {
            String style = String.valueOf(homeStyle + 1);
            backend.homeStyle = String.valueOf(homeStyle);
            // Cleared so that the wait below sees this round's list, not the one left by the
            // previous round.
            Constant.treatmentList = null;
            Robolectric.buildActivity(MainActivity.class).setup();
            MainLooper.idleUntil(() -> Constant.treatmentList != null);

            assertEquals(backend.homeStyle, RXSPTool.getString(ctx, "showCommodity"));
            assertTrue(backend.bodies(BUY_LIST).stream().anyMatch(b -> style.equals(b.get("style").getAsString())));
            assertSameProducts(backend.products.get(style), Constant.treatmentList.result);
        }
        // meList must match the style-0 products; it is checked once, after all three starts.
        MainLooper.idleUntil(() -> Constant.meList.result != null);
        assertSameProducts(backend.products.get("0"), Constant.meList.result);
    }

    @Test
    public void productListsFallBackToBuiltInsWhenBackendFails() throws Exception {
        logIn("open-offline");
        // Every product-list request gets HTTP 500, so the app must fill both lists from built-in
        // products: four for treatment and two for the member page.
        backend.fail(BUY_LIST, 500);
        Robolectric.buildActivity(MainActivity.class).setup();
        MainLooper.idleUntil(() -> Constant.treatmentList != null && Constant.meList.result != null);

        List<SubscriptionStyleBuyBean.Result> four = Constant.treatmentList.result;
        assertEquals(4, four.size());
        assertEquals("com.example.light_year.Week", four.get(0).productId);
        assertEquals(12f, four.get(0).price, 0f);
        assertEquals("com.example.light_year.Disposable", four.get(1).productId);
        assertEquals(148f, four.get(3).price, 0f);
        List<SubscriptionStyleBuyBean.Result> two = Constant.meList.result;
        assertEquals(2, two.size());
        assertEquals("com.example.light_year.Year", two.get(0).productId);
        assertEquals(24f, two.get(1).price, 0f);
    }

    @Test
    public void adConfigAndQuotasLandInPrefsAndDriveHomeBadges() throws Exception {
        BackendStub.User user = logIn("open-ads");
        backend.advertStrategy = "1,3";
        // Quotas are keyed by the code for a photo type. The two numbers land in
        // restSeeAdVideoCount and restProcessPhotoCount for that type, e.g. 2 and 5 for type 13,
        // as asserted below.
        backend.setQuota(user.token, Constant.getCodeByType(13), 2, 5);
        backend.setQuota(user.token, Constant.getCodeByType(17), 0, 3);

        AdManager.getAdConfigAndUserCount(ctx, null);
        // Type 17 was given 0 ad views and must not show an ad, while type 13 with 2 views must;
        // both checks read the saved config.
        MainLooper.idleUntil(() -> RXSPTool.getInt(ctx, "restProcessPhotoCount17") == 3 && AdManager.isNeedShowAD(ctx, 1, 13));
        assertEquals(2, RXSPTool.getInt(ctx, "restSeeAdVideoCount13"));
        assertEquals(5, RXSPTool.getInt(ctx, "restProcessPhotoCount13"));
        assertFalse(AdManager.isNeedShowAD(ctx, 1, 17));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home badges follow the same saved config without a new request: one image is visible
        // and the other is gone.
        assertEquals(View.VISIBLE, main.findViewById(R.id.homeOldRepairImg).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.homeBlackWhiteImg).getVisibility());

        // Ads off again: AdManager keeps its config in static state.
        backend.advertStrategy = "0";
        AdManager.getAdConfigAndUserCount(ctx, null);
        MainLooper.idleUntil(() -> !AdManager.isNeedShowAD(ctx, 1, 13));
    }

    @Test
    public void guestsTakeQuotasFromAdConfig() throws Exception {
        // A null token sets the quota the BackendStub hands to a caller that is not logged in.
        backend.setQuota(null, Constant.getCodeByType(22), 1, 2);
        AdManager.getAdConfigAndUserCount(ctx, null);
        MainLooper.idleUntil(() -> RXSPTool.getInt(ctx, "restSeeAdVideoCount22") == 1);
        assertEquals(2, RXSPTool.getInt(ctx, "restProcessPhotoCount22"));
    }

    /**
     * Registers the user on the BackendStub and writes token, openid and WeXinOpenid, the
     * preferences the app reads for the logged-in user.
     */
    private BackendStub.User logIn(String openId) {
        BackendStub.User user = backend.addUser(openId);
        RXSPTool.putString(ctx, "token", user.token);
        RXSPTool.putString(ctx, "openid", openId);
        RXSPTool.putString(ctx, "WeXinOpenid", openId);
        return user;
    }

    /**
     * Compares the lists in order by productId, name and exact price, so a reordered list fails.
     */
    private static void assertSameProducts(List<BackendStub.Product> expected, List<SubscriptionStyleBuyBean.Result> actual) {
        assertEquals(expected.size(), actual.size());
        for (int i = 0; i < expected.size(); i++) {
            assertEquals(expected.get(i).productId, actual.get(i).productId);
            assertEquals(expected.get(i).name, actual.get(i).name);
            assertEquals(expected.get(i).price, actual.get(i).price, 0f);
        }
    }

    private static void idleFor(long millis) throws InterruptedException {
        // Real-time loop: drain the looper, then sleep 20 ms, until millis have passed; the looper
        // runs at least once when millis is positive.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
