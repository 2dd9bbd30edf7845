/*
 * Rows queued with WeiXinBuyYesRequest.addBuyFail are replayed against the payment-callback path
 * when MainActivity starts. The first test checks that final answers remove every row. It also
 * checks that a paid single-use product fills the linked record's resultPathTwo, while a monthly
 * one leaves it null. The other two tests check that a different answer code or an HTTP 500 keeps
 * the row and raises buyRequestCount. record inserts a photo record whose id links a row to it.
 */
package com.example.light_year;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.example.light_year.apps.TestMyApp;
import com.example.light_year.greendao.bean.BuyRequest;
import com.example.light_year.greendao.bean.User;
import com.example.light_year.greendao.db.BuyRequestDao;
import com.example.light_year.greendao.db.DaoSession;
import com.example.light_year.greendao.util.DaoManager;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.view.activity.request.WeiXinBuyYesRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** MainActivity replays the purchase confirmations stored by WeiXinBuyYesRequest.addBuyFail. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityBuyReplayTest {
    private static final String CALLBACK = "/api/v1/previous/callbackWechatPay";
    private static final String DISPOSABLE = "com.example.light_year.Disposable";


    @Test
    public void finalAnswersDeleteRowsAndPaidSingleUseMarksItsRecord() {
        TestMyApp.server.backend.addUser("open-1");
        // The BackendStub treats order numbers starting with "paid" as paid, so unpaid-1 is
        // refused.
        TestMyApp.server.backend.paidOrders = order -> order.startsWith("paid");
        long single = record();
        long monthly = record();
        // The same paid order twice: one answer is 200, the other -2009 (already confirmed).
        WeiXinBuyYesRequest.addBuyFail("t", DISPOSABLE, "paid-1", "open-1", single);
        WeiXinBuyYesRequest.addBuyFail("t", DISPOSABLE, "paid-1", "open-1", single);
        WeiXinBuyYesRequest.addBuyFail("t", "com.example.light_year.Month", "paid-2", "open-1", monthly);
        WeiXinBuyYesRequest.addBuyFail("t", DISPOSABLE, "unpaid-1", "open-1", -1L);   // -2008
        WeiXinBuyYesRequest.addBuyFail("t", DISPOSABLE, "paid-3", "open-unknown", -1L); // -2004

        Robolectric.buildActivity(MainActivity.class).setup();
        BuyRequestDao dao = session().getBuyRequestDao();
        // Polls for up to 10 s until the table is empty; the return value is ignored, so the
        // assertion below is what fails if the table never empties.
        MainLooper.idleUntil(() -> dao.count() == 0, 10000);

        assertEquals(0, dao.count());
        // Five rows give five callbacks: the duplicate row is sent again, not merged with the
        // first.
        assertEquals(5, TestMyApp.server.backend.count(CALLBACK));
        // Only the single-use purchase sets a non-empty resultPathTwo on its record.
        assertTrue(session().getUserDao().load(single).getResultPathTwo().length() > 0);
        assertNull(session().getUserDao().load(monthly).getResultPathTwo());
    }

    @Test
    public void otherAnswerKeepsRow() {
        TestMyApp.server.backend.answer(CALLBACK, -1002);
        assertRowKeptAfterReplay();
    }

    @Test
    public void failedRequestKeepsRow() {
        TestMyApp.server.backend.fail(CALLBACK, 500);
        assertRowKeptAfterReplay();
    }

    private void assertRowKeptAfterReplay() {
        // One row for a paid order, replayed under whatever answer or failure the caller set up.
        WeiXinBuyYesRequest.addBuyFail("t", DISPOSABLE, "paid-1", "open-1", record());
        Robolectric.buildActivity(MainActivity.class).setup();
        // Each answer that is kept for a retry raises the retry counter.
        MainLooper.idleUntil(() -> RXSPTool.getInt(RuntimeEnvironment.getApplication(), "buyRequestCount") == 1, 10000);

        assertEquals(1, RXSPTool.getInt(RuntimeEnvironment.getApplication(), "buyRequestCount"));
        List<BuyRequest> rows = session().getBuyRequestDao().loadAll();
        assertEquals(1, rows.size());
        // The kept row is still the original order.
        assertEquals("paid-1", rows.get(0).getOutTradeNo());
    }

    private static DaoSession session() {
        return DaoManager.getInstance().getDaoSession();
    }

    /**
     * Inserts a minimal record and returns its generated id, which addBuyFail stores with the row.
     */
    private long record() {
        User user = new User();
        user.setPath("/photo.jpg");
        user.setTime("2024-01-01");
        user.setType(1);
        user.setTreatmentCount(2);
        return session().getUserDao().insert(user);
    }
}
