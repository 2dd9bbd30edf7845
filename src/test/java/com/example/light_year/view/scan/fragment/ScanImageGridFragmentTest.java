/*
 * Writes a 40×30 blue PNG and stores it as a ScanImage row before the main screen opens, so the
 * scan tab can list it. Clicking that image must start the share page with the scan label extra
 * and store the image path under "resultPath". Building the share page from that intent and
 * pressing save must then insert into the external images collection of MediaStore. The test reads
 * that insert from the content resolver's recorded statements.
 */
package com.example.light_year.view.scan.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.example.light_year.MainActivity;
import com.example.light_year.R;
import com.example.light_year.greendao.bean.ScanImage;
import com.example.light_year.greendao.util.DaoManager;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.view.home.activity.ZQSharePictureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Scan tab: a stored scan image is listed, opens on the share page, and that page saves it. */
@RunWith(RobolectricTestRunner.class)
public class ScanImageGridFragmentTest {

    @Test
    public void storedScanOpensOnSharePageWhoseSaveWritesTheGallery() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File image = new File(app.getFilesDir(), "scan.png");
        // The PNG must be fully written and closed before the row points at it, so the try block
        // ends before the insert.
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.BLUE);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A null id lets the DAO assign one. 1000L fills the row's third field.
        DaoManager.getInstance().getDaoSession().getScanImageDao().insert(new ScanImage(null, image.getPath(), 1000L));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navScan).performClick();
        // Idling the looper runs the tab switch and the grid's load of stored scans.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView grid = main.findViewById(R.id.scan_recycler);
        assertEquals(2, grid.getAdapter().getItemCount()); // camera tile + the stored image
        // Starts recorded while the main screen was set up are cleared, so the next read is the
        // share page.
        shadowOf(main).clearNextStartedActivities();
        // Position 1 is the stored image, because position 0 is the camera tile.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(ZQSharePictureActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("扫描", share.getStringExtra("ImageView"));
        // The share page is given the image path through preferences, not through the intent.
        assertEquals(image.getPath(), RXSPTool.getString(app, "resultPath"));

        ZQSharePictureActivity page = Robolectric.buildActivity(ZQSharePictureActivity.class, share).setup().get();
        page.findViewById(R.id.activity_share_picture_save).performClick();
        // The save's work is posted, so the looper runs before the content resolver is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(app.getContentResolver()).getInsertStatements().stream()
                .anyMatch(s -> s.getUri().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString())));
    }
}
