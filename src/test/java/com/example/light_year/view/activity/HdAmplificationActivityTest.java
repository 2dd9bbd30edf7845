/*
 * Checks the HD upscale entry point in both directions. With the "vip" preference set to "1", the
 * launcher helper opens HdAmplificationActivity. The test then hands that activity's recorded
 * service starts, one at a time, to a single GetPictureService and polls the list until no item is
 * still processing. Without the preference, the helper opens SubscriptionActivity with isHd set.
 * photos() writes two small PNG files into the app's files directory, and both tests use them as
 * input; results are read back from the greenDAO user table and from the file each adapter item
 * names.
 */
package com.example.light_year.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.example.light_year.R;
import com.example.light_year.greendao.bean.User;
import com.example.light_year.greendao.util.DaoManager;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.view.activity.adapter.HdAmplificationAdapter;
import com.example.light_year.view.service.GetPictureService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** HD upscale: a member's chosen photos are processed as type 20; others go to the subscription page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HdAmplificationActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void memberPhotosAreProcessedAndShownWithResults() throws Exception {
        // Membership is read from this preference; nonMemberGoesToHdSubscription leaves it unset
        // and is expected to land on the subscription page instead.
        RXSPTool.putString(app, "vip", "1");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The first argument, 20, is the processing type later asserted on each stored row. The
        // helper starts the next screen from host instead of returning an intent, so the intent is
        // read back from the host's shadow.
        HdAmplificationActivity.getClassIntent(20, 0, host, photos());
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(HdAmplificationActivity.class.getName(), next.getComponent().getClassName());

        HdAmplificationActivity page = Robolectric.buildActivity(HdAmplificationActivity.class, next).setup().get();
        // One service instance takes every start, as on a device.
        GetPictureService service = Robolectric.buildService(GetPictureService.class).create().get();
        Intent job;
        // Robolectric records startService calls instead of running them. Each recorded intent is
        // therefore drained and delivered by hand with a rising startId, 1 then 2 for the two
        // photos, and the loop stops once the queue returns null.
        for (int startId = 1; (job = shadowOf(page).getNextStartedService()) != null; startId++) {
            service.onStartCommand(job, 0, startId);
        }
        RecyclerView list = page.findViewById(R.id.hd_recycler);
        List<HdAmplificationAdapter.Item> items = ((HdAmplificationAdapter) list.getAdapter()).getData();
        // Processing finishes off the main thread, so the loop alternates two steps: idling the
        // main looper so posted updates reach the adapter, and sleeping briefly. It gives up after
        // 20 seconds, and any item still processing then fails the STATE_DONE check below.
        long deadline = System.currentTimeMillis() + 20000;
        while (items.stream().anyMatch(i -> i.state == HdAmplificationAdapter.STATE_PROCESSING) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals(2, items.size());
        for (HdAmplificationAdapter.Item item : items) {
            assertEquals(HdAmplificationAdapter.STATE_DONE, item.state);
            // Each item's id is the primary key of its User row, so load() fetches the record
            // written for that photo; its path must equal the item's source path.
            User user = DaoManager.getInstance().getDaoSession().getUserDao().load(item.id);
            assertEquals(20, user.getType());
            assertEquals(item.path, user.getPath());
            assertTrue(new File(item.resultPath).isFile());
        }
        // Tapping a finished row opens the result page, carrying that row's record id in the "_id"
        // extra.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent result = shadowOf(page).getNextStartedActivity();
        assertEquals(ExhibitionPaymentActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(items.get(0).id, result.getLongExtra("_id", -1));
    }

    @Test
    public void nonMemberGoesToHdSubscription() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HdAmplificationActivity.getClassIntent(20, 0, host, photos());
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isHd", false));
    }

    /**
     * Builds two distinct inputs: hd0.png is 60x40 red and hd1.png is 61x40 green. The quality
     * value 100 has no effect for PNG, which is lossless.
     */
    private ArrayList<String> photos() throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File file = new File(app.getFilesDir(), "hd" + i + ".png");
            Bitmap bitmap = Bitmap.createBitmap(60 + i, 40, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(i == 0 ? Color.RED : Color.GREEN);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getPath());
        }
        return paths;
    }
}
