/*
 * Crops a real decoded image through touch input. A 200x100 photo, red on the left and blue on the
 * right, is handed to ZQCropImageActivity through its startActivity helper, and the window is laid
 * out at 480x800. The test drags the crop frame's top-left corner right by half the image width,
 * then confirms. The returned file must be about 100x100 and blue throughout, which shows the drag
 * moved the crop's left edge to the middle of the image. touch() builds, dispatches and recycles
 * each single-pointer event.
 */
package com.example.light_year.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.example.light_year.R;
import com.example.light_year.TestPhotos;
import com.example.light_year.view.widget.crop.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZQCropImageActivityTest {

    @Test
    public void dragTheCornerThenConfirmReturnsTheChosenRegion() throws Exception {
        // 200x100: left half red, right half blue; the user keeps the right half.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pick.png");
        TestPhotos.write(photo, 200, 100, (x, y) -> x < 100 ? Color.RED : Color.BLUE);
        Activity picker = Robolectric.buildActivity(Activity.class).setup().get();
        // The helper starts the crop screen for a result; the test expects request code 100.
        ZQCropImageActivity.startActivity(picker, Uri.fromFile(photo), 13, 0);
        ShadowActivity.IntentForResult forResult = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(100, forResult.requestCode);
        Intent started = forResult.intent;

        ZQCropImageActivity crop = Robolectric.buildActivity(ZQCropImageActivity.class, started).setup().get();
        View decor = crop.getWindow().getDecorView();
        // Measuring and laying out the decor at a fixed 480x800 px gives the crop view a known
        // size before the image geometry is computed from it.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
        CropImageView view = crop.findViewById(R.id.crop_image_view);
        float density = crop.getResources().getDisplayMetrics().density;
        // Mirrors the expected fit: the image is scaled uniformly into the view minus 32 dp in
        // total on each axis, then centred. For example, with density 1 and a 480x700 view, scale
        // = min(448/200, 668/100) = 2.24 and left = (480 - 448) / 2 = 16.
        float scale = Math.min((view.getWidth() - 32 * density) / 200f, (view.getHeight() - 32 * density) / 100f);
        float left = (view.getWidth() - 200 * scale) / 2;
        float top = (view.getHeight() - 100 * scale) / 2;

        // The down event lands on the image's top-left corner in view pixels.
        touch(view, MotionEvent.ACTION_DOWN, left, top);
        // The drag arrives in two moves, 50 then 100 image pixels to the right, with y fixed, so
        // only the left edge is expected to shift.
        touch(view, MotionEvent.ACTION_MOVE, left + 50 * scale, top);
        touch(view, MotionEvent.ACTION_MOVE, left + 100 * scale, top);
        touch(view, MotionEvent.ACTION_UP, left + 100 * scale, top);
        crop.findViewById(R.id.crop_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Uri result = shadowOf(crop).getResultIntent().getParcelableExtra(ZQCropImageActivity.RESULT_URI);
        Bitmap region = BitmapFactory.decodeFile(result.getPath());
        // The width may be off by one because of rounding from view coordinates back to image
        // pixels.
        assertTrue(Math.abs(region.getWidth() - 100) <= 1);
        assertEquals(100, region.getHeight());
        // Samples every 10 px from x = 2 along the middle row. Each sample must be strongly blue
        // with little red, so a crop that kept any of the red half fails.
        for (int x = 2; x < region.getWidth(); x += 10) {
            int c = region.getPixel(x, 50);
            assertTrue("blue at " + x, Color.blue(c) > 200 && Color.red(c) < 60);
        }
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single pointer with metaState 0; obtain() takes the event from a pool, so it is
        // recycled after dispatch.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
