/*
 * Drives MainActivity through its bottom navigation and its back key. assertShown checks that
 * exactly one added fragment is visible and of the expected class, and that only the matching nav
 * view is selected. tap clicks a nav view and drains the main looper so the fragment change is
 * applied before checking. The exit test installs ExitBlocker so the System.exit on the second
 * back press throws instead of ending the test JVM, then restores the previous security manager.
 */
package com.example.light_year;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.example.light_year.view.history.HistoryFragment;
import com.example.light_year.view.home.HomeFragment;
import com.example.light_year.view.mine.ZQMineFragment;
import com.example.light_year.view.scan.fragment.ScanImageGridFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

/** The main screen's tabs and its exit on a second back press. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensOnHomeAndSwitchesTabsOnTaps() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home is the starting tab before any tap.
        assertShown(main, HomeFragment.class, R.id.navHome);

        tap(main, R.id.navScan);
        assertShown(main, ScanImageGridFragment.class, R.id.navScan);
        tap(main, R.id.navHistory);
        assertShown(main, HistoryFragment.class, R.id.navHistory);
        tap(main, R.id.navMe);
        assertShown(main, ZQMineFragment.class, R.id.navMe);
        // Returning to Home must hide the Me page again.
        tap(main, R.id.navHome);
        assertShown(main, HomeFragment.class, R.id.navHome);
    }

    @Test
    public void secondBackPressWithinTwoSecondsExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The first press only shows the Exit_program toast and keeps the activity alive.
        pressBack(main);
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.Exit_program), ShadowToast.getTextOfLatestToast());

        // The app ends itself with System.exit: a security manager stops that and reports it.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new ExitBlocker());
        try {
            // This press comes right after the first, so the app calls System.exit. checkExit
            // turns that call into Exit, so reaching fail means no exit happened.
            pressBack(main);
            fail("the second back press did not exit");
        } catch (ExitBlocker.Exit exit) {
            assertEquals(0, exit.status);
        } finally {
            System.setSecurityManager(previous);
        }
        // isFinishing must already be true, so finish ran before System.exit threw.
        assertTrue(main.isFinishing());
    }

    private static void pressBack(MainActivity main) {
        // Only ACTION_DOWN is sent, and both back-press checks rely on the activity acting on the
        // down event.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private static void tap(MainActivity main, int navId) {
        main.findViewById(navId).performClick();
        // Fragment changes are posted to the main looper; idle runs them before assertShown looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertShown(MainActivity main, Class<? extends Fragment> page, int navId) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Fragments hidden by a tab switch stay added, so only the added, unhidden one counts.
            // A second one fails the check below, and none fails isInstance.
            if (f.isAdded() && !f.isHidden()) {
                assertEquals("only one page is shown", null, shown);
                shown = f;
            }
        }
        assertTrue("shown: " + shown, page.isInstance(shown));
        for (int id : new int[]{R.id.navHome, R.id.navScan, R.id.navHistory, R.id.navMe}) {
            View nav = main.findViewById(id);
            // The selected state must match exactly: true for the given tab, false for the other
            // three.
            assertEquals(id == navId, nav.isSelected());
        }
    }

    /** Turns System.exit into an exception; allows everything else. */
    private static final class ExitBlocker extends SecurityManager {
        /**
         * Carries the exit status so the test can check that it was 0.
         */
        static final class Exit extends SecurityException {
            final int status;

            Exit(int status) {
                super("System.exit(" + status + ")");
                this.status = status;
            }
        }

        @Override
        public void checkExit(int status) {
            // Always throws, so the JVM never exits while this manager is installed.
            throw new Exit(status);
        }

        /**
         * Both checkPermission overloads allow everything, so installing this manager changes
         * nothing except exit.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkPermission(Permission perm, Object context) {
        }
    }
}
