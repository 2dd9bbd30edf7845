/*
 * Follows the login path from the Me tab: its login entry opens ZQLoginActivity, and that page's
 * WeChat button shows the "not installed" toast. The test environment has no WeChat app.
 * FakeWeChat.tap idles the main looper after each click so posted work has run before the next
 * step.
 */
package com.example.light_year.view.login;

import com.example.light_year.MainLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.light_year.MainActivity;
import com.example.light_year.R;
import com.example.light_year.wxapi.FakeWeChat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZQLoginActivityTest {

    @Test
    public void loginFromMeTabSaysWeChatIsNotInstalled() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FakeWeChat.tap(main.findViewById(R.id.navMe));
        // The Me tab fills its layout after the tab switch, so the login entry may not exist yet.
        MainLooper.idleUntil(() -> main.findViewById(R.id.llLogin) != null);
        FakeWeChat.tap(main.findViewById(R.id.llLogin));

        // The login page is started through the application, so its intent is read from the
        // application's shadow.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ZQLoginActivity.class.getName(), next.getComponent().getClassName());
        ZQLoginActivity login = Robolectric.buildActivity(ZQLoginActivity.class, next).setup().get();
        FakeWeChat.tap(login.findViewById(R.id.login_wechat_btn));
        assertEquals(login.getString(R.string.login_wechat_no_text), ShadowToast.getTextOfLatestToast());
    }
}
