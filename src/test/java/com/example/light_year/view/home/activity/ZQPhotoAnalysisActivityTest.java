package com.example.light_year.view.home.activity;

import com.example.light_year.MainLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.example.light_year.R;
import com.example.light_year.TestPhotos;
import com.example.light_year.apps.TestMyApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.function.IntBinaryOperator;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZQPhotoAnalysisActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void thresholds() {
        // sharpness at least 60 %, face at least 50 %
        TestMyApp.server.backend.setPheromone("s9", "60", "50");
    }

    @Test
    public void blurredPhotoShowsTheDialog() throws Exception {
        ZQPhotoAnalysisActivity page = open((x, y) -> Color.GRAY);
        View dialog = page.findViewById(R.id.rlDialogView);
        MainLooper.idleUntil(() -> dialog.getVisibility() == View.VISIBLE, 15000);

        assertEquals(View.VISIBLE, dialog.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.analysis_sharpness_text).getVisibility());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void sharpPortraitGoesStraightToProcessing() throws Exception {
        // skin-coloured and dark 4 px squares: sharp edges, half the pixels skin
        ZQPhotoAnalysisActivity page = open((x, y) -> (x / 4 + y / 4) % 2 == 0 ? Color.rgb(220, 170, 140) : Color.rgb(60, 30, 20));
        MainLooper.idleUntil(page::isFinishing, 15000);

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ZQPictureProcessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(new File(app.getFilesDir(), "face.png").getPath(), next.getStringExtra("path"));
        assertEquals(13, next.getIntExtra("type", -1));
        assertEquals(View.GONE, page.findViewById(R.id.rlDialogView).getVisibility());
    }

    private ZQPhotoAnalysisActivity open(IntBinaryOperator colorAt) throws Exception {
        String photo = TestPhotos.write(new File(app.getFilesDir(), "face.png"), 64, 64, colorAt);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ZQPhotoAnalysisActivity.getClassIntent(host, photo, 13, 0);
        return Robolectric.buildActivity(ZQPhotoAnalysisActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }
}
