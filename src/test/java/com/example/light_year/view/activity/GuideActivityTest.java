/*
 * Drives GuideActivity under Robolectric. The bottom button steps the pager through three pages,
 * widening with each step, and the third tap opens MainActivity and finishes the guide. Another
 * test checks that each page's VideoView plays a raw resource of the app, and a third checks that
 * the two text links open ZQWebViewActivity with the matching title. Frames are simulated by
 * advancing the main looper in fixed steps.
 */
package com.example.light_year.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import com.example.light_year.MainActivity;
import com.example.light_year.R;
import com.example.light_year.utils.RXSPTool;

import java.io.InputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    /**
     * Advances the main looper's clock by the given number of milliseconds, running the tasks and
     * animation frames that fall due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * About 1.1 s of frames. Robolectric draws nothing, so the pager's smooth scroll is stepped the
     * way each draw pass would step it; the button's width animation runs meanwhile.
     */
    private static void frames(ViewPager pager) {
        // 70 steps of 16 ms give 1120 ms, enough for both the scroll and the width animation to
        // end.
        for (int i = 0; i < 70; i++) {
            pager.computeScroll();
            idle(16);
        }
    }

    @Test
    public void buttonMovesThroughThreePagesThenOpensMain() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // Opening the guide has already recorded isGuide as true.
        assertTrue(RXSPTool.getBoolean(guide, "isGuide"));
        ViewPager pager = guide.findViewById(R.id.activity_guide_viewpager);
        View button = guide.findViewById(R.id.activity_guide_bottom_btn_layout);
        // The width after set-up is the base unit that the widening check multiplies.
        int base = button.getWidth();
        assertTrue(base > 0);

        // Page 1 expects a width of 2 × base and page 2 a width of 3 × base.
        for (int page = 1; page <= 2; page++) {
            button.performClick();
            frames(pager);
            assertEquals(page, pager.getCurrentItem());
            // The button widens by one base width per page.
            assertEquals(base * (page + 1), button.getLayoutParams().width);
        }

        // On the last page the tap starts MainActivity instead of scrolling.
        button.performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void eachPagePlaysItsOwnRawVideo() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.activity_guide_viewpager);
        int[] videos = {R.id.fragment_guide_one_video, R.id.fragment_guide_two_videoView, R.id.fragment_guide_three_videoView};
        String[] names = {"guide_video_one", "guide_video_two", "guide_video_three"};
        Resources res = guide.getResources();
        for (int page = 0; page < videos.length; page++) {
            // Jumping without a smooth scroll, then idling 100 ms, lets that page's fragment
            // create its video view.
            pager.setCurrentItem(page, false);
            idle(100);
            VideoView video = guide.findViewById(videos[page]);
            Uri uri = Uri.parse(shadowOf(video).getVideoURIString());
            // A raw resource URI has the package as authority and the numeric resource id as its
            // last segment, which is parsed back to check the resource's type and name.
            assertEquals(guide.getPackageName(), uri.getAuthority());
            int id = Integer.parseInt(uri.getLastPathSegment());
            assertEquals("raw", res.getResourceTypeName(id));
            assertEquals(names[page], res.getResourceEntryName(id));
            // Reading one byte shows the resource holds data and is not just an entry.
            try (InputStream in = res.openRawResource(id)) {
                assertTrue(in.read() >= 0);
            }
        }
    }

    @Test
    public void linksOpenWebPagesWithTheirTitles() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        int[] links = {R.id.fragment_guide_two_bottom_text1, R.id.fragment_guide_two_bottom_text2};
        String[] titles = {"用户协议", "隐私政策"};
        for (int i = 0; i < links.length; i++) {
            // Each click starts ZQWebViewActivity. Building that activity from the started intent
            // shows the title it displays.
            guide.findViewById(links[i]).performClick();
            idle(100);
            Intent web = shadowOf(guide).getNextStartedActivity();
            assertEquals(ZQWebViewActivity.class.getName(), web.getComponent().getClassName());
            ZQWebViewActivity page = Robolectric.buildActivity(ZQWebViewActivity.class, web).setup().get();
            assertEquals(titles[i], ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
        }
    }
}
