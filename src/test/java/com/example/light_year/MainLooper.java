package com.example.light_year;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper while answers arrive on other threads (network, services). */
public final class MainLooper {
    private MainLooper() {
    }

    /** Until done holds; fails after 15 s. */
    public static void idleUntil(BooleanSupplier done) {
        if (!idleUntil(done, 15000)) fail("condition not met in time");
    }

    /** Until done holds or millis pass; says whether it held. */
    public static boolean idleUntil(BooleanSupplier done, long millis) {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return false;
    }
}
