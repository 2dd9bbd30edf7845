/*
 * Launches the web page screen with a URL and a title in its extras. It checks that the title
 * appears in title_tv, that the WebView's last loaded URL is exactly the given string with its
 * fragment, and that a tap on the back arrow finishes the screen.
 */
package com.example.light_year.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.light_year.R;
import com.example.light_year.wxapi.FakeWeChat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZQWebViewActivityTest {

    @Test
    public void showsTitleLoadsUrlAndBackCloses() {
        String url = "http://web.example/lightyear2.4/#/dama";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZQWebViewActivity.class)
                .putExtra("webUrl", url).putExtra("title", "人工精修");
        ZQWebViewActivity page = Robolectric.buildActivity(ZQWebViewActivity.class, intent).setup().get();

        assertEquals("人工精修", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
        // The shadow WebView records the requested URL without loading anything, so the check
        // compares strings only.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        // FakeWeChat.tap delivers the back-arrow tap; the screen must be finishing right after it.
        FakeWeChat.tap(page.findViewById(R.id.return_img));
        assertTrue(page.isFinishing());
    }
}
