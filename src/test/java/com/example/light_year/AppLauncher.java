/*
 * Builds the start page under Robolectric and lets two seconds of main-looper time pass so its
 * delayed navigation can fire. It then builds whichever activity the start page launched, or keeps
 * the start page if none was launched. The chosen window's decor view is rendered into a 480x800
 * PNG. The output path comes from the launch.png system property, defaulting to target/launch.png,
 * and the screen's class name and file path are printed.
 */
package com.example.light_year;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.example.light_year.view.activity.StartPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the launcher under Robolectric with the stand-in server up
 * (TestMyApp starts it), follows the screen it opens and writes a PNG of it to target/launch.png.
 * Not a test: run it with `mvn test -Dtest=AppLauncher`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Activity start = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        // idleFor advances the paused looper clock, so tasks posted with delays up to 2 s run
        // without real waiting.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Intent next = shadowOf(start).getNextStartedActivity();
        Activity shown = start;
        // With no started intent, the start page itself is drawn.
        if (next != null) {
            // The started component's class name is loaded as a class so Robolectric can build
            // that activity with the same intent and extras.
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            shown = Robolectric.buildActivity(type, next).setup().get();
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View decor = shown.getWindow().getDecorView();
        // The decor is measured and laid out by hand to a fixed 480x800; without this it has no
        // size and draws nothing into the bitmap.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("launch.png", "target/launch.png"));
        // mkdirs creates the output folder when it does not exist yet; FileOutputStream would
        // throw otherwise.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screen " + shown.getClass().getSimpleName() + " written to " + out.getAbsolutePath());
    }
}
