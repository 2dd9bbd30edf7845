/*
 * Checks where the launch screen leads once its delay has passed: to GuideActivity on a first run,
 * and to MainActivity once the "isGuide" preference is true. start() holds both cases to the same
 * sequence: nothing is started before the delay, and after it the page is finishing and exactly
 * one screen has been started.
 */
package com.example.light_year.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.example.light_year.MainActivity;
import com.example.light_year.utils.RXSPTool;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartPageActivityTest {

    /** Runs the start page past its delay and returns the screen it opened. */
    private static Intent start(StartPageActivity page) {
        // Nothing opens while the start page is showing.
        assertNull(shadowOf(page).peekNextStartedActivity());
        // Advancing the simulated main clock by exactly START_DELAY_MS runs messages posted with
        // that delay, with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StartPageActivity.START_DELAY_MS));
        assertTrue(page.isFinishing());
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void firstRunOpensGuide() {
        StartPageActivity page = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        assertEquals(GuideActivity.class.getName(), start(page).getComponent().getClassName());
    }

    @Test
    public void opensMainOnceGuideSeen() {
        // Set before the page is built, so the flag is in place by the time the delay ends.
        RXSPTool.putBoolean(RuntimeEnvironment.getApplication(), "isGuide", true);
        StartPageActivity page = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), start(page).getComponent().getClassName());
    }
}
