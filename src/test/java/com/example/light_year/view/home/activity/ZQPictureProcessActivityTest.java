/*
 * Checks the processing page in two modes. In real mode, process() opens the page from a host
 * activity through getClassIntent. It then takes the service intent the page started and runs
 * GetPictureService by hand. It waits until a ProcessImageEvent has arrived on the EventBus and
 * the page is finishing. The tests then check the stored record in the greenDAO UserDao, the
 * toast, and the page that was opened next. In demo mode the page gets two drawable ids instead of
 * a path. It starts no service and, after a delay, opens the result page with those ids. The
 * subscriber must be registered before process() runs, or the event would be missed.
 */
package com.example.light_year.view.home.activity;

import com.example.light_year.MainLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import com.example.light_year.R;
import com.example.light_year.TestPhotos;
import com.example.light_year.apps.TestMyApp;
import com.example.light_year.eventbus.ProcessImageEvent;
import com.example.light_year.greendao.bean.User;
import com.example.light_year.greendao.db.UserDao;
import com.example.light_year.greendao.util.DaoManager;
import com.example.light_year.view.activity.ExhibitionPaymentActivity;
import com.example.light_year.view.service.GetPictureService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZQPictureProcessActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Events may be posted from a thread other than the test's. A copy-on-write list lets those
     * adds and the test's reads happen together without locking.
     */
    private final List<ProcessImageEvent> events = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onEvent(ProcessImageEvent event) {
        events.add(event);
    }

    @Before
    public void register() {
        // The default bus is process-wide, so each test instance registers here and unregisters
        // after the test.
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        // Without unregistering, a finished test instance would keep collecting events posted by
        // later tests.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void realModeStoresTheResultAndOpensTheResultPage() throws Exception {
        // type 27 ("demon") inverts the photo in the stand-in service
        String photo = photo();
        ZQPictureProcessActivity page = process(photo, 27);

        ProcessImageEvent event = events.get(0);
        // 2001 is the status this test sees on the success path. Both failure tests see 2002.
        assertEquals(2001, event.getStatus());
        // The event carries the id of the User row the job created. Loading it shows the original
        // path and the result path were stored.
        User user = users().load(event.getId());
        assertEquals(photo, user.getPath());
        assertEquals(2, user.getTreatmentCount());
        Bitmap result = BitmapFactory.decodeFile(user.getResultPath());
        // The width of 60 matches the 60×40 input, so the result kept the photo's size.
        assertEquals(60, result.getWidth());
        int c = result.getPixel(30, 20);
        // The input is rgb(200,40,60). Inverting each channel gives 255−200 = 55, 255−40 = 215 and
        // 255−60 = 195. Each channel may differ by up to 15 to allow for encoding loss.
        assertTrue(Math.abs(Color.red(c) - 55) < 16 && Math.abs(Color.green(c) - 215) < 16 && Math.abs(Color.blue(c) - 195) < 16);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ExhibitionPaymentActivity.class.getName(), next.getComponent().getClassName());
        // The result page finds the stored record through the "_id" extra.
        assertEquals(event.getId(), next.getLongExtra("_id", -1));
    }

    @Test
    public void serviceErrorDeletesTheNewRecordAndShowsTheFailure() throws Exception {
        // Makes the image service answer this job with an error code instead of a picture.
        TestMyApp.server.imageService.failCode = 50500;
        ZQPictureProcessActivity page = process(photo(), 13);

        assertEquals(2002, events.get(0).getStatus());
        // The row created for the job is deleted on failure, so loading its id returns null and
        // the table is empty again.
        assertNull(users().load(events.get(0).getId()));
        assertEquals(0, users().count());
        assertEquals(app.getString(R.string.picture_process_failed), ShadowToast.getTextOfLatestToast());
        // The page finishes without opening any result page.
        assertTrue(page.isFinishing());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void resultThatCannotBeWrittenIsAFailure() throws Exception {
        // A file where the result folder belongs makes the write fail.
        assertTrue(new File(app.getFilesDir(), "processed_image").createNewFile());
        ZQPictureProcessActivity page = process(photo(), 27);

        assertEquals(2002, events.get(0).getStatus());
        // The failed write also removes the new row, just as a service error does.
        assertEquals(0, users().count());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void demoModeOpensTheResultPageWithTheDemoImages() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The overload that takes two drawable ids starts demo mode. Mode 13 is passed with the
        // repair sample pair.
        ZQPictureProcessActivity.getClassIntent(host, R.mipmap.show_reapir1_before, R.mipmap.show_reapir1_after, 13, 0);
        ZQPictureProcessActivity page = Robolectric.buildActivity(ZQPictureProcessActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // No service starts in demo mode: the images are already known.
        assertNull(shadowOf(page).getNextStartedService());

        // The page waits before opening the result, so five seconds of looper time are run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ExhibitionPaymentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(R.mipmap.show_reapir1_before, next.getIntExtra("resSrc", -1));
        assertEquals(R.mipmap.show_reapir1_after, next.getIntExtra("resDst", -1));
        // The result page is built from that intent to check it shows the top picture layout for
        // the demo pair.
        ExhibitionPaymentActivity result = Robolectric.buildActivity(ExhibitionPaymentActivity.class, next).setup().get();
        assertEquals(android.view.View.VISIBLE, result.findViewById(R.id.exhibition_payment_top_picture_layout).getVisibility());
    }

    private static UserDao users() {
        return DaoManager.getInstance().getDaoSession().getUserDao();
    }

    private String photo() throws Exception {
        // Writes a solid 60×40 photo and returns its path, which process() passes on as the job's
        // input.
        return TestPhotos.write(new File(app.getFilesDir(), "old.png"), 60, 40, (x, y) -> Color.rgb(200, 40, 60));
    }

    /** Opens the processing page in real mode, runs the service it starts and waits for the outcome. */
    private ZQPictureProcessActivity process(String photo, int type) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ZQPictureProcessActivity.getClassIntent(host, photo, type, 0);
        ZQPictureProcessActivity page = Robolectric.buildActivity(ZQPictureProcessActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        Intent job = shadowOf(page).getNextStartedService();
        assertEquals(GetPictureService.class.getName(), job.getComponent().getClassName());
        // Robolectric does not run started services, so the service is created and given start id
        // 1 by hand.
        Robolectric.buildService(GetPictureService.class, job).create().startCommand(0, 1);
        // Both conditions are needed: the event carries the outcome, and finishing marks that the
        // page has acted on it. The wait is capped at 20000 ms.
        MainLooper.idleUntil(() -> !events.isEmpty() && page.isFinishing(), 20000);
        return page;
    }
}
