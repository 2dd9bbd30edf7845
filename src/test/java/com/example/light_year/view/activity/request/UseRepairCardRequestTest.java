/*
 * Checks the repair-card request when the card is refused. A stub user is registered, and its
 * token and a repair count of 1 are stored. useRepairCard is then called with a callback that
 * collects answers. Once the minus endpoint has been hit once, no callback may have arrived and
 * the stored count must still be 1.
 */
package com.example.light_year.view.activity.request;

import com.example.light_year.MainLooper;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.example.light_year.apps.TestMyApp;
import com.example.light_year.manager.PSUserManager;
import com.example.light_year.model.bean.LoginBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class UseRepairCardRequestTest {
    private static final String MINUS = "/api/v1/invite/minusInviteRepairCount";

    @Test
    public void aRefusedCardStoresNothingAndCallsNothingBack() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        BackendStub backend = TestMyApp.server.backend;
        BackendStub.User user = backend.addUser("open-card");
        // Both values go through PSUserManager, the same store the final count is read from.
        PSUserManager.setToken(ctx, user.token);
        PSUserManager.setRepairNum(ctx, 1);
        List<LoginBean> answers = new ArrayList<>();

        UseRepairCardRequest.useRepairCard(ctx, answers::add);
        // Waits up to 8000 ms for exactly one request to the minus endpoint on the stub backend.
        MainLooper.idleUntil(() -> backend.count(MINUS) == 1, 8000);
        // The condition is never true, so this call only spends its 300 ms window, letting any
        // callback posted after the request show up in the checks.
        MainLooper.idleUntil(() -> false, 300);
        assertEquals(0, answers.size());
        assertEquals(1, PSUserManager.getRepairNum(ctx));
    }
}
