/*
 * Drives the whole unblur flow as a user would: the main screen's unblur tile, the photo selection
 * grid, the crop page's confirm, and then the analysis page. Each test paints a 64×64 photo with
 * its own colour function, and that function decides what the analysis does. The setup gives the
 * backend a sharpness threshold of 60 and a face threshold of 50. A flat grey photo must show the
 * blur dialog and start nothing. A sharp checkerboard must finish the page and open processing
 * with the cropped file. open() fills cropped, so a test may read that field only after open() has
 * returned.
 */
package com.example.light_year.view.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.light_year.MainActivity;
import com.example.light_year.MainLooper;
import com.example.light_year.R;
import com.example.light_year.TestPhotos;
import com.example.light_year.apps.TestMyApp;
import com.example.light_year.view.activity.MediaStoreFake;
import com.example.light_year.view.activity.ZQCropImageActivity;
import com.example.light_year.view.activity.ZQPhotoSelectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.function.IntBinaryOperator;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZQPhotoAnalysisActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Path of the file the crop page wrote, read from its result URI inside open() and compared
     * later with the path handed to processing.
     */
    private String cropped;

    @Before
    public void thresholds() {
        // sharpness at least 60 %, face at least 50 %
        TestMyApp.server.backend.setPheromone("s9", "60", "50");
    }

    @Test
    public void blurredPhotoShowsTheDialog() throws Exception {
        // Every pixel has the same grey, so the photo has no edges and should fall under the 60
        // sharpness threshold.
        ZQPhotoAnalysisActivity page = open((x, y) -> Color.GRAY);
        View dialog = page.findViewById(R.id.rlDialogView);
        // The analysis runs asynchronously, so the test waits up to 15000 ms for the dialog to
        // appear.
        MainLooper.idleUntil(() -> dialog.getVisibility() == View.VISIBLE, 15000);

        assertEquals(View.VISIBLE, dialog.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.analysis_sharpness_text).getVisibility());
        // A null next activity shows the blurred photo kept the user on the analysis page.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void sharpPortraitGoesStraightToProcessing() throws Exception {
        // skin-coloured and dark 4 px squares: sharp edges, half the pixels skin
        ZQPhotoAnalysisActivity page = open((x, y) -> (x / 4 + y / 4) % 2 == 0 ? Color.rgb(220, 170, 140) : Color.rgb(60, 30, 20));
        // The page finishing is the signal that it has handed off to processing. The wait is
        // capped at 15000 ms.
        MainLooper.idleUntil(page::isFinishing, 15000);

        // Trace of the pattern: pixel (0,0) gives 0+0 = 0, which is even, so it is skin. Pixel
        // (5,2) gives 1+0 = 1, which is odd, so it is dark. Because 64 is a multiple of 8, the two
        // colours split the pixels evenly.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ZQPictureProcessActivity.class.getName(), next.getComponent().getClassName());
        // Processing must receive the crop's output rather than the original face.png.
        assertEquals(cropped, next.getStringExtra("path"));
        assertEquals(22, next.getIntExtra("type", -1));
        assertEquals(View.GONE, page.findViewById(R.id.rlDialogView).getVisibility());
    }

    /** As a user gets there: the unblur tile, the photo in the selection grid, the crop's confirm. */
    private ZQPhotoAnalysisActivity open(IntBinaryOperator colorAt) throws Exception {
        // The selection grid lists photos only when storage permissions are granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Puts face.png into the fake media store so the selection grid shows it as a camera
        // photo.
        MediaStoreFake.install();
        File camera = new File(app.getFilesDir(), "Camera");
        TestPhotos.write(new File(camera, "face.png"), 64, 64, colorAt);
        MediaStoreFake.addImage(camera, "face.png", 1000, false);

        // Setting up MainActivity may record activity starts of its own. The loop below drains
        // them, so the next start read is the one caused by the tap.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        main.findViewById(R.id.homeUnblur).performClick();
        ZQPhotoSelectActivity selection = Robolectric.buildActivity(ZQPhotoSelectActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView grid = selection.findViewById(R.id.image_recycler);
        // RecyclerView binds its holders on later looper passes, so the holder at position 3 may
        // be null until the looper has run.
        MainLooper.idleUntil(() -> grid.findViewHolderForAdapterPosition(3) != null);
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();

        // The selection page opens the crop page for a result. The request's intent is kept so the
        // result can be routed back to the same request.
        ShadowActivity.IntentForResult crop = shadowOf(selection).getNextStartedActivityForResult();
        ZQCropImageActivity cropPage = Robolectric.buildActivity(ZQCropImageActivity.class, crop.intent).setup().get();
        // The test waits until the crop view has been laid out with a width before pressing
        // confirm.
        MainLooper.idleUntil(() -> cropPage.findViewById(R.id.crop_image_view).getWidth() > 0);
        cropPage.findViewById(R.id.crop_confirm).performClick();
        Intent result = shadowOf(cropPage).getResultIntent();
        cropped = result.<Uri>getParcelableExtra(ZQCropImageActivity.RESULT_URI).getPath();
        // Handing the crop result back makes the selection page finish and start the analysis
        // page, which the next lines check.
        shadowOf(selection).receiveResult(crop.intent, shadowOf(cropPage).getResultCode(), result);

        assertTrue(selection.isFinishing());
        Intent analysis = shadowOf(selection).getNextStartedActivity();
        assertEquals(ZQPhotoAnalysisActivity.class.getName(), analysis.getComponent().getClassName());
        while (shadowOf(app).getNextStartedActivity() != null) ;
        // The queue was drained just above, so the next started activity read in a test comes from
        // the analysis page itself.
        return Robolectric.buildActivity(ZQPhotoAnalysisActivity.class, analysis).setup().get();
    }
}
